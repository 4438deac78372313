/*
 * A TextWatcher that saves the field's full current text under a fixed key on every change,
 * through the application's saveProperty. Only onTextChanged does any work.
 */
package com.weltazo.point.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.weltazo.point.application.PointApplication;

final class ForwardingTextWatcher implements TextWatcher {
  final Activity activity;
  final String key;

  ForwardingTextWatcher(Activity activity, String key) {
    this.activity = activity;
    this.key = key;
  }

  @Override
  public void afterTextChanged(Editable s) {}

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The cast needs the activity's application to be a PointApplication; any other application
    // class throws ClassCastException here.
    PointApplication app = (PointApplication)activity.getApplication();
    app.saveProperty(key, s.toString());
  }
}
