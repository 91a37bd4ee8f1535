/*
 * Binds StatusActivity's views. The constructor finds both required TextViews in the source view,
 * stores them into the activity's fields, and routes clicks on the action view to statusClick
 * through a debouncing listener. unbind reverses all of this. The one-argument constructor uses
 * the window's decor view as the source.
 */
package com.pelravan.ui.status;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravan.R;

public class StatusActivity_ViewBinding implements Unbinder {
  private StatusActivity target;

  private View actionTvView;

  public StatusActivity_ViewBinding(StatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatusActivity_ViewBinding(final StatusActivity target, View source) {
    this.target = target;

    target.statusLabelTv = Utils.findRequiredViewAsType(source, R.id.statusLabelTv, "field 'statusLabelTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.actionTv, "field 'actionTv' and method 'statusClick'");
    target.actionTv = Utils.castView(view, R.id.actionTv, "field 'actionTv'", TextView.class);
    // Kept so unbind can detach the click listener later.
    actionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.statusClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StatusActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusLabelTv = null;
    target.actionTv = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    actionTvView.setOnClickListener(null);
    actionTvView = null;
  }
}
