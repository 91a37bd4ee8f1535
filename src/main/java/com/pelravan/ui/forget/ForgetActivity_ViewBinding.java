/*
 * Finds ForgetActivity's views inside a source view, stores them in its fields and sends clicks on
 * the verification, back and submit views to forgetClick through debouncing listeners. The three
 * click views are also kept here so that unbind can detach their listeners. unbind works only
 * once, and a second call throws.
 */
package com.pelravan.ui.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravan.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses null to detect a repeated call.
   */
  private ForgetActivity target;

  private View view2131231260;

  private View view2131230927;

  private View view2131230932;

  /**
   * Uses the window's decor view as the source, so the whole activity layout is searched.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.verificationTv, "field 'verificationTv' and method 'forgetClick'");
    target.verificationTv = Utils.castView(view, R.id.verificationTv, "field 'verificationTv'", TextView.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetClick(p0);
      }
    });
    // The four input fields get no listeners, so they are looked up by type only.
    target.forgetPhoneEt = Utils.findRequiredViewAsType(source, R.id.forgetPhoneEt, "field 'forgetPhoneEt'", EditText.class);
    target.forgetCodeEt = Utils.findRequiredViewAsType(source, R.id.forgetCodeEt, "field 'forgetCodeEt'", EditText.class);
    target.forgetPassEt = Utils.findRequiredViewAsType(source, R.id.forgetPassEt, "field 'forgetPassEt'", EditText.class);
    target.forgetPassAgainEt = Utils.findRequiredViewAsType(source, R.id.forgetPassAgainEt, "field 'forgetPassAgainEt'", EditText.class);
    // The back and submit views have no field in the activity, so they are looked up only to
    // attach forgetClick.
    view = Utils.findRequiredView(source, R.id.forgetBackIb, "method 'forgetClick'");
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetTv, "method 'forgetClick'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Throws if target is already null, which means unbind has run before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the countdown's null checks skip the text view after unbinding.
    target.verificationTv = null;
    target.forgetPhoneEt = null;
    target.forgetCodeEt = null;
    target.forgetPassEt = null;
    target.forgetPassAgainEt = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
