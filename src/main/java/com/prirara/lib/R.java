package com.prirara.lib;

public final class R {
    private R() { }

    public static final class anim {
        public static final int magic_dialog_enter=2130771992;
        public static final int magic_dialog_exit=2130771993;

        private anim() { }
    }
    public static final class color {
        public static final int fineboost_color_black=2130968635;
        public static final int fineboost_color_gray=2130968636;
        public static final int fineboost_color_green=2130968637;
        public static final int fineboost_color_green_2=2130968638;
        public static final int fineboost_color_green_3=2130968639;
        public static final int fineboost_color_primary=2130968640;
        public static final int fineboost_color_secondary=2130968641;
        public static final int fineboost_color_tertiary=2130968642;
        public static final int fineboost_color_white=2130968643;

        private color() { }
    }
    public static final class drawable {
        public static final int magic_button_replay = 0x7f06009e;
        public static final int magic_button_shap_gray = 0x7f0600a0;
        public static final int magic_button_yellow = 0x7f0600a1;
        public static final int magic_button_yellow_bg = 0x7f0600a2;
        public static final int magic_button_yellow_ing = 0x7f0600a3;
        public static final int magic_exit_ad_bg = 0x7f0600a4;
        public static final int magic_exit_no_ad_bg = 0x7f0600a5;
        public static final int magic_fb_icon_bg = 0x7f0600a6;
        public static final int magic_fbnative_bg = 0x7f0600a7;
        public static final int magic_frame_1 = 0x7f0600a8;
        public static final int magic_icon_bg = 0x7f0600a9;
        public static final int magic_interstitial_no_image_bg = 0x7f0600aa;
        public static final int magic_interstitial_title_bg = 0x7f0600ab;
        public static final int magic_native_border = 0x7f0600ac;
        public static final int magic_native_button_bg_1 = 0x7f0600ad;
        public static final int magic_native_button_bg_2 = 0x7f0600ae;
        public static final int magic_placeholder = 0x7f0600af;
        public static final int magic_star = 0x7f0600b0;
        public static final int magic_triangle_1 = 0x7f0600b1;
        public static final int magic_triangle_2 = 0x7f0600b2;
        public static final int magic_triangle_3 = 0x7f0600b3;
        public static final int fineboost_adlabel_bg = 0x7f060071;
        public static final int fineboost_age_btn_bg = 0x7f060072;
        public static final int fineboost_age_layout_bg = 0x7f060073;
        public static final int fineboost_agree_bg = 0x7f060074;
        public static final int fineboost_birthday_bg = 0x7f060075;
        public static final int fineboost_btn_close = 0x7f060076;
        public static final int fineboost_btn_gray = 0x7f060077;
        public static final int fineboost_btn_green = 0x7f060078;
        public static final int fineboost_btn_green_ing = 0x7f060079;
        public static final int fineboost_btn_red = 0x7f06007a;
        public static final int fineboost_btn_red_ing = 0x7f06007b;
        public static final int fineboost_btn_yes = 0x7f06007c;
        public static final int fineboost_cha_3 = 0x7f06007d;
        public static final int fineboost_checkbox_style = 0x7f06007e;
        public static final int fineboost_disagree_bg = 0x7f06007f;
        public static final int fineboost_download_btn_bg = 0x7f060080;
        public static final int fineboost_duigoukuai = 0x7f060081;
        public static final int fineboost_ic_close = 0x7f060082;
        public static final int fineboost_ic_mute = 0x7f060083;
        public static final int fineboost_privacy_bg = 0x7f060084;
        public static final int fineboost_privacy_bg_l = 0x7f060085;
        public static final int fineboost_privacy_checkbox = 0x7f060086;
        public static final int fineboost_privacy_checkbox_press = 0x7f060087;
        public static final int fineboost_privacy_top_bg_l = 0x7f060088;
        public static final int fineboost_select = 0x7f060089;
        public static final int fineboost_video_btn_bg = 0x7f06008a;
        public static final int fineboost_video_volume = 0x7f06008b;
        public static final int magic_adlabel_bg = 0x7f06008f;
        public static final int magic_banner_background = 0x7f060090;
        public static final int magic_banner_close = 0x7f060091;
        public static final int magic_button_close_1 = 0x7f060092;
        public static final int magic_button_close_2 = 0x7f060093;
        public static final int magic_button_close_3 = 0x7f060094;
        public static final int magic_button_gray = 0x7f060095;
        public static final int magic_button_gray_bg = 0x7f060096;
        public static final int magic_button_gray_ing = 0x7f060097;
        public static final int magic_button_green = 0x7f060098;
        public static final int magic_button_green_bg = 0x7f060099;
        public static final int magic_button_green_ing = 0x7f06009a;
        public static final int magic_button_green_install = 0x7f06009b;
        public static final int magic_button_green_install_bg = 0x7f06009c;
        public static final int magic_button_green_install_ing = 0x7f06009d;
        public static final int magic_button_shap = 0x7f06009f;

