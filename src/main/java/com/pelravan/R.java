package com.pelravan;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int slide_in_from_bottom = 0x7f010020;

    public static final int slide_out_to_bottom = 0x7f010021;
  }

  public static final class attr {
    private attr() {}

    public static final int riv_border_color = 0x7f03033a;

    public static final int riv_border_width = 0x7f03033b;

    public static final int riv_corner_radius = 0x7f03033c;

    public static final int riv_corner_radius_bottom_left = 0x7f03033d;

    public static final int riv_corner_radius_bottom_right = 0x7f03033e;

    public static final int riv_corner_radius_top_left = 0x7f03033f;

    public static final int riv_corner_radius_top_right = 0x7f030340;

    public static final int riv_mutate_background = 0x7f030341;

    public static final int riv_oval = 0x7f030342;

    public static final int riv_tile_mode = 0x7f030343;

    public static final int riv_tile_mode_x = 0x7f030344;

    public static final int riv_tile_mode_y = 0x7f030345;
  }

  public static final class color {
    private color() {}

    public static final int af_trans = 0x7f05001b;

    public static final int asset_677691 = 0x7f05001e;

    public static final int asset_B9BDC2 = 0x7f05001f;

    public static final int asset_EEF2F5 = 0x7f050020;

    public static final int baseBlue = 0x7f050025;

    public static final int bgBlue = 0x7f050026;

    public static final int black = 0x7f050027;

    public static final int black_66_trans = 0x7f050028;

    public static final int blue_main = 0x7f050029;

    public static final int colorAccent = 0x7f050037;

    public static final int colorAccountLabelBackground = 0x7f050038;

    public static final int colorAssetIndicatorSelectText = 0x7f050039;

    public static final int colorAssetLabelText = 0x7f05003a;

    public static final int colorAssetLightText = 0x7f05003b;

    public static final int colorAssetLine = 0x7f05003c;

    public static final int colorAssetSelectText = 0x7f05003d;

    public static final int colorAssetText = 0x7f05003e;

    public static final int colorAssetUnSelectText = 0x7f05003f;

    public static final int colorBase = 0x7f050040;

    public static final int colorChildrenBackground = 0x7f050041;

    public static final int colorClickText = 0x7f050042;

    public static final int colorContractBackground = 0x7f050043;

    public static final int colorContractContent = 0x7f050044;

    public static final int colorContractLeftText = 0x7f050045;

    public static final int colorContractSelectText = 0x7f050046;

    public static final int colorContractStatusBar = 0x7f050047;

    public static final int colorContractText = 0x7f050048;

    public static final int colorContractUnSelectText = 0x7f050049;

    public static final int colorDepthAmountText = 0x7f05004a;

    public static final int colorDown = 0x7f05004b;

    public static final int colorFollowBackground = 0x7f05004c;

    public static final int colorFollowLabel = 0x7f05004d;

    public static final int colorFollowName = 0x7f05004e;

    public static final int colorFollowText = 0x7f05004f;

    public static final int colorHelpBackground = 0x7f050050;

    public static final int colorHintText = 0x7f050051;

    public static final int colorHomeBackground = 0x7f050052;

    public static final int colorHomeBottomList = 0x7f050053;

    public static final int colorHomeMiddle = 0x7f050054;

    public static final int colorHomeNewsText = 0x7f050055;

    public static final int colorHomeSearchBorder = 0x7f050056;

    public static final int colorHomeSearchText = 0x7f050057;

    public static final int colorHomeText = 0x7f050058;

    public static final int colorHomeVolumeText = 0x7f050059;

    public static final int colorLabelText = 0x7f05005a;

    public static final int colorListLine = 0x7f05005b;

    public static final int colorMainBackground = 0x7f05005c;

    public static final int colorMainBottom = 0x7f05005d;

    public static final int colorMainTextSelect = 0x7f05005e;

    public static final int colorMainTextUnSelect = 0x7f05005f;

    public static final int colorMyInfoBackground = 0x7f050060;

    public static final int colorNoDataColor = 0x7f050061;

    public static final int colorOrderBackground = 0x7f050062;

    public static final int colorOrderChild = 0x7f050063;

    public static final int colorOrderItemBackground = 0x7f050064;

    public static final int colorOrderLabelText = 0x7f050065;

    public static final int colorOrderSymbolText = 0x7f050066;

    public static final int colorPrimary = 0x7f050067;

    public static final int colorPrimaryDark = 0x7f050068;

    public static final int colorRechargeBackground = 0x7f050069;

    public static final int colorStatusBar = 0x7f05006a;

    public static final int colorTabLine = 0x7f05006b;

    public static final int colorText = 0x7f05006c;

    public static final int colorTextNormal = 0x7f05006d;

    public static final int colorTitleText = 0x7f05006e;

    public static final int colorTwoBackground = 0x7f05006f;

    public static final int colorUp = 0x7f050070;

    public static final int colorUserBackground = 0x7f050071;

    public static final int colorUserItemBackground = 0x7f050072;

    public static final int colorUserLine = 0x7f050073;

    public static final int colorUserRecharge = 0x7f050074;

    public static final int color_121212 = 0x7f050075;

    public static final int color_1A212A = 0x7f050076;

    public static final int color_201B1C = 0x7f050077;

    public static final int color_20707070 = 0x7f050078;

    public static final int color_2F2A2B = 0x7f050079;

    public static final int color_2b2b2b = 0x7f05007a;

    public static final int color_2d54cb = 0x7f05007b;

    public static final int color_333333 = 0x7f05007c;

    public static final int color_3c3c3c = 0x7f05007d;

    public static final int color_5297ff = 0x7f05007e;

    public static final int color_666666 = 0x7f05007f;

    public static final int color_7d7d7d = 0x7f050080;

    public static final int color_83919B = 0x7f050081;

    public static final int color_86909e = 0x7f050082;

    public static final int color_989394 = 0x7f050083;

    public static final int color_999999 = 0x7f050084;

    public static final int color_9cceff = 0x7f050085;

    public static final int color_B0BDC6 = 0x7f050086;

    public static final int color_B6B9B8 = 0x7f050087;

    public static final int color_E6F8FF = 0x7f050088;

    public static final int color_EFEFEF = 0x7f050089;

    public static final int color_FEFFFE = 0x7f05008a;

    public static final int color_aaaaaa = 0x7f05008b;

    public static final int color_dddddd = 0x7f05008c;

    public static final int color_e1e1e1 = 0x7f05008d;

    public static final int color_e2e2e2 = 0x7f05008e;

    public static final int color_eeeeee = 0x7f05008f;

    public static final int color_f5f5f5 = 0x7f050090;

    public static final int color_font_kline = 0x7f050091;

    public static final int color_gray = 0x7f050092;

    public static final int color_green3 = 0x7f050093;

    public static final int drak_color = 0x7f0500be;

    public static final int green_back = 0x7f0500c3;

    public static final int grey_e3e7e8 = 0x7f0500c4;

    public static final int grey_f5f5f5 = 0x7f0500c5;

    public static final int grey_f6f6f6 = 0x7f0500c6;

    public static final int grey_line = 0x7f0500c7;

    public static final int home_ziti = 0x7f0500cb;

    public static final int main_color = 0x7f050207;

    public static final int orange = 0x7f0502a2;

    public static final int primaryBackDark = 0x7f0502a8;

    public static final int primaryBackLight = 0x7f0502a9;

    public static final int primaryBackNormal = 0x7f0502aa;

    public static final int primaryText = 0x7f0502ab;

    public static final int primaryTextGray = 0x7f0502ac;

    public static final int purple_200 = 0x7f0502b5;

    public static final int purple_700 = 0x7f0502b6;

    public static final int red_back = 0x7f0502b8;

    public static final int teal_200 = 0x7f0502c6;

    public static final int teal_700 = 0x7f0502c7;

    public static final int text_4462a5 = 0x7f0502cb;

    public static final int text_color = 0x7f0502cc;

    public static final int text_gray_main = 0x7f0502cd;

    public static final int transparent = 0x7f0502d0;

    public static final int transparent88 = 0x7f0502d1;

    public static final int transparent_ = 0x7f0502d2;

    public static final int transparent_7f = 0x7f0502d3;

    public static final int typeGray = 0x7f0502d4;

    public static final int white = 0x7f0502d6;

    public static final int white50 = 0x7f0502d7;

    public static final int white80 = 0x7f0502d8;
  }

  public static final class dimen {
    private dimen() {}

    public static final int default_custom_keyboard_size = 0x7f06005f;

    public static final int dp0 = 0x7f060093;

    public static final int dp1 = 0x7f060094;

    public static final int dp10 = 0x7f060095;

    public static final int dp100 = 0x7f060096;

    public static final int dp101 = 0x7f060097;

    public static final int dp107 = 0x7f060098;

    public static final int dp11 = 0x7f060099;

    public static final int dp12 = 0x7f06009a;

    public static final int dp120 = 0x7f06009b;

    public static final int dp13 = 0x7f06009c;

    public static final int dp130 = 0x7f06009d;

    public static final int dp133 = 0x7f06009e;

    public static final int dp14 = 0x7f06009f;

    public static final int dp15 = 0x7f0600a0;

    public static final int dp150 = 0x7f0600a1;

    public static final int dp16 = 0x7f0600a2;

    public static final int dp17 = 0x7f0600a3;

    public static final int dp180 = 0x7f0600a4;

    public static final int dp190 = 0x7f0600a5;

    public static final int dp2 = 0x7f0600a6;

    public static final int dp20 = 0x7f0600a7;

    public static final int dp200 = 0x7f0600a8;

    public static final int dp22 = 0x7f0600a9;

    public static final int dp23 = 0x7f0600aa;

    public static final int dp24 = 0x7f0600ab;

    public static final int dp25 = 0x7f0600ac;

    public static final int dp250 = 0x7f0600ad;

    public static final int dp28 = 0x7f0600ae;

    public static final int dp280 = 0x7f0600af;

    public static final int dp29 = 0x7f0600b0;

    public static final int dp3 = 0x7f0600b1;

    public static final int dp30 = 0x7f0600b2;

    public static final int dp300 = 0x7f0600b3;

    public static final int dp32 = 0x7f0600b4;

    public static final int dp34 = 0x7f0600b5;

    public static final int dp35 = 0x7f0600b6;

    public static final int dp355 = 0x7f0600b7;

    public static final int dp36 = 0x7f0600b8;

    public static final int dp39 = 0x7f0600b9;

    public static final int dp4 = 0x7f0600ba;

    public static final int dp40 = 0x7f0600bb;

    public static final int dp400 = 0x7f0600bc;

    public static final int dp44 = 0x7f0600bd;

    public static final int dp45 = 0x7f0600be;

    public static final int dp48 = 0x7f0600bf;

    public static final int dp5 = 0x7f0600c0;

    public static final int dp50 = 0x7f0600c1;

    public static final int dp500 = 0x7f0600c2;

    public static final int dp55 = 0x7f0600c3;

    public static final int dp56 = 0x7f0600c4;

    public static final int dp59 = 0x7f0600c5;

    public static final int dp6 = 0x7f0600c6;

    public static final int dp60 = 0x7f0600c7;

    public static final int dp65 = 0x7f0600c8;

    public static final int dp66 = 0x7f0600c9;

    public static final int dp70 = 0x7f0600ca;

    public static final int dp75 = 0x7f0600cb;

    public static final int dp8 = 0x7f0600cc;

    public static final int dp80 = 0x7f0600cd;

    public static final int dp85 = 0x7f0600ce;

    public static final int dp9 = 0x7f0600cf;

    public static final int dp90 = 0x7f0600d0;

    public static final int fab_margin = 0x7f0600d1;

    public static final int min_custom_keyboard_size = 0x7f0601a0;

    public static final int min_custom_keyboard_top_margin = 0x7f0601a1;

    public static final int min_keyboard_size = 0x7f0601a2;

    public static final int sp_10 = 0x7f060275;

    public static final int title_bar_height = 0x7f060287;
  }

  public static final class drawable {
    private drawable() {}

    public static final int btn_main = 0x7f07005b;

    public static final int btn_main_cancel = 0x7f07005c;

    public static final int btn_sur_bg = 0x7f070061;

    public static final int load_progress_anim = 0x7f070070;

    public static final int loadnew = 0x7f070071;

    public static final int shape_bg1 = 0x7f0700a2;

    public static final int share_bg = 0x7f0700a3;

    public static final int share_bottom = 0x7f0700a4;

    public static final int update_dialog_bg = 0x7f0700a9;

    public static final int update_next_must = 0x7f0700aa;

    public static final int updatebarbg = 0x7f0700ab;

    public static final int verification_code_bg = 0x7f0700ac;

    public static final int welcome_gif = 0x7f0700ad;
  }

  public static final class id {
    private id() {}

    public static final int actionTv = 0x7f080033;

    public static final int bottomLayout = 0x7f080061;

    public static final int cancelTv = 0x7f080069;

    public static final int clamp = 0x7f08007c;

    public static final int codeIv = 0x7f080082;

    public static final int content = 0x7f080088;

    public static final int contextLayout = 0x7f08008a;

    public static final int copyLink = 0x7f08008e;

    public static final int down_pb = 0x7f0800ac;

    public static final int forgetBackIb = 0x7f0800cf;

    public static final int forgetCodeEt = 0x7f0800d0;

    public static final int forgetPassAgainEt = 0x7f0800d1;

    public static final int forgetPassEt = 0x7f0800d2;

    public static final int forgetPhoneEt = 0x7f0800d3;

    public static final int forgetTv = 0x7f0800d4;

    public static final int ibBack = 0x7f0800e6;

    public static final int icon = 0x7f0800e7;

    public static final int image = 0x7f0800ec;

    public static final int imageLayout = 0x7f0800ed;

    public static final int invitedCodeTv = 0x7f0800f2;

    public static final int label = 0x7f0800fc;

    public static final int llTitle = 0x7f080108;

    public static final int loginBackIb = 0x7f080109;

    public static final int loginForgetPassTv = 0x7f08010a;

    public static final int loginPassEt = 0x7f08010b;

    public static final int loginPassEyeIv = 0x7f08010c;

    public static final int loginPassIv = 0x7f08010d;

    public static final int loginPhoneEt = 0x7f08010e;

    public static final int loginPhoneIv = 0x7f08010f;

    public static final int loginRegisterLL = 0x7f080110;

    public static final int loginRememberIv = 0x7f080111;

    public static final int loginRememberTv = 0x7f080112;

    public static final int loginTv = 0x7f080113;

    public static final int mirror = 0x7f08012f;

    public static final int nextMust = 0x7f08015b;

    public static final int no = 0x7f08015c;

    public static final int progre_num = 0x7f08017f;

    public static final int progressTv = 0x7f080180;

    public static final int registerBackIb = 0x7f080187;

    public static final int registerCodeEt = 0x7f080188;

    public static final int registerInviteCodeEt = 0x7f080189;

    public static final int registerPassAgainEt = 0x7f08018a;

    public static final int registerPassEt = 0x7f08018b;

    public static final int registerPhoneEt = 0x7f08018c;

    public static final int registerPrivacyPolicyTv = 0x7f08018d;

    public static final int registerTv = 0x7f08018e;

    public static final int registerUserAgentIv = 0x7f08018f;

    public static final int registerUserAgentLL = 0x7f080190;

    public static final int registerUserAgentTv = 0x7f080191;

    public static final int registerUsernameEt = 0x7f080192;

    public static final int remark = 0x7f080193;

    public static final int repeat = 0x7f080194;

    public static final int savePhoto = 0x7f08019e;

    public static final int shareFriend = 0x7f0801b6;

    public static final int shareWxCircle = 0x7f0801b7;

    public static final int statusIv = 0x7f0801d9;

    public static final int statusLabelTv = 0x7f0801da;

    public static final int statusView = 0x7f0801db;

    public static final int text = 0x7f0801f4;

    public static final int text_time = 0x7f0801fe;

    public static final int title = 0x7f080206;

    public static final int titleLayout = 0x7f080208;

    public static final int updateNow = 0x7f08021a;

    public static final int verificationTv = 0x7f08021c;

    public static final int versionTv = 0x7f08021d;

    public static final int wb = 0x7f080227;

    public static final int webView = 0x7f080228;

    public static final int yes = 0x7f080231;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_forget = 0x7f0b001c;

    public static final int activity_login = 0x7f0b001d;

    public static final int activity_main = 0x7f0b001e;

    public static final int activity_message_detail = 0x7f0b001f;

    public static final int activity_register = 0x7f0b0020;

    public static final int activity_start = 0x7f0b0021;

    public static final int activity_status = 0x7f0b0022;

    public static final int dialog_invite = 0x7f0b0034;

    public static final int dialog_share = 0x7f0b0035;

    public static final int dialog_update_layout = 0x7f0b0036;

    public static final int dialog_user_read_layout = 0x7f0b0037;

    public static final int layout_download = 0x7f0b0039;

    public static final int loading_dialog = 0x7f0b003a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int app_logo_new = 0x7f0d0000;

    public static final int copyright_logo = 0x7f0d0001;

    public static final int icon_back = 0x7f0d0002;

    public static final int icon_check_selected = 0x7f0d0003;

    public static final int icon_check_unselected = 0x7f0d0004;

    public static final int icon_copy = 0x7f0d0005;

    public static final int icon_copy_link = 0x7f0d0006;

    public static final int icon_down_photo = 0x7f0d0007;

    public static final int icon_invisible = 0x7f0d0008;

    public static final int icon_invite_bg = 0x7f0d0009;

    public static final int icon_login_logo = 0x7f0d000a;

    public static final int icon_pass = 0x7f0d000b;

    public static final int icon_phone = 0x7f0d000c;

    public static final int icon_share_bg = 0x7f0d000d;

    public static final int icon_share_logo = 0x7f0d000e;

    public static final int icon_share_wxcircle = 0x7f0d000f;

    public static final int icon_share_wxfriend = 0x7f0d0010;

    public static final int icon_success = 0x7f0d0011;

    public static final int icon_visible = 0x7f0d0012;

    public static final int invited_code = 0x7f0d0013;

    public static final int person_up_top = 0x7f0d0014;

    public static final int status_bg = 0x7f0d0015;
  }

  public static final class string {
    private string() {}

    public static final int PrivacyPolicy = 0x7f100000;

    public static final int PrivacyPolicyS = 0x7f100001;

    public static final int againPass = 0x7f10001d;

    public static final int app_name = 0x7f10001f;

    public static final int cancel = 0x7f100023;

    public static final int cancelPay = 0x7f100024;

    public static final int commit = 0x7f10002a;

    public static final int errcode_cancel = 0x7f10002b;

    public static final int errcode_deny = 0x7f10002c;

    public static final int errcode_success = 0x7f10002d;

    public static final int errcode_unknown = 0x7f10002e;

    public static final int errcode_unsupported = 0x7f10002f;

    public static final int exit_again = 0x7f100031;

    public static final int forgetPass = 0x7f100035;

    public static final int forgetPassword = 0x7f100036;

    public static final int goLogin = 0x7f100037;

    public static final int iReadAndAgree = 0x7f100039;

    public static final int inviteCode = 0x7f10003b;

    public static final int login = 0x7f10003d;

    public static final int loginOutSuccess = 0x7f10003e;

    public static final int netError = 0x7f100090;

    public static final int newPassword = 0x7f100091;

    public static final int newVersionCome = 0x7f100092;

    public static final int nextMust = 0x7f100093;

    public static final int noAccount = 0x7f100094;

    public static final int passIsDiff = 0x7f100095;

    public static final int password = 0x7f100096;

    public static final int passwordRule = 0x7f100097;

    public static final int passwordRule_ = 0x7f100098;

    public static final int paySuccess = 0x7f10009e;

    public static final int permissionsAreDenied = 0x7f10009f;

    public static final int phone = 0x7f1000a5;

    public static final int pleaseInputInviteCode = 0x7f1000a6;

    public static final int pleaseInputPass = 0x7f1000a7;

    public static final int pleaseInputPassAgain = 0x7f1000a8;

    public static final int pleaseInputPhone = 0x7f1000a9;

    public static final int pleaseInputUsername = 0x7f1000aa;

    public static final int pleaseInputVerificationCode = 0x7f1000ab;

    public static final int pleaseReadAndAgreeUserAgrent = 0x7f1000ac;

    public static final int registerSuccess = 0x7f1000ad;

    public static final int rememberPass = 0x7f1000ae;

    public static final int resisterNow = 0x7f1000af;

    public static final int restSendCode = 0x7f1000b0;

    public static final int senCode = 0x7f1000b2;

    public static final int sendSuccess = 0x7f1000b3;

    public static final int sure = 0x7f1000b5;

    public static final int updateError = 0x7f1000b6;

    public static final int updateNow = 0x7f1000b7;

    public static final int userAgentBook = 0x7f1000b8;

    public static final int userAgrenment = 0x7f1000b9;

    public static final int userName = 0x7f1000ba;

    public static final int verificationCode = 0x7f1000bb;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f110009;

    public static final int CommonDialogStyle = 0x7f110116;

    public static final int MainAppTheme = 0x7f110118;

    public static final int ParentTheme = 0x7f11012c;

    public static final int PromptDialogStyle = 0x7f11013c;

    public static final int ShareDialog = 0x7f11016e;

    public static final int Theme_PelraVan = 0x7f11024a;

    public static final int TranslucentTheme = 0x7f1102ad;

    public static final int anim_slide_bottom_in_out = 0x7f110409;

    public static final int dialog_style = 0x7f11040a;

    public static final int loadingDialogStyle = 0x7f11040b;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] RoundedImageView = {
      0x0101011d, 0x7f03033a, 0x7f03033b, 0x7f03033c,
      0x7f03033d, 0x7f03033e, 0x7f03033f, 0x7f030340,
      0x7f030341, 0x7f030342, 0x7f030343, 0x7f030344,
      0x7f030345
    };

    public static final int RoundedImageView_android_scaleType = 0;

    public static final int RoundedImageView_riv_border_color = 1;

    public static final int RoundedImageView_riv_border_width = 2;

    public static final int RoundedImageView_riv_corner_radius = 3;

    public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;

    public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;

    public static final int RoundedImageView_riv_corner_radius_top_left = 6;

    public static final int RoundedImageView_riv_corner_radius_top_right = 7;

    public static final int RoundedImageView_riv_mutate_background = 8;

    public static final int RoundedImageView_riv_oval = 9;

    public static final int RoundedImageView_riv_tile_mode = 10;

    public static final int RoundedImageView_riv_tile_mode_x = 11;

    public static final int RoundedImageView_riv_tile_mode_y = 12;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths = 0x7f130000;

    public static final int network_security_config = 0x7f130001;
  }
}
