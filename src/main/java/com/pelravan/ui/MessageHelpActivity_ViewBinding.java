/*
 * Connects MessageHelpActivity's five view fields to layout views by id, and clears them again.
 * The one-argument constructor searches the activity window's decor view. findRequiredViewAsType
 * fails when an id is missing or the view has a different type. unbind can succeed only once,
 * because it nulls its target reference and a second call then throws.
 */
package com.pelravan.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravan.R;

public class MessageHelpActivity_ViewBinding implements Unbinder {
  private MessageHelpActivity target;

  public MessageHelpActivity_ViewBinding(MessageHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageHelpActivity_ViewBinding(MessageHelpActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageHelpActivity target = this.target;
    // A repeated unbind is rejected here instead of silently nulling fields on an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.wb = null;
    target.title = null;
    target.text = null;
    target.text_time = null;
  }
}
