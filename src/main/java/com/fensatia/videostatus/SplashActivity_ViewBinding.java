/*
 * Binds SplashActivity's cvNext LinearLayout from a root view and clears it again in unbind, which
 * throws if it is called a second time.
 */
package com.fensatia.videostatus;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Connects SplashActivity's next button.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // The one-argument form searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.cvNext = Utils.findRequiredViewAsType(source, R.id.cvNext, "field 'cvNext'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvNext = null;
    }
}
