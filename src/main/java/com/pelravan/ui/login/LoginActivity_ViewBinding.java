/*
 * Finds LoginActivity's views inside a source view, stores five of them in its fields, and sends
 * clicks on eleven views to click through debouncing listeners. Each clickable view is kept in its
 * own field here so that unbind can remove its listener. unbind clears the activity's fields,
 * detaches every listener, and throws if it is called a second time.
 */
package com.pelravan.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private LoginActivity target;

  /**
   * Each view field holds one clickable view until unbind. Each appears once in the constructor
   * and once in unbind.
   */
  private View view2131230993;

  private View view2131231119;

  private View view2131231121;

  private View view2131231117;

  private View view2131230994;

  private View view2131230972;

  private View view2131230995;

  private View view2131230992;

  private View view2131230986;

  private View view2131230988;

  private View view2131230985;

  /**
   * Searches the window's decor view, so any view in the activity layout can be found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone and password inputs get no listeners, so they are looked up by type only.
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.loginPhoneEt, "field 'loginPhoneEt'", EditText.class);
    target.loginPassEt = Utils.findRequiredViewAsType(source, R.id.loginPassEt, "field 'loginPassEt'", EditText.class);
    // The eye, remember and agreement icons are both fields and click targets: one lookup, a
    // checked cast to ImageView, then a listener.
    view = Utils.findRequiredView(source, R.id.loginPassEyeIv, "field 'loginPassEyeIv' and method 'click'");
    target.loginPassEyeIv = Utils.castView(view, R.id.loginPassEyeIv, "field 'loginPassEyeIv'", ImageView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginRememberIv, "field 'loginRememberIv' and method 'click'");
    target.loginRememberIv = Utils.castView(view, R.id.loginRememberIv, "field 'loginRememberIv'", ImageView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerUserAgentIv, "field 'registerUserAgentIv' and method 'click'");
    target.registerUserAgentIv = Utils.castView(view, R.id.registerUserAgentIv, "field 'registerUserAgentIv'", ImageView.class);
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on, views exist only as click targets and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.loginBackIb, "method 'click'");
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerPrivacyPolicyTv, "method 'click'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerUserAgentTv, "method 'click'");
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginRememberTv, "method 'click'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // label is wired to the same click method, where it toggles the agreement flag like the
    // agreement icon.
    view = Utils.findRequiredView(source, R.id.label, "method 'click'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The login view's click leads to the permission request and then login.
    view = Utils.findRequiredView(source, R.id.loginTv, "method 'click'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginRegisterLL, "method 'click'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last lookup. A missing id at any lookup makes the findRequired calls fail the binding.
    view = Utils.findRequiredView(source, R.id.loginForgetPassTv, "method 'click'");
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the fields before the listeners. Afterwards the activity's view fields are null, so its
   * code must not use them.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEt = null;
    target.loginPassEt = null;
    target.loginPassEyeIv = null;
    target.loginRememberIv = null;
    target.registerUserAgentIv = null;

    // Each listener is removed, and then the held view is released.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
  }
}
