/*
 * Wires HomeActivity's ButterKnife bindings. The constructor looks up the drawer layout and its
 * panel and stores them in the activity's fields, then attaches one click listener to each of the
 * six drawer entries, all forwarding to onViewClicked. References to those entry views are kept so
 * unbind can detach the listeners and clear every field again. After unbind, the instance cannot
 * be reused.
 */
package com.fensatia.videostatus;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private HomeActivity target;

    private View llNevHomeView;
    private View llNevVideoClassificationView;
    private View llNevMostVideoViewView;
    private View llSavedVideoView;
    private View llAppSettingView;
    private View llPrivacyPolicyView;

    /**
     * Binds against the window's decor view, so views anywhere in the activity's content are
     * found.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mDrawerList'", LinearLayout.class);
        // Each entry view gets its own field because the shared local is overwritten by the next
        // lookup, and unbind needs every view.
        view = Utils.findRequiredView(source, R.id.llNevHome, "method 'onViewClicked'");
        llNevHomeView = view;
        // The debouncing listener drops further clicks, on these and other debounced views, until
        // the re-enable step it posts after a click has run. A quick double tap therefore opens
        // one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llNevVideoClassification, "method 'onViewClicked'");
        llNevVideoClassificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llNevMostVideoView, "method 'onViewClicked'");
        llNevMostVideoViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSavedVideo, "method 'onViewClicked'");
        llSavedVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAppSetting, "method 'onViewClicked'");
        llAppSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPrivacyPolicy, "method 'onViewClicked'");
        llPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Clearing target before the views means a repeat call fails here, instead of reaching the
        // view fields that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.mDrawerList = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        llNevHomeView.setOnClickListener(null);
        llNevHomeView = null;
        llNevVideoClassificationView.setOnClickListener(null);
        llNevVideoClassificationView = null;
        llNevMostVideoViewView.setOnClickListener(null);
        llNevMostVideoViewView = null;
        llSavedVideoView.setOnClickListener(null);
        llSavedVideoView = null;
        llAppSettingView.setOnClickListener(null);
        llAppSettingView = null;
        llPrivacyPolicyView.setOnClickListener(null);
        llPrivacyPolicyView = null;
    }
}
