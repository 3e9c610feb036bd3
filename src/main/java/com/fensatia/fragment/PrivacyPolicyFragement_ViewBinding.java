/*
 * Binds a PrivacyPolicyFragement's WebView from a root view and releases it. The constructor looks
 * up R.id.webView under source and stores it in the fragment's webView field. unbind clears that
 * field.
 */
package com.fensatia.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.smatlifetube.R;

/**
 * Connects PrivacyPolicyFragement's WebView.
 */
public class PrivacyPolicyFragement_ViewBinding implements Unbinder {
  private PrivacyPolicyFragement target;

  public PrivacyPolicyFragement_ViewBinding(PrivacyPolicyFragement target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyFragement target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
