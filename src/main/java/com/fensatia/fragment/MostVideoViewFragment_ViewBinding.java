/*
 * Butter Knife binding for MostVideoViewFragment. The constructor assigns the required
 * RecyclerView field and routes debounced clicks on the drawer button to onViewClicked. unbind
 * clears the field and the click listener, and it may be called only once.
 */
package com.fensatia.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.smatlifetube.R;

public class MostVideoViewFragment_ViewBinding implements Unbinder {
  private MostVideoViewFragment target;

  private View ivDrowerBtnView;

  public MostVideoViewFragment_ViewBinding(final MostVideoViewFragment target, View source) {
    this.target = target;

    View view;
    target.rvMostVideoStatus = Utils.findRequiredViewAsType(source, R.id.rv_MostVideoStatus, "field 'rvMostVideoStatus'", RecyclerView.class);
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
    MostVideoViewFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMostVideoStatus = null;

    ivDrowerBtnView.setOnClickListener(null);
    ivDrowerBtnView = null;
  }
}
