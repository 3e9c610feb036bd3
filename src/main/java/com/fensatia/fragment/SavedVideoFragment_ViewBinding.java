/*
 * Butter Knife binding for SavedVideoFragment. The constructor assigns the required RecyclerView
 * and sends debounced drawer-button clicks to onViewClicked. unbind clears the field and the click
 * listener, and it throws if called a second time.
 */
package com.fensatia.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.smatlifetube.R;

public class SavedVideoFragment_ViewBinding implements Unbinder {
  private SavedVideoFragment target;

  private View ivDrowerBtnView;

  public SavedVideoFragment_ViewBinding(final SavedVideoFragment target, View source) {
    this.target = target;

    View view;
    target.rvSaveVideo = Utils.findRequiredViewAsType(source, R.id.rv_SaveVideo, "field 'rvSaveVideo'", RecyclerView.class);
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
    SavedVideoFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSaveVideo = null;

    ivDrowerBtnView.setOnClickListener(null);
    ivDrowerBtnView = null;
  }
}