        private drawable() { }
    }
        public static final class string {
        public static final int fineboost_agree = 0x7f0c0030;
        public static final int fineboost_disagree = 0x7f0c0031;
        public static final int fineboost_privacy_tips = 0x7f0c0032;
        public static final int fineboost_privacy_title = 0x7f0c0033;
        public static final int magic_adLabel = 0x7f0c0034;
        public static final int magic_adTag = 0x7f0c0035;
        public static final int magic_cancel = 0x7f0c0036;
        public static final int magic_close = 0x7f0c0037;
        public static final int magic_do_you_like = 0x7f0c0038;
        public static final int magic_download = 0x7f0c0039;
        public static final int magic_exit = 0x7f0c003a;
        public static final int magic_exit_app = 0x7f0c003b;
        public static final int magic_exit_tip_text = 0x7f0c003c;
        public static final int magic_follow = 0x7f0c003d;
        public static final int magic_install = 0x7f0c003e;
        public static final int magic_more = 0x7f0c003f;
        public static final int magic_more_app = 0x7f0c0040;
        public static final int magic_more_classic_apps = 0x7f0c0041;
        public static final int magic_no = 0x7f0c0042;
        public static final int magic_offer_complete_action = 0x7f0c0043;
        public static final int magic_offer_next = 0x7f0c0044;
        public static final int magic_offer_start = 0x7f0c0045;
        public static final int magic_offer_tip = 0x7f0c0046;
        public static final int magic_offer_tip_earn = 0x7f0c0047;
        public static final int magic_offer_tip_free = 0x7f0c0048;
        public static final int magic_offer_tip_title = 0x7f0c0049;
        public static final int magic_play_now = 0x7f0c004a;
        public static final int magic_start_now = 0x7f0c004b;
        public static final int magic_yes = 0x7f0c004c;

        private string() { }
    }
        public static final class styleable {
        public static final int[] magic_RoundLayout = { 0x7f0200dc, 0x7f0200dd, 0x7f0200de, 0x7f0200df };
        public static final int magic_RoundLayout_roundBottomLeftRadius = 0;
        public static final int magic_RoundLayout_roundBottomRightRadius = 1;
        public static final int magic_RoundLayout_roundTopLeftRadius = 2;
        public static final int magic_RoundLayout_roundTopRightRadius = 3;

