package com.brimerio.ghy.bq;

public final class R {

  public static final class xml {
    private xml() {}

    /**
     * The resource identifier for xml/backup_rules.xml
     */
    public static int backup_rules = 0x7f160000;

    /**
     * The resource identifier for xml/data_extraction_rules.xml
     */
    public static int data_extraction_rules = 0x7f160001;

    /**
     * The resource identifier for xml/file_paths.xml
     */
    public static int file_paths = 0x7f160003;

    /**
     * The resource identifier for xml/network_security_config.xml
     */
    public static int network_security_config = 0x7f16000a;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] BqInputView = {
      0x7f04053d, 0x7f04053e, 0x7f040540
    };

    public static int BqInputView_pwkItemBorderSelectedColor = 1;

    public static int BqInputView_pwkSelectedDrawable = 2;

    public static int BqInputView_pwkInputTextSize = 0;

    public static int[] BqTitleView = {
      0x7f040372, 0x7f04037e, 0x7f0403fd, 0x7f0406fd, 0x7f040701, 0x7f04070b
    };

    public static int BqTitleView_isContainStatusBar = 0;

    public static int BqTitleView_isShowTitleBottomLine = 1;

    public static int BqTitleView_leftIcon = 2;

    public static int BqTitleView_titleBackground = 3;

    public static int BqTitleView_titleColor = 4;

    public static int BqTitleView_titleStr = 5;

    public static int[] HorizontalItemView = {
      0x7f040189, 0x7f040190, 0x7f040199, 0x7f04019a, 0x7f04037b, 0x7f040709, 0x7f04070d, 0x7f04070f
    };

    public static int HorizontalItemView_contentFontFamily = 0;

    public static int HorizontalItemView_contentName = 1;

    public static int HorizontalItemView_contentTextColor = 2;

    public static int HorizontalItemView_contentTextSize = 3;

    public static int HorizontalItemView_isShowBottomLine = 4;

    public static int HorizontalItemView_titleName = 5;

    public static int HorizontalItemView_titleTextColor = 6;

    public static int HorizontalItemView_titleTextSize = 7;

    public static int[] MapNavigationView = {
      0x7f04037c, 0x7f04037d, 0x7f04037f
    };

    public static int MapNavigationView_isShowFromNavigation = 0;

    public static int MapNavigationView_isShowMileage = 1;

    public static int MapNavigationView_isShowToNavigation = 2;

    public static int[] TCircleProgressView = {
      0x7f04068d, 0x7f04068e, 0x7f04068f, 0x7f040690, 0x7f040691,
      0x7f040692, 0x7f040693, 0x7f040694, 0x7f040695, 0x7f040696,
      0x7f040697, 0x7f040698, 0x7f040699, 0x7f04069a, 0x7f04069b,
      0x7f04069c
    };

    public static int TCircleProgressView_tcpv_animation_duration = 0;

    public static int TCircleProgressView_tcpv_arc_background_color = 1;

    public static int TCircleProgressView_tcpv_arc_end_color = 2;

    public static int TCircleProgressView_tcpv_arc_start_color = 3;

    public static int TCircleProgressView_tcpv_background_color = 4;

    public static int TCircleProgressView_tcpv_blank_angle = 5;

    public static int TCircleProgressView_tcpv_border_width = 6;

    public static int TCircleProgressView_tcpv_hint_background_color = 7;

    public static int TCircleProgressView_tcpv_hint_semicircle_rate = 8;

    public static int TCircleProgressView_tcpv_hint_show = 9;

    public static int TCircleProgressView_tcpv_hint_text = 10;

    public static int TCircleProgressView_tcpv_hint_text_color = 11;

    public static int TCircleProgressView_tcpv_hint_text_padding = 12;

    public static int TCircleProgressView_tcpv_hint_text_size = 13;

    public static int TCircleProgressView_tcpv_start_angle = 14;

    public static int TCircleProgressView_tcpv_total_progress = 15;

