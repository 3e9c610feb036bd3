/*
 * Connects VideoClassificationFragment to its inflated layout and releases it again. The
 * constructor finds each required view by id, stores the grid, no-data layout, content layout and
 * menu button into the fragment's fields, and routes both header buttons to onViewClicked. unbind
 * clears those fields and listeners, and may be called only once, since a second call throws
 * IllegalStateException.
 */
package com.fensatia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.smatlifetube.R;

public class VideoClassificationFragment_ViewBinding implements Unbinder {
  private VideoClassificationFragment target;

  private View ivMenuBtnView;

  private View ivDrowerBtnView;

  public VideoClassificationFragment_ViewBinding(final VideoClassificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.rv_videoClassification = Utils.findRequiredViewAsType(source, R.id.rv_videoClassification, "field 'rv_videoClassification'", RecyclerView.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rlView, "field 'rlView'", RelativeLayout.class);
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ivMenuBtn, "field 'ivMenuBtn' and method 'onViewClicked'");
    target.ivMenuBtn = Utils.castView(view, R.id.ivMenuBtn, "field 'ivMenuBtn'", ImageView.class);
    ivMenuBtnView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The drawer button has no field on the fragment; only its listener is bound, and the view is
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ivDrowerBtn, "method 'onViewClicked'");
    ivDrowerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoClassificationFragment target = this.target;
    // target is nulled on the first call, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_videoClassification = null;
    target.llNoDataFound = null;
    target.rlView = null;
    target.ivMenuBtn = null;

    ivMenuBtnView.setOnClickListener(null);
    ivMenuBtnView = null;
    ivDrowerBtnView.setOnClickListener(null);
    ivDrowerBtnView = null;
  }
}