        private styleable() { }
    }
    public static final class layout {
        public static final int fineboost_ad = 0x7f0a001f;
        public static final int fineboost_dialog_age = 0x7f0a0020;
        public static final int fineboost_dialog_agechoose = 0x7f0a0021;
        public static final int fineboost_protocol_dialog = 0x7f0a0022;
        public static final int magic_banner = 0x7f0a0023;
        public static final int magic_banner_1 = 0x7f0a0024;
        public static final int magic_banner_2 = 0x7f0a0025;
        public static final int magic_banner_admob = 0x7f0a0026;
        public static final int magic_banner_fb = 0x7f0a0027;
        public static final int magic_banner_fb2 = 0x7f0a0028;
        public static final int magic_dialog_age = 0x7f0a0029;
        public static final int magic_dialog_agechoose = 0x7f0a002a;
        public static final int magic_exit_1 = 0x7f0a002b;
        public static final int magic_exit_l_p_1 = 0x7f0a002c;
        public static final int magic_exit_noad_1 = 0x7f0a002d;
        public static final int magic_interstitial_l = 0x7f0a002e;
        public static final int magic_interstitial_l_admob = 0x7f0a002f;
        public static final int magic_interstitial_l_fb = 0x7f0a0030;
        public static final int magic_interstitial_l_fb_ni = 0x7f0a0031;
        public static final int magic_interstitial_l_i_1 = 0x7f0a0032;
        public static final int magic_interstitial_l_i_2 = 0x7f0a0033;
        public static final int magic_interstitial_l_i_3 = 0x7f0a0034;
        public static final int magic_interstitial_no_image = 0x7f0a0035;
        public static final int magic_interstitial_p = 0x7f0a0036;
        public static final int magic_interstitial_p_admob_2 = 0x7f0a0037;
        public static final int magic_interstitial_p_admob_4 = 0x7f0a0038;
        public static final int magic_interstitial_p_fb_1 = 0x7f0a0039;
        public static final int magic_interstitial_p_fb_2 = 0x7f0a003a;
        public static final int magic_interstitial_p_fb_3 = 0x7f0a003b;
        public static final int magic_interstitial_p_fb_4 = 0x7f0a003c;
        public static final int magic_interstitial_p_fb_ni_1 = 0x7f0a003d;
        public static final int magic_interstitial_p_fb_ni_2 = 0x7f0a003e;
        public static final int magic_interstitial_p_i_1 = 0x7f0a003f;
        public static final int magic_interstitial_p_i_2 = 0x7f0a0040;
        public static final int magic_interstitial_p_i_3 = 0x7f0a0041;
        public static final int magic_interstitial_p_i_4 = 0x7f0a0042;
        public static final int magic_interstitial_small = 0x7f0a0043;
        public static final int magic_native = 0x7f0a0044;
        public static final int magic_native_1 = 0x7f0a0045;
        public static final int magic_native_2 = 0x7f0a0046;
        public static final int magic_native_admob = 0x7f0a0047;
        public static final int magic_native_ia = 0x7f0a0048;
        public static final int magic_native_mediaview = 0x7f0a0049;
        public static final int magic_video = 0x7f0a004a;
        public static final int magic_web = 0x7f0a004b;

        private layout() { }
    }
    public static final class style {
        public static final int fineboost_MyDialogStyle = 0x7f0d0164;
        public static final int fineboost_checkbox_style = 0x7f0d0165;
        public static final int magic_activity = 0x7f0d0166;
        public static final int magic_activity_anim = 0x7f0d0167;
        public static final int magic_dialog = 0x7f0d0168;
        public static final int magic_dialog_anim = 0x7f0d0169;

        private style() { }
    }

