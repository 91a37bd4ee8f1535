/*
 * Connects RegisterActivity's views to its fields and its click handler. The constructor looks up
 * each id under a root view and assigns the matches to the activity's fields. It routes clicks on
 * seven views to registerClick through listeners that filter rapid repeat clicks. unbind undoes
 * this once by clearing the fields and removing the listeners, and a second call throws.
 */
package com.pelravan.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. This includes the five
   * views that have no field on the activity.
   */
  private View verificationTvView;

  private View registerUserAgentIvView;

  private View registerBackIbView;

  private View registerTvView;

  private View labelView;

  private View registerUserAgentTvView;

  private View registerPrivacyPolicyTvView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that uses this description when the id is missing. The
    // text names both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.verificationTv, "field 'verificationTv' and method 'registerClick'");
    // Checks that the found view is a TextView before assigning it to the activity's field.
    target.verificationTv = Utils.castView(view, R.id.verificationTv, "field 'verificationTv'", TextView.class);
    verificationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick(p0);
      }
    });
    // The text fields only need assignment; none of them gets a click listener.
    target.registerUsernameEt = Utils.findRequiredViewAsType(source, R.id.registerUsernameEt, "field 'registerUsernameEt'", EditText.class);
    target.registerPhoneEt = Utils.findRequiredViewAsType(source, R.id.registerPhoneEt, "field 'registerPhoneEt'", EditText.class);
    target.registerCodeEt = Utils.findRequiredViewAsType(source, R.id.registerCodeEt, "field 'registerCodeEt'", EditText.class);
    target.registerPassEt = Utils.findRequiredViewAsType(source, R.id.registerPassEt, "field 'registerPassEt'", EditText.class);
    target.registerPassAgainEt = Utils.findRequiredViewAsType(source, R.id.registerPassAgainEt, "field 'registerPassAgainEt'", EditText.class);
    target.registerInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.registerInviteCodeEt, "field 'registerInviteCodeEt'", EditText.class);
    // The checkbox image is bound like verificationTv: it gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.registerUserAgentIv, "field 'registerUserAgentIv' and method 'registerClick'");
    target.registerUserAgentIv = Utils.castView(view, R.id.registerUserAgentIv, "field 'registerUserAgentIv'", ImageView.class);
    registerUserAgentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick(p0);
      }
    });
    // Views bound only for clicks are looked up and stored here, but never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.registerBackIb, "method 'registerClick'");
    registerBackIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTv, "method 'registerClick'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label, "method 'registerClick'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerUserAgentTv, "method 'registerClick'");
    registerUserAgentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerPrivacyPolicyTv, "method 'registerClick'");
    registerPrivacyPolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, verificationTv is null, which the activity's countdown callbacks check before
    // updating the label.
    target.verificationTv = null;
    target.registerUsernameEt = null;
    target.registerPhoneEt = null;
    target.registerCodeEt = null;
    target.registerPassEt = null;
    target.registerPassAgainEt = null;
    target.registerInviteCodeEt = null;
    target.registerUserAgentIv = null;

    // Removing each listener drops the reference the anonymous class holds to the activity, then
    // the stored view itself is released.
    verificationTvView.setOnClickListener(null);
    verificationTvView = null;
    registerUserAgentIvView.setOnClickListener(null);
    registerUserAgentIvView = null;
    registerBackIbView.setOnClickListener(null);
    registerBackIbView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    registerUserAgentTvView.setOnClickListener(null);
    registerUserAgentTvView = null;
    registerPrivacyPolicyTvView.setOnClickListener(null);
    registerPrivacyPolicyTvView = null;
  }
}
