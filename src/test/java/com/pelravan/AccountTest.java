/*
 * Drives the login, registration and password-reset screens end to end against the shared test
 * backend: each test fills fields with type, taps with click, waits with waitFor for replies on
 * the main looper, and checks toasts, preferences and the next screen. Tests use fresh phone
 * numbers from a static counter, so each works on a number no earlier test used. They also pin the
 * order in which each form reports its first problem.
 */
package com.pelravan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelravan.ui.MainActivity;
import com.pelravan.ui.forget.ForgetActivity;
import com.pelravan.ui.login.LoginActivity;
import com.pelravan.ui.register.RegisterActivity;
import com.pelravan.ui.status.StatusActivity;
import com.pelravan.utils.CheckPassword;
import com.pelravan.utils.NetConfig;
import com.pelravan.utils.SPUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Login, register and forget password against the backend stand-in. */
public class AccountTest extends AppTest {
    private static final AtomicInteger phones = new AtomicInteger(1000);

    private static String newPhone() {
        // The first call yields 13800131001, eleven digits, as long as the counter stays below
        // 10000.
        return "1380013" + phones.incrementAndGet();
    }

    /**
     * Opens the login screen with the given intent and fills both fields without submitting, so
     * each test decides the agreement and the tap.
     */
    private LoginActivity login(String phone, String password, Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.loginPhoneEt, phone);
        type(login, R.id.loginPassEt, password);
        return login;
    }

    @Test
    public void registerWithSmsCodeThenStatusScreen() throws Exception {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.registerPhoneEt, phone);
        click(register, R.id.verificationTv);
        // The send reply arrives asynchronously, so the test loops until the success toast shows.
        waitFor(() -> "发送成功".equals(toast()));
        assertFalse(register.findViewById(R.id.verificationTv).isEnabled());
        assertTrue(text(register, R.id.verificationTv).endsWith("秒后重新发送"));

        // Reads the code the backend issued for this number, so the form submits a valid one.
        type(register, R.id.registerCodeEt, backend.sentCode(phone));
        type(register, R.id.registerUsernameEt, "lisi");
        type(register, R.id.registerPassEt, "abc12345");
        type(register, R.id.registerPassAgainEt, "abc12345");
        click(register, R.id.registerUserAgentIv);
        click(register, R.id.registerTv);
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        // Opens the status screen that the register screen started, which offers a go-to-login
        // action that closes it.
        StatusActivity status = follow(register);
        assertEquals("注册成功", text(status, R.id.statusLabelTv));
        assertEquals("去登录", text(status, R.id.actionTv));
        click(status, R.id.actionTv);
        assertTrue(status.isFinishing());

        // the phone is taken now: the code button comes back with the server's message
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.registerPhoneEt, phone);
        click(again, R.id.verificationTv);
        waitFor(() -> "该手机号已注册".equals(toast()));
        // A rejected send must re-enable the button instead of starting the countdown.
        assertTrue(again.findViewById(R.id.verificationTv).isEnabled());
    }

    @Test
    public void registerChecksFieldsInOrderThenRuleThenAgreement() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row names the field typed before the tap and the toast expected after it; row 0
        // types nothing and expects the phone prompt.
        String[][] steps = {
                {"", "请输入手机号"}, {"registerPhoneEt", "请输入验证码"}, {"registerCodeEt", "请输入用户名"},
                {"registerUsernameEt", "请输入密码"}, {"registerPassEt", "请再次输入密码"},
                {"registerPassAgainEt", "两次输入的密码不一致"}};
        // values[i] goes into field steps[i][0]; the last, abcdefg, differs from abcdefgh by one
        // letter, so row 5 expects the mismatch toast.
        String[] values = {"", "13900000000", "123456", "wangwu", "abcdefgh", "abcdefg"};
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                type(register, register.getResources().getIdentifier(steps[i][0], "id", "com.pelravan"), values[i]);
            }
            click(register, R.id.registerTv);
            assertEquals(steps[i][1], toast());
        }
        type(register, R.id.registerPassAgainEt, "abcdefgh");
        click(register, R.id.registerTv);
        // Matching but letter-only passwords fail the rule, showing the rule is checked after the
        // match and before the agreement.
        assertEquals("密码须为8-20位，且同时包含字母和数字", toast());
        type(register, R.id.registerPassEt, "abcd1234");
        type(register, R.id.registerPassAgainEt, "abcd1234");
        click(register, R.id.registerTv);
        assertEquals("请阅读并同意用户协议和隐私政策", toast());
    }

    @Test
    public void passwordRule() {
        // Eight characters with letters and digits pass; abc1234 has seven and the next one
        // twenty-one, so both fail on length.
        assertTrue(CheckPassword.checkPasswordRule("abc12345", ""));
        assertFalse(CheckPassword.checkPasswordRule("abc1234", ""));
        assertFalse(CheckPassword.checkPasswordRule("abc123456789012345678", ""));
        assertFalse(CheckPassword.checkPasswordRule("12345678", ""));
        assertFalse(CheckPassword.checkPasswordRule("abcdefgh", ""));
        assertFalse(CheckPassword.checkPasswordRule("zhangsan1", "zhangsan"));
    }

    @Test
    public void loginChecksThenServerAnswerThenRemembersAndOpensMain() throws Exception {
        String phone = newPhone();
        backend.addUser(phone, "zhangsan", "abc12345");
        LoginActivity login = login("", "", new Intent());
        click(login, R.id.loginTv);
        assertEquals("请输入手机号", toast());
        type(login, R.id.loginPhoneEt, phone);
        click(login, R.id.loginTv);
        assertEquals("请输入密码", toast());
        type(login, R.id.loginPassEt, "wrong123");
        click(login, R.id.loginTv);
        assertEquals("请阅读并同意用户协议和隐私政策", toast());
        // On this screen the label toggles the agreement, after which the request reaches the
        // server.
        click(login, R.id.label);
        click(login, R.id.loginTv);
        waitFor(() -> "账号或密码错误".equals(toast()));
        // The loading dialog must have been shown for the request and hidden again once the error
        // came back.
        assertTrue(ShadowDialog.getShownDialogs().contains(login.loadingDialog));
        assertFalse(login.loadingDialog.isShowing());

        type(login, R.id.loginPassEt, "abc12345");
        click(login, R.id.loginRememberTv);
        click(login, R.id.loginTv);
        waitFor(login::isFinishing);
        // A successful login stores a token, the phone as the remembered name, and an empty
        // password.
        assertFalse(SPUtils.getStringValue("USER_TOKEN").isEmpty());
        assertEquals(phone, SPUtils.getStringValue("USER_NAME"));
        assertEquals("", SPUtils.getStringValue("USER_PASS"));
        MainActivity main = follow(login);

        // a remembered login fills the form; the page's logout ends the session on the server too
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen restores the remembered phone but leaves the password empty.
        assertEquals(phone, text(next, R.id.loginPhoneEt));
        assertEquals("", text(next, R.id.loginPassEt));
        // Invokes the bridge's loginOut as the page's script would; it must clear the token and
        // send the user back to login.
        call(bridge(main), "loginOut");
        waitFor(main::isFinishing);
        assertEquals("退出登录成功", toast());
        assertEquals("", SPUtils.getStringValue("USER_TOKEN"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginFromThePageReturnsResultAndReportsNetworkErrors() throws Exception {
        String phone = newPhone();
        backend.addUser(phone, "zhaoliu", "abc12345");
        // With isFromMain the screen returns RESULT_OK to its caller instead of opening another
        // screen, and this login leaves no remembered name.
        Intent fromMain = new Intent().putExtra("isFromMain", true);
        LoginActivity login = login(phone, "abc12345", fromMain);
        click(login, R.id.registerUserAgentIv);
        click(login, R.id.loginTv);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.getStringValue("USER_NAME"));

        String url = NetConfig.LoginUrl;
        // Points login at a local port with no server so the call fails on connecting; finally
        // restores the field because NetConfig.LoginUrl is static and later tests need it.
        NetConfig.LoginUrl = "http://127.0.0.1:1/uc/login";
        try {
            LoginActivity offline = login(phone, "abc12345", fromMain);
            click(offline, R.id.registerUserAgentIv);
            click(offline, R.id.loginTv);
            waitFor(() -> "网络错误，请检查网络".equals(toast()));
            // A network failure shows its toast and keeps the screen open for another try.
            assertFalse(offline.isFinishing());
        } finally {
            NetConfig.LoginUrl = url;
        }
    }

    @Test
    public void forgetPasswordWithResetCode() throws Exception {
        String phone = newPhone();
        backend.addUser(phone, "sunqi", "abc12345");
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.forgetPhoneEt, phone);
        click(forget, R.id.verificationTv);
        waitFor(() -> "发送成功".equals(toast()));
        assertFalse(forget.findViewById(R.id.verificationTv).isEnabled());

        type(forget, R.id.forgetCodeEt, backend.sentCode(phone));
        type(forget, R.id.forgetPassEt, "new12345");
        type(forget, R.id.forgetPassAgainEt, "new12346");
        click(forget, R.id.forgetTv);
        // The mismatch is caught before any request, so the toast is checked right after the tap.
        assertEquals("两次输入的密码不一致", toast());
        type(forget, R.id.forgetPassAgainEt, "new12345");
        click(forget, R.id.forgetTv);
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", toast());

        // Logging in with the new password shows the reset reached the backend.
        LoginActivity login = login(phone, "new12345", new Intent());
        click(login, R.id.label);
        click(login, R.id.loginTv);
        waitFor(login::isFinishing);
    }
}
