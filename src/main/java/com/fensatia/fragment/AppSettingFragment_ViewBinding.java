/*
 * Connects AppSettingFragment's @BindView fields to the inflated layout: the constructor finds
 * each view by id, checks its type and stores it in the fragment, and unbind clears those fields
 * again. BaseFragment's ButterKnife.bind call is what creates this binder.
 */
package com.fensatia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.smatlifetube.R;

public class AppSettingFragment_ViewBinding implements Unbinder {
  private AppSettingFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
   * message, when an id is missing or the view has a different type.
   */
  public AppSettingFragment_ViewBinding(AppSettingFragment target, View source) {
    this.target = target;

    target.llNewTONew = Utils.findRequiredViewAsType(source, R.id.llNewTONew, "field 'llNewTONew'", LinearLayout.class);
    target.llOldToNew = Utils.findRequiredViewAsType(source, R.id.llOldToNew, "field 'llOldToNew'", LinearLayout.class);
    target.iv_OldTONew = Utils.findRequiredViewAsType(source, R.id.iv_OldTONew, "field 'iv_OldTONew'", ImageView.class);
    target.iv_NewTOOld = Utils.findRequiredViewAsType(source, R.id.iv_NewTOOld, "field 'iv_NewTOOld'", ImageView.class);
    target.cv_RateUs = Utils.findRequiredViewAsType(source, R.id.cv_RateUs, "field 'cv_RateUs'", CardView.class);
    target.cv_ShareAPP = Utils.findRequiredViewAsType(source, R.id.cv_ShareAPP, "field 'cv_ShareAPP'", CardView.class);
    target.cv_MoreApps = Utils.findRequiredViewAsType(source, R.id.cv_MoreApps, "field 'cv_MoreApps'", CardView.class);
  }

  @Override
  public void unbind() {
    AppSettingFragment target = this.target;
    // Clearing target first makes unbinding one-time: a second unbind call throws instead of
    // acting on the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNewTONew = null;
    target.llOldToNew = null;
    target.iv_OldTONew = null;
    target.iv_NewTOOld = null;
    target.cv_RateUs = null;
    target.cv_ShareAPP = null;
    target.cv_MoreApps = null;
  }
}
