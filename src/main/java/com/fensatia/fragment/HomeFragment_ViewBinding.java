/*
 * Connects HomeFragment's fields and click handlers to its layout. The constructor stores each
 * view in its fragment field and attaches debounced click listeners that forward to onViewClicked
 * or onClick. It also keeps the clickable views in its own fields so unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package com.fensatia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.smatlifetube.R;
import com.google.android.gms.ads.AdView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These hold the clickable views, including ones without a fragment field, so unbind can still
   * reach them.
   */
  private View ivSearch_DataView;

  private View ivBackBtnView;

  private View ivDrowerBtnView;

  private View ivSearchBtnView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvStatusCategory = Utils.findRequiredViewAsType(source, R.id.rv_StatusCategory, "field 'rvStatusCategory'", RecyclerView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_Status, "field 'rvStatus'", RecyclerView.class);
    // findRequiredView without a type is enough because viewLine is stored as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.rlNoDataFound = Utils.findRequiredViewAsType(source, R.id.rlNoDataFound, "field 'rlNoDataFound'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.etSaerch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSaerch'", EditText.class);
    // The view is found once, then cast into the fragment field, kept for unbind and given a
    // listener, so one lookup serves all three.
    view = Utils.findRequiredView(source, R.id.ivSearch_Data, "field 'ivSearch_Data' and method 'onViewClicked'");
    target.ivSearch_Data = Utils.castView(view, R.id.ivSearch_Data, "field 'ivSearch_Data'", ImageView.class);
    ivSearch_DataView = view;
    // Debouncing ignores further clicks until the next main-thread frame, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so onViewClicked can tell its three sources apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.tvNoVidedoListData = Utils.findRequiredViewAsType(source, R.id.tvNoVidedoListData, "field 'tvNoVidedoListData'", TextView.class);
    // The banner field is filled from the view with id ad.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad, "field 'mAdView'", AdView.class);
    // The drawer button goes to onClick and is not stored in the fragment, only kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivDrowerBtn, "method 'onClick'");
    ivDrowerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back and search buttons also go to onViewClicked and, like the drawer button, have no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.ivBackBtn, "method 'onViewClicked'");
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchBtn, "method 'onViewClicked'");
    ivSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields first drops the fragment's references to views of a layout that is being
    // destroyed.
    target.rvStatusCategory = null;
    target.rvStatus = null;
    target.viewLine = null;
    target.llNoDataFound = null;
    target.rlNoDataFound = null;
    target.rlTitle = null;
    target.rlSearch = null;
    target.etSaerch = null;
    target.ivSearch_Data = null;
    target.tvNoVidedoListData = null;
    target.mAdView = null;

    // Removing the listeners breaks the path from each view back to the fragment through the
    // anonymous listener.
    ivSearch_DataView.setOnClickListener(null);
    ivSearch_DataView = null;
    ivDrowerBtnView.setOnClickListener(null);
    ivDrowerBtnView = null;
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivSearchBtnView.setOnClickListener(null);
    ivSearchBtnView = null;
  }
}
