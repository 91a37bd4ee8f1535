/*
 * Links the update dialog's text views to its fields by id and routes clicks on its two buttons to
 * onViewClicked; unbind() undoes all of it. The one-argument constructor searches the dialog
 * window's decor view, so the content view must already be set, as onCreate does before binding.
 */
package com.pelravan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravan.R;

public class UpdateVersionDialog_ViewBinding implements Unbinder {
  private UpdateVersionDialog target;

  private View updateNowView;
  private View nextMustView;

  public UpdateVersionDialog_ViewBinding(UpdateVersionDialog target) {
    // Searches every view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateVersionDialog_ViewBinding(final UpdateVersionDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view is not a
    // TextView.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.updateNow, "field 'updateNow' and method 'onViewClicked'");
    target.updateNow = Utils.castView(view, R.id.updateNow, "field 'updateNow'", TextView.class);
    updateNowView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, on top of
    // the dialog disabling updateNow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMust, "field 'nextMust' and method 'onViewClicked'");
    target.nextMust = Utils.castView(view, R.id.nextMust, "field 'nextMust'", TextView.class);
    nextMustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateVersionDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.remark = null;
    target.progressTv = null;
    target.updateNow = null;
    target.nextMust = null;

    // The listeners are removed from the stored button views so they no longer reference the
    // dialog.
    updateNowView.setOnClickListener(null);
    updateNowView = null;
    nextMustView.setOnClickListener(null);
    nextMustView = null;
  }
}