    public static final class id {
        public static final int fineboost_adLabel = 0x7f070067;
        public static final int fineboost_agree = 0x7f070068;
        public static final int fineboost_birthday = 0x7f070069;
        public static final int fineboost_clickView = 0x7f07006a;
        public static final int fineboost_close = 0x7f07006b;
        public static final int fineboost_closeBtn = 0x7f07006c;
        public static final int fineboost_confim = 0x7f07006d;
        public static final int fineboost_countDownTextView = 0x7f07006e;
        public static final int fineboost_disagree = 0x7f07006f;
        public static final int fineboost_imageView = 0x7f070070;
        public static final int fineboost_numberPickerView = 0x7f070071;
        public static final int fineboost_numberPickerView2 = 0x7f070072;
        public static final int fineboost_progressbar = 0x7f070073;
        public static final int fineboost_rootView = 0x7f070074;
        public static final int fineboost_url = 0x7f070075;
        public static final int fineboost_volumeBtn = 0x7f070076;
        public static final int fineboost_webView = 0x7f070077;
        public static final int fineboost_yes = 0x7f070078;
        public static final int magic_actionLayout = 0x7f07008c;
        public static final int magic_adAction = 0x7f07008d;
        public static final int magic_adChoicesLayout = 0x7f07008e;
        public static final int magic_adDesc = 0x7f07008f;
        public static final int magic_adDescTextView = 0x7f070090;
        public static final int magic_adIcon = 0x7f070091;
        public static final int magic_adIconImageView = 0x7f070092;
        public static final int magic_adImageView = 0x7f070093;
        public static final int magic_adImageViewL = 0x7f070094;
        public static final int magic_adImageViewP = 0x7f070095;
        public static final int magic_adLabel = 0x7f070096;
        public static final int magic_adLayout = 0x7f070097;
        public static final int magic_adMedia = 0x7f070098;
        public static final int magic_adTag = 0x7f070099;
        public static final int magic_adTagLayout = 0x7f07009a;
        public static final int magic_adTitle = 0x7f07009b;
        public static final int magic_adTitleTextView = 0x7f07009c;
        public static final int magic_birthday = 0x7f07009d;
        public static final int magic_bottomLayout = 0x7f07009e;
        public static final int magic_buttonLayout = 0x7f07009f;
        public static final int magic_clickView = 0x7f0700a0;
        public static final int magic_close = 0x7f0700a1;
        public static final int magic_closeBtn = 0x7f0700a2;
        public static final int magic_confim = 0x7f0700a3;
        public static final int magic_contentLayout = 0x7f0700a4;
        public static final int magic_exitContentTextView = 0x7f0700a5;
        public static final int magic_exitLayout = 0x7f0700a6;
        public static final int magic_inneractive_ad_layout = 0x7f0700a7;
        public static final int magic_installBtn = 0x7f0700a8;
        public static final int magic_leftCloseBtn = 0x7f0700a9;
        public static final int magic_mediaLayout = 0x7f0700aa;
        public static final int magic_mediaLayout_view = 0x7f0700ab;
        public static final int magic_moreBtn = 0x7f0700ac;
        public static final int magic_nativeAdCallToAction = 0x7f0700ad;
        public static final int magic_nativeAdClose = 0x7f0700ae;
        public static final int magic_nativeAdDesc = 0x7f0700af;
        public static final int magic_nativeAdIcon = 0x7f0700b0;
        public static final int magic_nativeAdMedia = 0x7f0700b1;
        public static final int magic_nativeAdMediaBig = 0x7f0700b2;
        public static final int magic_nativeAdTitle = 0x7f0700b3;
        public static final int magic_nativeLayout = 0x7f0700b4;
        public static final int magic_noBtn = 0x7f0700b5;
        public static final int magic_numberPickerView = 0x7f0700b6;
        public static final int magic_numberPickerView2 = 0x7f0700b7;
        public static final int magic_rightCloseBtn = 0x7f0700b8;
        public static final int magic_rootLayout = 0x7f0700b9;
        public static final int magic_titleLayout = 0x7f0700ba;
        public static final int magic_top_title = 0x7f0700bb;
        public static final int magic_unifiedNativeAdView = 0x7f0700bc;
        public static final int magic_url = 0x7f0700bd;
        public static final int magic_view = 0x7f0700be;
        public static final int magic_webView = 0x7f0700bf;
        public static final int magic_yes = 0x7f0700c0;
        public static final int magic_yesBtn = 0x7f0700c1;
        public static final int magic_youtubePlayerView = 0x7f0700c2;

        private id() { }
    }

}