    public static int[] TrackView = {
      0x7f0400ab, 0x7f0400ac, 0x7f0400ad, 0x7f0400ae
    };

    public static int TrackView_blank_bottom = 0;

    public static int TrackView_blank_left = 1;

    public static int TrackView_blank_right = 2;

    public static int TrackView_blank_top = 3;

    public static int[] vericationCodeView = {
      0x7f040778, 0x7f040779, 0x7f04077a, 0x7f04077b, 0x7f04077c, 0x7f04077d,
      0x7f04077e, 0x7f04077f, 0x7f040780
    };

    public static int vericationCodeView_vcv_et_bg = 0;

    public static int vericationCodeView_vcv_et_cursor = 1;

    public static int vericationCodeView_vcv_et_cursor_visible = 2;

    public static int vericationCodeView_vcv_et_inputType = 3;

    public static int vericationCodeView_vcv_et_number = 4;

    public static int vericationCodeView_vcv_et_spacing = 5;

    public static int vericationCodeView_vcv_et_text_color = 6;

    public static int vericationCodeView_vcv_et_text_size = 7;

    public static int vericationCodeView_vcv_et_width = 8;
  }

  public static final class style {
    private style() {}

    /**
     * The style resource.
     */
    public static int AppTheme = 0x7f14000f;

    /**
     * The style resource.
     */
    public static int Base_Theme_DriverBq_android = 0x7f14005e;

    /**
     * The style resource.
     */
    public static int CustomDialog = 0x7f14012d;

    /**
     * The style resource.
     */
    public static int Custom_Widget_Material_ProgressBar_Horizontal = 0x7f14012c;

    /**
     * The style resource.
     */
    public static int DCloudMPHostActivityTheme = 0x7f14012f;

    /**
     * The style resource.
     */
    public static int LaunchTheme = 0x7f140163;

    /**
     * The style resource.
     */
    public static int NormalTheme = 0x7f140178;

    /**
     * The style resource.
     */
    public static int PWKInputItemBaseStyle = 0x7f14017f;

    /**
     * The style resource.
     */
    public static int PWKInputItemStyleKey = 0x7f140180;

    /**
     * The style resource.
     */
    public static int PWKInputItemStyle_BORDER_KEY = 0x7f140181;

    /**
     * The style resource.
     */
    public static int TabSelectedTextAppearance = 0x7f14020d;

    /**
     * The style resource.
     */
    public static int TabTextAppearance = 0x7f14020e;

    /**
     * The style resource.
     */
    public static int Theme_DriverBq_android = 0x7f1402a8;

    /**
     * The style resource.
     */
    public static int Theme_DriverBq_android_Face = 0x7f1402a9;

    /**
     * The style resource.
     */
    public static int Theme_DriverBq_android_Input = 0x7f1402aa;

    /**
     * The style resource.
     */
    public static int Theme_DriverBq_android_Splash = 0x7f1402ab;

    /**
     * The style resource.
     */
    public static int Theme_FaceAutograph = 0x7f1402ac;

    /**
     * The style resource.
     */
    public static int Widget_Material3_Button_BQTextButton = 0x7f1403db;

    /**
     * The style resource.
     */
    public static int customSelectTabLayout = 0x7f1404f2;

    /**
     * The style resource.
     */
    public static int customSwitch = 0x7f1404f3;

    /**
     * The style resource.
     */
    public static int customUnSelectTabLayout = 0x7f1404f4;

    /**
     * The style resource.
     */
    public static int mailReceiptSelectTabLayout = 0x7f1404f9;

    /**
     * The style resource.
     */
    public static int mailReceiptUnSelectTabLayout = 0x7f1404fa;

    /**
     * The style resource.
     */
    public static int selectTabLayout = 0x7f1404fc;

    /**
     * The style resource.
     */
    public static int tabLayout = 0x7f1404ff;

    /**
     * The style resource.
     */
    public static int unSelectTabLayout = 0x7f140507;
  }
}
