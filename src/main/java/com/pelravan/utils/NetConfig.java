/*
 * Endpoint URLs are kept as static strings, each built by appending a path to HOST. HOST comes
 * from the pelravan.host system property or a built-in default. The URLs are concatenated once,
 * when the class initializes, so a later reassignment of HOST does not change them.
 */
package com.pelravan.utils;

public class NetConfig {

    public static String HOST = System.getProperty("pelravan.host", "https://app.sample-service.example");

    public static String LoginUrl = HOST + "/uc/login";
    public static String VersionUrl = HOST + "/uc/ancillary/system/app/version/0";
    public static String ForgetUrl = HOST + "/uc/reset/login/password";
    public static String ResetCodeUrl = HOST + "/uc/mobile/reset/code";
    public static String BalanceUrl = HOST + "/uc/asset/wallet/USDT";

    public static String MessageUrl = HOST + "/deposit/announcement/getAnnouncementInfo";

    public static String UserInfoUrl = HOST + "/deposit/aon/get/user";

    public static String LoginOutUrl = HOST + "/uc/loginout";

    public static String RegisterUrl = HOST + "/uc/register/phone";

    public static String VerificationCodeUrl = HOST + "/uc/mobile/code";

}
