package com.talletia.milarix.launcher;

public final class R {

    public static final class anim {
        public static final int dock_bottom_enter=0x7f040000;

        public static final int dock_bottom_exit=0x7f040001;

        public static final int lf_menu_add_dialog_fade_in=0x7f040002;

        public static final int lf_menu_add_dialog_fade_out=0x7f040003;

        public static final int lf_menu_add_dialog_scale_fade_in=0x7f040004;

        public static final int lf_menu_add_dialog_scale_fade_out=0x7f040005;

        public static final int nq_anim_app_downloading=0x7f040006;

        public static final int nq_anim_loading=0x7f040007;

        public static final int nq_appgame_fade_in=0x7f040008;

        public static final int nq_fade=0x7f040009;

        public static final int nq_mustinstall_downloading=0x7f04000a;
    }

    public static final class array {

        public static final int deskclock_component_name_string=0x7f0c0007;

        public static final int desktop_allowed_shortcut_array=0x7f0c0004;

        public static final int desktop_allowed_shortcut_start_with=0x7f0c0005;

        public static final int desktop_blacklist_shortcut_array=0x7f0c0006;

        public static final int folder_lang_name=0x7f0c000a;

        public static final int folder_name=0x7f0c0008;

        public static final int go_icon_imgnames=0x7f0c0001;

        public static final int go_icon_packgeandclass_names=0x7f0c0000;

        public static final int hotSeatIcons_default=0x7f0c0002;

        public static final int hotSeatIcons_theme=0x7f0c0003;

        public static final int hotseats=0x7f0c000d;

        public static final int icon_imgnames=0x7f0c0017;

        public static final int icon_packageandclass_names=0x7f0c0016;

        public static final int lf_config_hide_package=0x7f0c000b;

        public static final int lf_config_order_last_package=0x7f0c000c;

        public static final int lf_enterdrawer_transition_preference=0x7f0c000f;

        public static final int lf_folder_name_by_type=0x7f0c0009;

        public static final int lf_language_app_arrays=0x7f0c000e;

        public static final int lf_nature_effect_preference=0x7f0c0010;

        public static final int lf_theme_browser_icon_config=0x7f0c0015;

        public static final int lf_theme_calendar_icon_config=0x7f0c0014;

        public static final int lf_theme_calllog_icon_config=0x7f0c0011;

        public static final int lf_theme_email_icon_config=0x7f0c0013;

        public static final int lf_theme_sms_icon_config=0x7f0c0012;

        public static final int live_config_center=0x7f0c0018;

        public static final int live_drawer_effects_preference=0x7f0c0019;

        public static final int live_drawer_menu_items=0x7f0c001a;

        public static final int live_workspace_effects_preference=0x7f0c001b;

        public static final int locker_config_center=0x7f0c001d;

        public static final int should_add_in_tool_folder_app=0x7f0c001c;
    }

    public static final class attr {
        public static final int action = 0x7f010020;

        public static final int alpha = 0x7f010039;

        public static final int category = 0x7f010021;

        public static final int cellHeight = 0x7f010014;

        public static final int cellWidth = 0x7f010013;

        public static final int className = 0x7f01001b;

        public static final int cmsPath = 0x7f010037;

        public static final int container = 0x7f01001d;

        public static final int dashCloudID = 0x7f010036;

        public static final int dashPath = 0x7f010035;

        public static final int data = 0x7f01001f;

        public static final int defaultScreen = 0x7f010012;

        public static final int direction = 0x7f010011;

        public static final int folderId = 0x7f01002d;

        public static final int icon = 0x7f010029;

        public static final int iconResource = 0x7f010023;

        public static final int iconUrl = 0x7f01003c;

        public static final int isBuildIn = 0x7f010032;

        public static final int isDash = 0x7f010033;

        public static final int isHide = 0x7f01003a;

        public static final int itemType = 0x7f010022;

        public static final int key = 0x7f01003e;

        public static final int longAxisCells = 0x7f01001a;

        public static final int longAxisEndPadding = 0x7f010016;

        public static final int longAxisStartPadding = 0x7f010015;

        public static final int lqwidgetid = 0x7f01002e;

        public static final int mdActiveIndicator = 0x7f010004;

        public static final int mdAllowIndicatorAnimation = 0x7f01000a;

        public static final int mdContentBackground = 0x7f010001;

        public static final int mdDrawOverlay = 0x7f01000f;

        public static final int mdDrawerClosedUpContentDescription = 0x7f01000e;

        public static final int mdDrawerOpenUpContentDescription = 0x7f01000d;

        public static final int mdDropShadow = 0x7f010008;

        public static final int mdDropShadowColor = 0x7f010007;

        public static final int mdDropShadowEnabled = 0x7f010005;

        public static final int mdDropShadowSize = 0x7f010006;

        public static final int mdMaxAnimationDuration = 0x7f01000b;

        public static final int mdMenuBackground = 0x7f010002;

        public static final int mdMenuSize = 0x7f010003;

        public static final int mdPosition = 0x7f010010;

        public static final int mdSlideDrawable = 0x7f01000c;

        public static final int mdTouchBezelSize = 0x7f010009;

        public static final int menuDrawerStyle = 0x7f010000;

        public static final int option = 0x7f010034;

        public static final int packageName = 0x7f01001c;

        public static final int path = 0x7f010030;

        public static final int resId = 0x7f010038;

        public static final int resType = 0x7f010031;

        public static final int screen = 0x7f01001e;

        public static final int settingicon = 0x7f01004a;

        public static final int shortAxisCells = 0x7f010019;

        public static final int shortAxisEndPadding = 0x7f010018;

        public static final int shortAxisStartPadding = 0x7f010017;

        public static final int size = 0x7f01003d;

        public static final int spanX = 0x7f010027;

        public static final int spanY = 0x7f010028;

        public static final int switchMinWidth = 0x7f010048;

        public static final int switchPadding = 0x7f010049;

        public static final int switchStyle = 0x7f010040;

        public static final int switchTextAppearance = 0x7f010047;

        public static final int textOff = 0x7f010045;

        public static final int textOn = 0x7f010044;

        public static final int thumb = 0x7f010041;

        public static final int thumbTextPadding = 0x7f010046;

        public static final int title = 0x7f01002a;

        public static final int titleName = 0x7f01002f;

        public static final int track = 0x7f010042;

        public static final int track_on_bg = 0x7f010043;

        public static final int type = 0x7f010024;

        public static final int uri = 0x7f01002b;

        public static final int value = 0x7f01003f;

        public static final int version = 0x7f01002c;

        public static final int versionName = 0x7f01003b;

        public static final int x = 0x7f010025;

        public static final int y = 0x7f010026;
    }

    public static final class bool {
        public static final int calendar_use_dynamic_icon=0x7f0e000f;

        public static final int deskclock_has_second=0x7f0e000e;

        public static final int deskclock_use_dynamic_icon=0x7f0e000d;

        public static final int drawer_apps_order_self_page=0x7f0e0005;

        public static final int have_lq_widget=0x7f0e0010;

        public static final int have_nq_live_sdk=0x7f0e0012;

        public static final int is_load_lq_widget=0x7f0e0011;

        public static final int is_zte_rom_model=0x7f0e000a;

        public static final int lf_auto_delete_not_exist=0x7f0e0007;

        public static final int lf_bind_widget_allow_dialog=0x7f0e0009;

        public static final int lf_icon_sign_view_browser_config=0x7f0e0004;

        public static final int lf_icon_sign_view_config=0x7f0e0003;

        public static final int lf_move_forward_uninstall=0x7f0e000b;

        public static final int lq_dynamic_icon_valid=0x7f0e000c;

        public static final int lq_hotseat_is_shortcut=0x7f0e0006;

        public static final int lq_icon_shadow_visible=0x7f0e0013;

        public static final int lq_live_icon_sign_config=0x7f0e0015;

        public static final int lq_s3rd_icon_show_zoom=0x7f0e0017;

        public static final int lq_workspace_nature_effect=0x7f0e0014;

        public static final int show_store_entry_default_value=0x7f0e0016;

        public static final int widget_resizable=0x7f0e0008;

        public static final int workspace_icon_pendulum=0x7f0e0001;

        public static final int workspace_nature_effect=0x7f0e0002;

        public static final int workspace_scroll_loop=0x7f0e0000;
    }

    public static final class color {
        public static final int appwidget_error_color=0x7f0800ca;

        public static final int bubble_dark_background=0x7f0800c8;


        public static final int delete_color_filter=0x7f0800c9;

        public static final int gesture_color=0x7f0800cc;

        public static final int grid_dark_background=0x7f0800c7;

        public static final int lf_common_dialog_text_color=0x7f0800d2;

        public static final int lf_drawer_widget_span_color=0x7f0800d3;

        public static final int lf_drawer_widget_title_color=0x7f0800d4;

        public static final int lf_engine_outline_color=0x7f0800cf;

        public static final int lf_outline_color=0x7f0800ce;

        public static final int lf_settings_desktop_setting_title_color=0x7f0800d5;

        public static final int lf_settings_list_dialog_title_color=0x7f0800d6;

        public static final int lf_settings_summary_color=0x7f0800df;

        public static final int lf_settings_title_color=0x7f0800e0;

        public static final int lf_settings_update_dialog_line_color=0x7f0800d7;

        public static final int live_config_center_text_color=0x7f0800d8;

        public static final int live_quickaction_name_color=0x7f0800d9;

        public static final int live_taskkiller_name_color=0x7f0800da;

        public static final int live_taskkiller_number_color=0x7f0800dd;

        public static final int live_taskkiller_size_of_total_color=0x7f0800de;

        public static final int live_taskkiller_total_color=0x7f0800db;

        public static final int live_taskkiller_usable_color=0x7f0800dc;

        public static final int lq_theme_text_color=0x7f0800e1;

        public static final int nq_actionbar_bg=0x7f0800c5;

        public static final int nq_aliceblue=0x7f08004a;

        public static final int nq_antiquewhite=0x7f080040;

        public static final int nq_aqua=0x7f0800a0;

        public static final int nq_aquamarine=0x7f080081;

        public static final int nq_azure=0x7f080048;

        public static final int nq_beige=0x7f080045;

        public static final int nq_bg_content=0x7f08001e;

        public static final int nq_bisque=0x7f08002c;

        public static final int nq_black=0x7f080001;

        public static final int nq_blanchedalmond=0x7f08002a;

        public static final int nq_blue=0x7f0800ab;

        public static final int nq_blueviolet=0x7f080079;

        public static final int nq_brown=0x7f08006e;

        public static final int nq_btn_orange=0x7f080002;

        public static final int nq_burlywood=0x7f080052;

        public static final int nq_cadetblue=0x7f08008f;

        public static final int nq_chartreuse=0x7f080082;

        public static final int nq_chocolate=0x7f08005d;

        public static final int nq_circle_color=0x7f0800b1;

        public static final int nq_circle_color2=0x7f0800bd;

        public static final int nq_coral=0x7f080036;

        public static final int nq_cornflowerblue=0x7f08008e;

        public static final int nq_cornsilk=0x7f080026;

        public static final int nq_crimson=0x7f080055;

        public static final int nq_cyan=0x7f0800a1;

        public static final int nq_dark_black=0x7f080008;

        public static final int nq_darkblue=0x7f0800ad;

        public static final int nq_darkcyan=0x7f0800a7;

        public static final int nq_darker_gray=0x7f080007;

        public static final int nq_darkgoldenrod=0x7f080065;

        public static final int nq_darkgray=0x7f08006c;

        public static final int nq_darkgreen=0x7f0800aa;

        public static final int nq_darkgrey=0x7f08006d;

        public static final int nq_darkkhaki=0x7f080062;

        public static final int nq_darkmagenta=0x7f080077;

        public static final int nq_darkolivegreen=0x7f080090;

        public static final int nq_darkorange=0x7f080035;

        public static final int nq_darkorchid=0x7f080070;

        public static final int nq_darkred=0x7f080078;

        public static final int nq_darksalmon=0x7f08004f;

        public static final int nq_darkseagreen=0x7f080075;

        public static final int nq_darkslateblue=0x7f080093;

        public static final int nq_darkslategray=0x7f080099;

        public static final int nq_darkslategrey=0x7f08009a;

        public static final int nq_darkturquoise=0x7f0800a5;

        public static final int nq_darkviolet=0x7f080072;

        public static final int nq_deeppink=0x7f08003a;

        public static final int nq_deepskyblue=0x7f0800a6;

        public static final int nq_default_rim_color=0x7f0800be;

        public static final int nq_delete_dialog_mask=0x7f080009;

        public static final int nq_detail_btn_zte=0x7f08001c;

        public static final int nq_detail_intro_zte=0x7f08001b;

        public static final int nq_dimgray=0x7f08008b;

        public static final int nq_dimgrey=0x7f08008c;

        public static final int nq_divider_listview_line=0x7f08001f;

        public static final int nq_dodgerblue=0x7f08009e;

        public static final int nq_engine_intro=0x7f08001a;

        public static final int nq_firebrick=0x7f080066;

        public static final int nq_floralwhite=0x7f080024;

        public static final int nq_forestgreen=0x7f08009c;

        public static final int nq_fragment_title_bg=0x7f08000a;

        public static final int nq_fuchsia=0x7f08003b;

        public static final int nq_gainsboro=0x7f080054;

        public static final int nq_game_intro=0x7f080019;

        public static final int nq_ghostwhite=0x7f080042;

        public static final int nq_gold=0x7f080030;

        public static final int nq_goldenrod=0x7f080057;

        public static final int nq_gray=0x7f08007c;

        public static final int nq_green=0x7f0800a9;

        public static final int nq_greenyellow=0x7f08006a;

        public static final int nq_grey=0x7f08007d;

        public static final int nq_half_color=0x7f0800c0;

        public static final int nq_half_transparent=0x7f080005;

        public static final int nq_honeydew=0x7f080049;

        public static final int nq_hotpink=0x7f080037;

        public static final int nq_indianred=0x7f08005f;

        public static final int nq_indigo=0x7f080091;

        public static final int nq_ivory=0x7f080020;

        public static final int nq_khaki=0x7f08004b;

        public static final int nq_lavender=0x7f080050;

        public static final int nq_lavenderblush=0x7f080028;

        public static final int nq_lawngreen=0x7f080083;

        public static final int nq_lemonchiffon=0x7f080025;

        public static final int nq_lightblue=0x7f08006b;

        public static final int nq_lightcoral=0x7f08004c;

        public static final int nq_lightcyan=0x7f080051;

        public static final int nq_lighter_gray=0x7f080006;

        public static final int nq_lightgoldenrodyellow=0x7f08003e;

        public static final int nq_lightgray=0x7f08005a;

        public static final int nq_lightgreen=0x7f080074;

        public static final int nq_lightgrey=0x7f08005b;

        public static final int nq_lightpink=0x7f080032;

        public static final int nq_lightsalmon=0x7f080034;

        public static final int nq_lightseagreen=0x7f08009d;

        public static final int nq_lightskyblue=0x7f08007a;

        public static final int nq_lightslategray=0x7f080085;

        public static final int nq_lightslategrey=0x7f080086;

        public static final int nq_lightsteelblue=0x7f080068;

        public static final int nq_lightyellow=0x7f080021;

        public static final int nq_lime=0x7f0800a3;

        public static final int nq_limegreen=0x7f080098;

        public static final int nq_linen=0x7f08003f;

        public static final int nq_list_loading_color=0x7f0800bf;

        public static final int nq_magenta=0x7f08003c;

        public static final int nq_maroon=0x7f080080;

        public static final int nq_md_defaultBackground=0x7f0800b0;

        public static final int nq_md_transparent=0x7f0800af;

        public static final int nq_mediumaquamarine=0x7f08008d;

        public static final int nq_mediumblue=0x7f0800ac;

        public static final int nq_mediumorchid=0x7f080064;

        public static final int nq_mediumpurple=0x7f080073;

        public static final int nq_mediumseagreen=0x7f080097;

        public static final int nq_mediumslateblue=0x7f080084;

        public static final int nq_mediumspringgreen=0x7f0800a4;

        public static final int nq_mediumturquoise=0x7f080092;

        public static final int nq_mediumvioletred=0x7f080060;

        public static final int nq_menu_bg=0x7f0800b7;

        public static final int nq_menu_divider_color=0x7f0800b6;

        public static final int nq_menu_select_bg_color=0x7f0800b2;

        public static final int nq_menu_tit_bar_color=0x7f0800b5;

        public static final int nq_menu_tit_color=0x7f0800b3;

        public static final int nq_menu_tit_select_color=0x7f0800b4;

        public static final int nq_midnightblue=0x7f08009f;

        public static final int nq_mintcream=0x7f080043;

        public static final int nq_mistyrose=0x7f08002b;

        public static final int nq_moccasin=0x7f08002d;

        public static final int nq_must_install_def=0x7f0800bb;

        public static final int nq_must_install_disable=0x7f0800bc;

        public static final int nq_navajowhite=0x7f08002e;

        public static final int nq_navy=0x7f0800ae;

        public static final int nq_oldlace=0x7f08003d;

        public static final int nq_olive=0x7f08007e;

        public static final int nq_olivedrab=0x7f080089;

        public static final int nq_orange=0x7f080033;

        public static final int nq_orangered=0x7f080039;

        public static final int nq_orchid=0x7f080058;

        public static final int nq_palegoldenrod=0x7f08004d;

        public static final int nq_palegreen=0x7f080071;

        public static final int nq_paleturquoise=0x7f080069;

        public static final int nq_palevioletred=0x7f080056;

        public static final int nq_papayawhip=0x7f080029;

        public static final int nq_peachpuff=0x7f08002f;

        public static final int nq_peru=0x7f08005e;

        public static final int nq_pink=0x7f080031;

        public static final int nq_plum=0x7f080053;

        public static final int nq_point_dialog_but_sel_l=0x7f0800c3;

        public static final int nq_point_dialog_but_sel_r=0x7f0800c4;

        public static final int nq_point_dialog_color=0x7f0800c1;

        public static final int nq_point_dialog_getpoint_bg=0x7f0800c2;

        public static final int nq_powderblue=0x7f080067;

        public static final int nq_purple=0x7f08007f;

        public static final int nq_push_notification_expanded_background=0x7f0800b9;

        public static final int nq_push_notification_expanded_highlight_color=0x7f0800ba;

        public static final int nq_push_notification_expanded_seperator_color=0x7f0800b8;

        public static final int nq_red=0x7f080003;

        public static final int nq_rosybrown=0x7f080063;

        public static final int nq_royalblue=0x7f080095;

        public static final int nq_saddlebrown=0x7f080076;

        public static final int nq_salmon=0x7f080041;

        public static final int nq_sandybrown=0x7f080047;

        public static final int nq_seagreen=0x7f08009b;

        public static final int nq_seashell=0x7f080027;

        public static final int nq_sienna=0x7f08006f;

        public static final int nq_silver=0x7f080061;

        public static final int nq_skyblue=0x7f08007b;

        public static final int nq_slateblue=0x7f08008a;

        public static final int nq_slategray=0x7f080087;

        public static final int nq_slategrey=0x7f080088;

        public static final int nq_snow=0x7f080023;

        public static final int nq_springgreen=0x7f0800a2;

        public static final int nq_steelblue=0x7f080094;

        public static final int nq_store_banner_bg=0x7f080010;

        public static final int nq_store_detail_image_bg=0x7f08000f;

        public static final int nq_store_listview_bg=0x7f08000e;

        public static final int nq_store_listview_bg_sel=0x7f08000d;

        public static final int nq_store_tab_text=0x7f08000c;

        public static final int nq_store_tab_text_color_x=0x7f0800e2;

        public static final int nq_store_tab_text_sel=0x7f08000b;

        public static final int nq_tan=0x7f08005c;

        public static final int nq_teal=0x7f0800a8;

        public static final int nq_text_content_black=0x7f080015;

        public static final int nq_text_content_title_blue=0x7f080014;

        public static final int nq_text_gray=0x7f080013;

        public static final int nq_text_store_column_title=0x7f080011;

        public static final int nq_text_store_column_title_selected=0x7f080012;

        public static final int nq_text_store_detail_item=0x7f080018;

        public static final int nq_text_store_detail_outline=0x7f080017;

        public static final int nq_text_store_detail_title=0x7f080016;

        public static final int nq_text_stub=0x7f08001d;

        public static final int nq_thistle=0x7f080059;

        public static final int nq_tomato=0x7f080038;

        public static final int nq_transparent=0x7f080004;

        public static final int nq_turquoise=0x7f080096;

        public static final int nq_violet=0x7f08004e;

        public static final int nq_wheat=0x7f080046;

        public static final int nq_white=0x7f080000;

        public static final int nq_whitesmoke=0x7f080044;

        public static final int nq_yellow=0x7f080022;

        public static final int snag_callout_color=0x7f0800cb;

        public static final int toast_text_color=0x7f0800d1;

        public static final int uncertain_gesture_color=0x7f0800cd;

        public static final int white=0x7f0800d0;

        public static final int window_background=0x7f0800c6;
    }

    public static final class dimen {
        public static final int button_bar_height=0x7f0a0075;

        public static final int dialog_button_textSize=0x7f0a0065;

        public static final int dialog_content_textSize=0x7f0a0064;

        public static final int dialog_head_textSize=0x7f0a0063;

        public static final int drawer_appbar_font_size=0x7f0a0076;

        public static final int drawer_bottom_margin=0x7f0a0072;

        public static final int drawer_center_padding=0x7f0a0078;

        public static final int drawer_page_spacing=0x7f0a0077;

        public static final int drawer_widget_bottom_offset=0x7f0a0039;

        public static final int drawer_widget_title_height=0x7f0a0073;

        public static final int drawer_widget_title_margin_left=0x7f0a0074;

        public static final int dynamic_icon_font_size=0x7f0a003a;

        public static final int lf_app_icon_cell_shadow_height=0x7f0a0045;

        public static final int lf_app_icon_cell_shadow_offset_bottom=0x7f0a0046;

        public static final int lf_app_icon_cell_shadow_width=0x7f0a0044;

        public static final int lf_app_icon_size=0x7f0a0042;

        public static final int lf_celllayout_margin_bottom=0x7f0a002a;

        public static final int lf_celllayout_margin_top=0x7f0a002b;

        public static final int lf_common_dialog_bottom_height=0x7f0a0026;

        public static final int lf_common_dialog_bottom_text_size=0x7f0a0023;

        public static final int lf_common_dialog_content_height=0x7f0a0025;

        public static final int lf_common_dialog_content_text_size=0x7f0a0022;

        public static final int lf_common_dialog_title_height=0x7f0a0024;

        public static final int lf_common_dialog_title_size=0x7f0a0021;

        public static final int lf_drawer_appbar_font_size=0x7f0a0037;

        public static final int lf_drawer_appbar_height=0x7f0a0036;

        public static final int lf_drawer_cell_height=0x7f0a004b;

        public static final int lf_drawer_cell_width=0x7f0a004a;

        public static final int lf_drawer_celllayout_margin_bottom=0x7f0a0034;

        public static final int lf_drawer_celllayout_margin_top=0x7f0a0035;

        public static final int lf_drawer_widget_height_offset=0x7f0a0052;

        public static final int lf_drawer_widget_icon_size=0x7f0a0038;

        public static final int lf_drawer_widget_title_margin_left=0x7f0a0032;

        public static final int lf_drawer_widget_title_margin_top=0x7f0a0033;

        public static final int lf_folder_extra_hight=0x7f0a003c;

        public static final int lf_folder_title=0x7f0a003d;

        public static final int lf_folder_title_hight=0x7f0a003b;

        public static final int lf_fontHeight=0x7f0a003e;

        public static final int lf_fontSize=0x7f0a003f;

        public static final int lf_half_drawer_cell_height=0x7f0a004f;

        public static final int lf_half_drawer_cell_width=0x7f0a004e;

        public static final int lf_half_drawer_widget_cell_height=0x7f0a0051;

        public static final int lf_half_drawer_widget_cell_width=0x7f0a0050;

        public static final int lf_hotseat_app_icon_cell_shadow_offset_bottom=0x7f0a0047;

        public static final int lf_hotseat_height=0x7f0a0028;

        public static final int lf_icon_text_margin=0x7f0a0043;

        public static final int lf_imageview_fontSize=0x7f0a0053;

        public static final int lf_indicator_height=0x7f0a0029;

        public static final int lf_menu_add_dialog_item_height=0x7f0a0057;

        public static final int lf_menu_add_dialog_item_left=0x7f0a005c;

        public static final int lf_menu_add_dialog_item_text_size=0x7f0a005a;

        public static final int lf_menu_add_dialog_market_item_height=0x7f0a0058;

        public static final int lf_menu_add_dialog_market_item_left=0x7f0a005e;

        public static final int lf_menu_add_dialog_market_item_top=0x7f0a005d;

        public static final int lf_menu_add_dialog_market_text_size=0x7f0a005b;

        public static final int lf_menu_add_dialog_title_height=0x7f0a0056;

        public static final int lf_menu_add_dialog_title_text_size=0x7f0a0059;

        public static final int lf_menu_add_dialog_width=0x7f0a0055;

        public static final int lf_scroll_zone=0x7f0a002c;

        public static final int lf_settings_basic_setting_height=0x7f0a0094;

        public static final int lf_settings_list_dialog_button_height=0x7f0a0060;

        public static final int lf_settings_list_dialog_item_height=0x7f0a0062;

        public static final int lf_settings_list_dialog_text_size=0x7f0a005f;

        public static final int lf_settings_list_dialog_title_height=0x7f0a0061;

        public static final int lf_shadowHeight=0x7f0a002d;

        public static final int lf_shadowWidth=0x7f0a002e;

        public static final int lf_tab_imageview_fontSize=0x7f0a0054;

        public static final int lf_uninstall_text_font_size=0x7f0a0031;

        public static final int lf_widget_click_padding=0x7f0a002f;

        public static final int lf_widget_cts_padding=0x7f0a0030;

        public static final int lf_widget_fontSize=0x7f0a0040;

        public static final int lf_widget_list_dialog_button_height=0x7f0a0067;

        public static final int lf_widget_list_dialog_title_height=0x7f0a0066;

        public static final int lf_widget_rank_fontSize=0x7f0a0041;

        public static final int lf_widget_title_text_size=0x7f0a0068;

        public static final int lf_workspace_cell_height=0x7f0a0049;

        public static final int lf_workspace_cell_width=0x7f0a0048;

        public static final int lf_workspace_widget_cell_height=0x7f0a004d;

        public static final int lf_workspace_widget_cell_width=0x7f0a004c;

        public static final int live_config_center_text_font_size=0x7f0a007b;

        public static final int live_config_center_text_lqwallpaper_size=0x7f0a007c;

        public static final int live_config_center_widget_edit_content_size=0x7f0a0083;

        public static final int live_config_center_widget_edit_title_size=0x7f0a0082;

        public static final int live_confirm_view_button_height=0x7f0a0088;

        public static final int live_confirm_view_button_size=0x7f0a0086;

        public static final int live_confirm_view_button_width=0x7f0a0087;

        public static final int live_confirm_view_content_size=0x7f0a0085;

        public static final int live_confirm_view_height=0x7f0a007d;

        public static final int live_confirm_view_height_addsamewidgetview=0x7f0a007f;

        public static final int live_confirm_view_height_confirmbreak=0x7f0a007e;

        public static final int live_confirm_view_height_weatherrequestnetwork=0x7f0a0080;

        public static final int live_confirm_view_title_size=0x7f0a0084;

        public static final int live_confirm_view_weight_edit_height=0x7f0a0081;

        public static final int live_dashicon_arrow_Padding=0x7f0a008b;

        public static final int live_dashicon_padding=0x7f0a008a;

        public static final int live_drawerconfig_setting_ok_height=0x7f0a008d;

        public static final int live_drawerconfig_setting_ok_width=0x7f0a008c;

        public static final int live_guide_fontSize=0x7f0a0079;

        public static final int live_half_drawer_marging_bottom=0x7f0a007a;

        public static final int live_menu_text_size=0x7f0a008e;

        public static final int live_settings_default_desktop_logo_text_size=0x7f0a0097;

        public static final int live_settings_default_desktop_text_size=0x7f0a0096;

        public static final int live_settings_header_bar_height=0x7f0a0092;

        public static final int live_settings_header_line_view_height=0x7f0a0093;

        public static final int live_settings_item_height=0x7f0a0091;

        public static final int live_settings_switch_right=0x7f0a0090;

        public static final int live_settings_title_text_size=0x7f0a008f;

        public static final int live_settings_title_title_size=0x7f0a0095;

        public static final int live_task_killer_ttf_size=0x7f0a0089;

        public static final int lq_commonui_dialog_button_textSize=0x7f0a009a;

        public static final int lq_commonui_dialog_content_textSize=0x7f0a0099;

        public static final int lq_commonui_dialog_head_textSize=0x7f0a0098;

        public static final int lq_widget_text_size=0x7f0a0069;

        public static final int nq_app_detail_page_margin=0x7f0a0001;

        public static final int nq_app_detail_pager_margin=0x7f0a0000;

        public static final int nq_detail_preview_height=0x7f0a0005;

        public static final int nq_download_bottom=0x7f0a0019;

        public static final int nq_download_wh=0x7f0a0020;

        public static final int nq_menu_item_height=0x7f0a0012;

        public static final int nq_menu_tit_bar_height=0x7f0a0011;

        public static final int nq_menu_tit_left=0x7f0a0013;

        public static final int nq_pop_atten_margin_top=0x7f0a0015;

        public static final int nq_pop_margin=0x7f0a0014;

        public static final int nq_section_height=0x7f0a001a;

        public static final int nq_t_12=0x7f0a0006;

        public static final int nq_t_14=0x7f0a0007;

        public static final int nq_t_16=0x7f0a0008;

        public static final int nq_t_18=0x7f0a0009;

        public static final int nq_t_20=0x7f0a000a;

        public static final int nq_t_22=0x7f0a000b;

        public static final int nq_textSize_26=0x7f0a000d;

        public static final int nq_textSize_30=0x7f0a000c;

        public static final int nq_theme_item_height=0x7f0a0003;

        public static final int nq_theme_item_width=0x7f0a0002;

        public static final int nq_theme_virepage_item_height=0x7f0a0004;

        public static final int nq_updatebar_content_height=0x7f0a000f;

        public static final int nq_updatebar_height=0x7f0a000e;

        public static final int nq_updatebar_padding=0x7f0a0010;

        public static final int nq_wallpaper_four_height=0x7f0a001e;

        public static final int nq_wallpaper_four_margin=0x7f0a001f;

        public static final int nq_wallpaper_four_width=0x7f0a001d;

        public static final int nq_wallpaper_padding=0x7f0a001c;

        public static final int nq_wallpaper_padding_lr=0x7f0a001b;

        public static final int nq_wallpaper_three_height=0x7f0a0017;

        public static final int nq_wallpaper_three_margin=0x7f0a0018;

        public static final int nq_wallpaper_three_width=0x7f0a0016;

        public static final int status_bar_height=0x7f0a0027;

        public static final int theme_detail_preview_height=0x7f0a009f;

        public static final int theme_detail_preview_width=0x7f0a009e;

        public static final int theme_preview_height=0x7f0a009d;

        public static final int theme_preview_width=0x7f0a009c;

        public static final int theme_title_height=0x7f0a009b;

        public static final int venus_app_icon_size=0x7f0a006a;

        public static final int venus_cellHeight=0x7f0a006b;

        public static final int venus_cellWidth=0x7f0a006c;

        public static final int venus_deleteDropTargetHeight=0x7f0a0071;

        public static final int venus_fontHeight=0x7f0a006e;

        public static final int venus_fontSize=0x7f0a006d;

        public static final int venus_shadowHeight=0x7f0a006f;

        public static final int venus_shadowWidth=0x7f0a0070;
    }

    public static final class drawable {
        public static final int bg_appwidget_error=0x7f020000;

        public static final int btn_alpha_cancel=0x7f020001;

        public static final int btn_alpha_confirm=0x7f020002;

        public static final int btn_cancel_click=0x7f020003;

        public static final int btn_cancle_normal=0x7f020004;

        public static final int btn_confirm_click=0x7f020005;

        public static final int btn_confirm_nor=0x7f020006;

        public static final int dashicon_bg=0x7f020007;

        public static final int dashicon_front=0x7f020008;

        public static final int desksetting_about_check_update=0x7f020009;

        public static final int desksetting_backup_title_back=0x7f02000a;

        public static final int desksetting_backup_title_restore=0x7f02000b;

        public static final int desksetting_copyright_icon=0x7f02000c;

        public static final int desksetting_item_arrows=0x7f02000d;

        public static final int desksetting_restore_defaults=0x7f02000e;

        public static final int dialog_bg=0x7f02000f;

        public static final int dialog_full_holo_light=0x7f020010;

        public static final int effect_bigfan=0x7f020011;

        public static final int effect_cascade=0x7f020012;

        public static final int effect_crossflip=0x7f020013;

        public static final int effect_crystal=0x7f020014;

        public static final int effect_fan=0x7f020015;

        public static final int effect_flip3d=0x7f020016;

        public static final int effect_flip_z=0x7f020017;

        public static final int effect_inbox=0x7f020018;

        public static final int effect_outbox=0x7f020019;

        public static final int effect_outbox_z=0x7f02001a;

        public static final int effect_random=0x7f02001b;

        public static final int effect_rock=0x7f02001c;

        public static final int effect_standard=0x7f02001d;

        public static final int effect_wave=0x7f02001e;

        public static final int emerge=0x7f02001f;

        public static final int fold_bg=0x7f020020;

        public static final int folder_rename_btn_ok=0x7f020021;

        public static final int folder_setting_confirm_n=0x7f020022;

        public static final int folder_setting_confirm_n_r=0x7f020023;

        public static final int folder_setting_confirm_p=0x7f020024;

        public static final int ic_launcher=0x7f020025;

        public static final int ic_launcher_application=0x7f020026;

        public static final int ic_launcher_appwidget=0x7f020027;

        public static final int ic_launcher_clear=0x7f020028;

        public static final int ic_launcher_folder=0x7f020029;

        public static final int ic_launcher_localtheme=0x7f02002a;

        public static final int ic_launcher_shortcut=0x7f02002b;

        public static final int ic_launcher_wallpaper=0x7f02002c;

        public static final int ic_pulltorefresh_arrow=0x7f02002d;

        public static final int indian_flying_carpet=0x7f02002e;

        public static final int just_visiting=0x7f02002f;

        public static final int kaleidoscope=0x7f020030;

        public static final int lf_btn_cancel_normal=0x7f020031;

        public static final int lf_btn_cancel_pressed=0x7f020032;

        public static final int lf_common_dialog_bottom_background=0x7f020033;

        public static final int lf_common_dialog_content_background=0x7f020034;

        public static final int lf_common_dialog_divide=0x7f020035;

        public static final int lf_common_dialog_head_background=0x7f020036;

        public static final int lf_common_dialog_left_buttom=0x7f020037;

        public static final int lf_common_dialog_left_buttom_pressed=0x7f020038;

        public static final int lf_common_dialog_right_buttom=0x7f020039;

        public static final int lf_common_dialog_right_buttom_pressed=0x7f02003a;

        public static final int lf_commonui_dialog_bg=0x7f02003b;

        public static final int lf_default_widget_preview_holo=0x7f02003c;

        public static final int lf_menu_add_dialog_application_icon=0x7f02003d;

        public static final int lf_menu_add_dialog_bg=0x7f02003e;

        public static final int lf_menu_add_dialog_hide_item_normal_bg=0x7f02003f;

        public static final int lf_menu_add_dialog_hide_item_pressed_bg=0x7f020040;

        public static final int lf_menu_add_dialog_item_bg=0x7f020041;

        public static final int lf_menu_add_dialog_item_focus=0x7f020042;

        public static final int lf_menu_add_dialog_item_line=0x7f020043;

        public static final int lf_menu_add_dialog_item_normal=0x7f020044;

        public static final int lf_menu_add_dialog_last_item_bg=0x7f020045;

        public static final int lf_menu_add_dialog_last_item_focus=0x7f020046;

        public static final int lf_menu_add_dialog_last_item_normal=0x7f020047;

        public static final int lf_menu_add_dialog_market_icon=0x7f020048;

        public static final int lf_menu_add_dialog_market_item_bg=0x7f020049;

        public static final int lf_menu_add_dialog_shortcut_icon=0x7f02004a;

        public static final int lf_menu_add_dialog_theme_icon=0x7f02004b;

        public static final int lf_menu_add_dialog_wallpaper_icon=0x7f02004c;

        public static final int lf_menu_add_dialog_widget_icon=0x7f02004d;

        public static final int lf_settings_back=0x7f02004e;

        public static final int lf_settings_back_normal=0x7f02004f;

        public static final int lf_settings_back_pressed=0x7f020050;

        public static final int lf_settings_background=0x7f020051;

        public static final int lf_settings_checkbox_off=0x7f020052;

        public static final int lf_settings_checkbox_off_pressed=0x7f020053;

        public static final int lf_settings_checkbox_on=0x7f020054;

        public static final int lf_settings_checkbox_on_pressed=0x7f020055;

        public static final int lf_settings_copyright_information=0x7f020056;

        public static final int lf_settings_item_arrows=0x7f020057;

        public static final int lf_settings_item_arrows_normal=0x7f020058;

        public static final int lf_settings_item_arrows_pressed=0x7f020059;

        public static final int lf_settings_item_bg=0x7f02005a;

        public static final int lf_settings_item_bg_normal=0x7f02005b;

        public static final int lf_settings_item_bg_pressed=0x7f02005c;

        public static final int lf_settings_item_check_update=0x7f02005d;

        public static final int lf_settings_item_check_update_normal=0x7f02005e;

        public static final int lf_settings_item_check_update_pressed=0x7f02005f;

        public static final int lf_settings_item_first_bg=0x7f020060;

        public static final int lf_settings_item_first_bg_normal=0x7f020061;

        public static final int lf_settings_item_first_bg_pressed=0x7f020062;

        public static final int lf_settings_item_last_bg=0x7f020063;

        public static final int lf_settings_item_last_bg_normal=0x7f020064;

        public static final int lf_settings_item_last_bg_pressed=0x7f020065;

        public static final int lf_settings_item_middle_bg=0x7f020066;

        public static final int lf_settings_item_middle_bg_normal=0x7f020067;

        public static final int lf_settings_item_middle_bg_pressed=0x7f020068;

        public static final int lf_settings_list_dialog_back=0x7f020069;

        public static final int lf_settings_list_dialog_button_cancel=0x7f02006a;

        public static final int lf_settings_list_dialog_button_cancel_normal=0x7f02006b;

        public static final int lf_settings_list_dialog_button_cancel_pressed=0x7f02006c;

        public static final int lf_settings_list_dialog_checkbox_drawable=0x7f02006d;

        public static final int lf_settings_list_dialog_list_divider=0x7f02006e;

        public static final int lf_settings_list_dialog_list_scrollbar=0x7f02006f;

        public static final int lf_settings_list_dialog_list_selector_bg=0x7f020070;

        public static final int lf_settings_list_dialog_title_bg=0x7f020071;

        public static final int lf_settings_switch_bg_holo_dark_off=0x7f020072;

        public static final int lf_settings_switch_bg_holo_dark_on=0x7f020073;

        public static final int lf_settings_switch_inner_holo_dark=0x7f020074;

        public static final int lf_settings_switch_thumb_holo_dark_off=0x7f020075;

        public static final int lf_settings_switch_thumb_holo_dark_pressed=0x7f020076;

        public static final int lf_settings_titlebar_bg=0x7f020077;

        public static final int lf_settings_titlebar_line=0x7f020078;

        public static final int lf_toast_bg=0x7f020079;

        public static final int lf_toast_set_wallpaper_bg=0x7f02007a;

        public static final int lf_widget_dialog_title_bg=0x7f02007b;

        public static final int lf_widget_list_btn_cancel=0x7f02007c;

        public static final int lf_widget_list_divider=0x7f02007d;

        public static final int lf_widget_list_scrollbar=0x7f02007e;

        public static final int lf_widget_list_selector_bg=0x7f02007f;

        public static final int live_guide_bg=0x7f020080;

        public static final int livewallpaper=0x7f020081;

        public static final int logo=0x7f020082;

        public static final int lq_theme_background=0x7f020083;

        public static final int lq_theme_background_focus=0x7f020084;

        public static final int lq_theme_background_normal=0x7f020085;

        public static final int lq_theme_download=0x7f020086;

        public static final int lq_theme_download_focus=0x7f020087;

        public static final int lq_theme_download_normal=0x7f020088;

        public static final int lq_theme_manager_background=0x7f020089;

        public static final int lq_theme_title_bg=0x7f02008a;

        public static final int lq_toast_background=0x7f02008b;

        public static final int no_special_effects=0x7f02008c;

        public static final int nq_app_icon=0x7f02008d;

        public static final int nq_app_normal=0x7f02008e;

        public static final int nq_app_selected=0x7f02008f;

        public static final int nq_appgame_widget_app_line=0x7f020090;

        public static final int nq_appgame_widget_banner_backpages_bg=0x7f020091;

        public static final int nq_appgame_widget_banner_bg=0x7f020092;

        public static final int nq_appgame_widget_base=0x7f020093;

        public static final int nq_appgame_widget_base_bottom=0x7f020094;

        public static final int nq_appgame_widget_bottom_bg_light=0x7f020095;

        public static final int nq_appgame_widget_bottom_bg_selector=0x7f020096;

        public static final int nq_appgame_widget_golocker_new=0x7f020097;

        public static final int nq_appgame_widget_icon_backpages=0x7f020098;

        public static final int nq_appgame_widget_icon_bg=0x7f020099;

        public static final int nq_banner_empty=0x7f02009a;

        public static final int nq_banner_point_nomral=0x7f02009b;

        public static final int nq_banner_point_normal=0x7f02009c;

        public static final int nq_banner_point_selected=0x7f02009d;

        public static final int nq_btn_cancle=0x7f02009e;

        public static final int nq_btn_cancle_sel=0x7f02009f;

        public static final int nq_btn_confirm=0x7f0200a0;

        public static final int nq_btn_orange=0x7f0200a1;

        public static final int nq_btn_orange_click=0x7f0200a2;

        public static final int nq_btn_orange_sel=0x7f0200a3;

        public static final int nq_btn_text_sel=0x7f0200a4;

        public static final int nq_btn_update_sel=0x7f0200a5;

        public static final int nq_button_bg=0x7f0200a6;

        public static final int nq_button_detail_style=0x7f0200a7;

        public static final int nq_button_press=0x7f0200a8;

        public static final int nq_buttonstyle=0x7f0200a9;

        public static final int nq_cancel_selected=0x7f0200aa;

        public static final int nq_cancel_unselected=0x7f0200ab;

        public static final int nq_cancle_normal=0x7f0200ac;

        public static final int nq_cancle_press=0x7f0200ad;

        public static final int nq_column_divider_line=0x7f0200ae;

        public static final int nq_column_line=0x7f0200af;

        public static final int nq_common_bg=0x7f0200b0;

        public static final int nq_confirm_selected=0x7f0200b1;

        public static final int nq_confirm_unselected=0x7f0200b2;

        public static final int nq_consume_icon=0x7f0200b3;

        public static final int nq_consume_list_sel=0x7f0200b4;

        public static final int nq_consumelist_normal=0x7f0200b5;

        public static final int nq_consumelist_press=0x7f0200b6;

        public static final int nq_cover_bg=0x7f0200b7;

        public static final int nq_current_icon=0x7f0200b8;

        public static final int nq_default_bg=0x7f0200b9;

        public static final int nq_detail_footer_progress_layer=0x7f0200ba;

        public static final int nq_dialog_white_bg=0x7f0200bb;

        public static final int nq_divide_line=0x7f0200bc;

        public static final int nq_down_normal=0x7f0200bd;

        public static final int nq_down_selected=0x7f0200be;

        public static final int nq_downlist_current=0x7f0200bf;

        public static final int nq_download_arrow=0x7f0200c0;

        public static final int nq_download_btn=0x7f0200c1;

        public static final int nq_download_btn_press=0x7f0200c2;

        public static final int nq_download_icon=0x7f0200c3;

        public static final int nq_download_progress=0x7f0200c4;

        public static final int nq_downloadcomplete_icon=0x7f0200c5;

        public static final int nq_downloading_five=0x7f0200c6;

        public static final int nq_downloading_four=0x7f0200c7;

        public static final int nq_downloading_one=0x7f0200c8;

        public static final int nq_downloading_three=0x7f0200c9;

        public static final int nq_downloading_two=0x7f0200ca;

        public static final int nq_empty=0x7f0200cb;

        public static final int nq_empty_normal=0x7f0200cc;

        public static final int nq_empty_selected=0x7f0200cd;

        public static final int nq_engine_btn_bg=0x7f0200ce;

        public static final int nq_expend_one=0x7f0200cf;

        public static final int nq_expend_three=0x7f0200d0;

        public static final int nq_expend_two=0x7f0200d1;

        public static final int nq_feedback_back=0x7f0200d2;

        public static final int nq_feedback_back_sel=0x7f0200d3;

        public static final int nq_feedback_backarrow=0x7f0200d4;

        public static final int nq_feedback_bg=0x7f0200d5;

        public static final int nq_flow_noti=0x7f0200d6;

        public static final int nq_foot_btn=0x7f0200d7;

        public static final int nq_fragment_cursor=0x7f0200d8;

        public static final int nq_fragment_cursor_sel=0x7f0200d9;

        public static final int nq_game_change=0x7f0200da;

        public static final int nq_game_change_normal=0x7f0200db;

        public static final int nq_game_change_selected=0x7f0200dc;

        public static final int nq_game_install=0x7f0200dd;

        public static final int nq_game_install_normal=0x7f0200de;

        public static final int nq_game_install_selected=0x7f0200df;

        public static final int nq_game_line_zte=0x7f0200e0;

        public static final int nq_game_ratingbar=0x7f0200e1;

        public static final int nq_game_shortcut=0x7f0200e2;

        public static final int nq_game_star_normal=0x7f0200e3;

        public static final int nq_game_star_selected=0x7f0200e4;

        public static final int nq_group_bg=0x7f0200e5;

        public static final int nq_icon_badgt_new=0x7f0200e6;

        public static final int nq_icon_badgt_new_big=0x7f0200e7;

        public static final int nq_icon_badgt_top=0x7f0200e8;

        public static final int nq_icon_badgt_top_big=0x7f0200e9;

        public static final int nq_icon_default=0x7f0200ea;

        public static final int nq_item_not_selected=0x7f0200eb;

        public static final int nq_item_selected=0x7f0200ec;

        public static final int nq_listview_bg=0x7f0200ed;

        public static final int nq_listview_bg_x=0x7f0200ee;

        public static final int nq_listview_divider_line=0x7f0200ef;

        public static final int nq_listview_divider_vertical_line=0x7f0200f0;

        public static final int nq_live=0x7f0200f1;

        public static final int nq_load_default=0x7f0200f2;

        public static final int nq_load_detail_default=0x7f0200f3;

        public static final int nq_loading_anim1=0x7f0200f4;

        public static final int nq_loading_anim2=0x7f0200f5;

        public static final int nq_loading_anim3=0x7f0200f6;

        public static final int nq_local_btn_sel=0x7f0200f7;

        public static final int nq_local_icon_normal=0x7f0200f8;

        public static final int nq_local_icon_press=0x7f0200f9;

        public static final int nq_locker_icon=0x7f0200fa;

        public static final int nq_locker_normal=0x7f0200fb;

        public static final int nq_locker_selected=0x7f0200fc;

        public static final int nq_login_icon=0x7f0200fd;

        public static final int nq_logout_icon=0x7f0200fe;

        public static final int nq_md_category_background=0x7f0200ff;

        public static final int nq_menu_item_bg=0x7f020100;

        public static final int nq_menu_select=0x7f020101;

        public static final int nq_more_icon=0x7f020102;

        public static final int nq_must_install_no=0x7f020103;

        public static final int nq_must_mask_rectang=0x7f020104;

        public static final int nq_mustinstall_icon=0x7f020105;

        public static final int nq_navigation_bar_line=0x7f020106;

        public static final int nq_navigation_bg=0x7f020107;

        public static final int nq_no_network=0x7f020108;

        public static final int nq_no_network_normal=0x7f020109;

        public static final int nq_no_network_selected=0x7f02010a;

        public static final int nq_no_network_selected_bak=0x7f02010b;

        public static final int nq_noti_download_finish=0x7f02010c;

        public static final int nq_noti_ex_point=0x7f02010d;

        public static final int nq_noti_get_point=0x7f02010e;

        public static final int nq_noti_open=0x7f02010f;

        public static final int nq_notification_button_color=0x7f020110;

        public static final int nq_notification_expanded_download_icon=0x7f020111;

        public static final int nq_notification_expanded_unlike_icon=0x7f020112;

        public static final int nq_pic_bg=0x7f020113;

        public static final int nq_point_app_dialog_check=0x7f020114;

        public static final int nq_point_app_dialog_daizi=0x7f020115;

        public static final int nq_point_app_dialog_uncheck=0x7f020116;

        public static final int nq_point_btn=0x7f020117;

        public static final int nq_point_btn_press=0x7f020118;

        public static final int nq_point_btn_sel=0x7f020119;

        public static final int nq_point_center=0x7f02011a;

        public static final int nq_point_center_icon=0x7f02011b;

        public static final int nq_point_dialog_but_left=0x7f02011c;

        public static final int nq_point_dialog_but_right=0x7f02011d;

        public static final int nq_points_center_icon_normal=0x7f02011e;

        public static final int nq_points_center_icon_press=0x7f02011f;

        public static final int nq_pop_btn=0x7f020120;

        public static final int nq_pop_check_mark_def=0x7f020121;

        public static final int nq_pop_check_mark_select=0x7f020122;

        public static final int nq_preview_default=0x7f020123;

        public static final int nq_push_small_icon=0x7f020124;

        public static final int nq_ratingbar=0x7f020125;

        public static final int nq_ratingbar_selected=0x7f020126;

        public static final int nq_ratingbar_unselect=0x7f020127;

        public static final int nq_ratingbar_zte=0x7f020128;

        public static final int nq_ratingbar_zte_selected=0x7f020129;

        public static final int nq_ratingbar_zte_unselect=0x7f02012a;

        public static final int nq_select_line_two=0x7f02012b;

        public static final int nq_select_off=0x7f02012c;

        public static final int nq_select_on=0x7f02012d;

        public static final int nq_store_app_detail_bg=0x7f02012e;

        public static final int nq_store_app_detail_line=0x7f02012f;

        public static final int nq_store_app_download=0x7f020130;

        public static final int nq_store_app_download_press=0x7f020131;

        public static final int nq_store_app_download_x=0x7f020132;

        public static final int nq_store_app_downloading=0x7f020133;

        public static final int nq_store_app_downloading_press=0x7f020134;

        public static final int nq_store_app_downloading_x=0x7f020135;

        public static final int nq_store_app_install=0x7f020136;

        public static final int nq_store_app_install_normal=0x7f020137;

        public static final int nq_store_app_install_selected=0x7f020138;

        public static final int nq_store_app_open=0x7f020139;

        public static final int nq_store_app_open_normal=0x7f02013a;

        public static final int nq_store_app_open_selected=0x7f02013b;

        public static final int nq_store_detail_download=0x7f02013c;

        public static final int nq_store_detail_download_bg=0x7f02013d;

        public static final int nq_store_detail_download_press=0x7f02013e;

        public static final int nq_store_detail_download_sel=0x7f02013f;

        public static final int nq_store_detail_download_x=0x7f020140;

        public static final int nq_store_detail_progress_default=0x7f020141;

        public static final int nq_store_down=0x7f020142;

        public static final int nq_store_local=0x7f020143;

        public static final int nq_store_tab_app=0x7f020144;

        public static final int nq_store_tab_app_sel=0x7f020145;

        public static final int nq_store_tab_app_x=0x7f020146;

        public static final int nq_store_tab_bg=0x7f020147;

        public static final int nq_store_tab_bg_press=0x7f020148;

        public static final int nq_store_tab_bg_sel=0x7f020149;

        public static final int nq_store_tab_bg_x=0x7f02014a;

        public static final int nq_store_tab_local=0x7f02014b;

        public static final int nq_store_tab_local_sel=0x7f02014c;

        public static final int nq_store_tab_local_x=0x7f02014d;

        public static final int nq_store_tab_theme=0x7f02014e;

        public static final int nq_store_tab_theme_sel=0x7f02014f;

        public static final int nq_store_tab_theme_x=0x7f020150;

        public static final int nq_store_tab_wallpaper=0x7f020151;

        public static final int nq_store_tab_wallpaper_sel=0x7f020152;

        public static final int nq_store_tab_wallpaper_x=0x7f020153;

        public static final int nq_store_theme_name_bg=0x7f020154;

        public static final int nq_store_theme_wallpaper_used=0x7f020155;

        public static final int nq_store_title_back=0x7f020156;

        public static final int nq_store_title_back_press=0x7f020157;

        public static final int nq_store_title_back_sel=0x7f020158;

        public static final int nq_store_title_back_zte=0x7f020159;

        public static final int nq_store_title_bg=0x7f02015a;

        public static final int nq_store_title_btn_bg=0x7f02015b;

        public static final int nq_store_title_btn_bg_sel=0x7f02015c;

        public static final int nq_store_title_icon=0x7f02015d;

        public static final int nq_stub_bg=0x7f02015e;

        public static final int nq_stub_btn_cancel=0x7f02015f;

        public static final int nq_stub_btn_download=0x7f020160;

        public static final int nq_stub_btn_try_now=0x7f020161;

        public static final int nq_stub_cancel_normal=0x7f020162;

        public static final int nq_stub_cancel_selected=0x7f020163;

        public static final int nq_stub_line=0x7f020164;

        public static final int nq_stub_rating_normal=0x7f020165;

        public static final int nq_stub_rating_selected=0x7f020166;

        public static final int nq_stub_ratingbar=0x7f020167;

        public static final int nq_stub_you=0x7f020168;

        public static final int nq_switch_but=0x7f020169;

        public static final int nq_switch_off=0x7f02016a;

        public static final int nq_switch_on=0x7f02016b;

        public static final int nq_tab_bar=0x7f02016c;

        public static final int nq_tab_bar_line=0x7f02016d;

        public static final int nq_tab_btn_select=0x7f02016e;

        public static final int nq_tab_footer_bg=0x7f02016f;

        public static final int nq_tanhao=0x7f020170;

        public static final int nq_theme_detail_normal=0x7f020171;

        public static final int nq_theme_detail_press=0x7f020172;

        public static final int nq_theme_detail_sel=0x7f020173;

        public static final int nq_theme_icon=0x7f020174;

        public static final int nq_theme_normal=0x7f020175;

        public static final int nq_theme_selected=0x7f020176;

        public static final int nq_title_download_set=0x7f020177;

        public static final int nq_trynow_normal=0x7f020178;

        public static final int nq_trynow_selected=0x7f020179;

        public static final int nq_update_bg=0x7f02017a;

        public static final int nq_update_normal=0x7f02017b;

        public static final int nq_update_press=0x7f02017c;

        public static final int nq_wallpaper_icon=0x7f02017d;

        public static final int nq_wallpaper_normal=0x7f02017e;

        public static final int nq_wallpaper_selected=0x7f02017f;

        public static final int page_turning=0x7f020180;

        public static final int random=0x7f020181;

        public static final int switch_bg_disabled_off=0x7f020182;

        public static final int switch_bg_disabled_on=0x7f020183;

        public static final int switch_bg_off=0x7f020184;

        public static final int switch_bg_on=0x7f020185;

        public static final int theme_apply_theme_button=0x7f020186;

        public static final int theme_apply_theme_button_normal=0x7f020187;

        public static final int theme_apply_theme_button_pressed=0x7f020188;

        public static final int theme_cloud=0x7f020189;

        public static final int theme_current_theme_tick=0x7f02018a;

        public static final int theme_detail_apply_theme_button=0x7f02018b;

        public static final int theme_detail_apply_theme_normal=0x7f02018c;

        public static final int theme_detail_apply_theme_pressed=0x7f02018d;

        public static final int theme_detail_back=0x7f02018e;

        public static final int theme_detail_back_icon=0x7f02018f;

        public static final int theme_detail_devider=0x7f020190;

        public static final int theme_detail_shadow=0x7f020191;

        public static final int theme_go_to_clould_button_normal=0x7f020192;

        public static final int theme_go_to_clould_button_pressed=0x7f020193;

        public static final int theme_goto_cloud_button=0x7f020194;

        public static final int theme_item_title_bg=0x7f020195;

        public static final int theme_live_icon=0x7f020196;

        public static final int theme_logo=0x7f020197;

        public static final int theme_selected=0x7f020198;

        public static final int theme_title_bg=0x7f020199;

        public static final int themepreview=0x7f02019a;

        public static final int transparent_background=0x7f0201a2;

        public static final int weather_automatch=0x7f02019b;

        public static final int weather_cloudy=0x7f02019c;

        public static final int weather_none=0x7f02019d;

        public static final int weather_rainy=0x7f02019e;

        public static final int weather_snowy=0x7f02019f;

        public static final int weather_sunny=0x7f0201a0;

        public static final int widget_preview_tile=0x7f0201a1;
    }

    public static final class id {
        public static final int account_icon=0x7f070130;

        public static final int activity_name=0x7f0700d9;

        public static final int appgame_widget_41=0x7f070099;

        public static final int appgame_widget_bg=0x7f07009b;

        public static final int appgame_widget_bottom_view=0x7f0700a2;

        public static final int appgame_widget_button_app=0x7f0700a3;

        public static final int appgame_widget_button_setting=0x7f0700a6;

        public static final int appgame_widget_button_theme=0x7f0700a4;

        public static final int appgame_widget_button_wallpaper=0x7f0700a5;

        public static final int appgame_widget_icon_grid=0x7f07009c;

        public static final int appgame_widget_top_view=0x7f07009a;

        public static final int back=0x7f0700e2;

        public static final int bannerLayout=0x7f0700e9;

        public static final int bottom=0x7f070003;

        public static final int bottom_layout=0x7f07010f;

        public static final int btn_cancel=0x7f070097;

        public static final int btn_cancle=0x7f070122;

        public static final int btn_change=0x7f070101;

        public static final int btn_download=0x7f070098;

        public static final int btn_enterPointCenter=0x7f070121;

        public static final int btn_installAll=0x7f070123;

        public static final int btn_layout=0x7f070120;

        public static final int btn_local=0x7f0700f5;

        public static final int btn_widget=0x7f070143;

        public static final int buttonOK=0x7f07016b;

        public static final int buy=0x7f07011b;

        public static final int cancel=0x7f0700ae;

        public static final int check=0x7f070108;

        public static final int checkAll=0x7f070110;

        public static final int checkState=0x7f070115;

        public static final int check_mark=0x7f0700cc;

        public static final int choose_tv=0x7f07011f;

        public static final int click_to_load=0x7f0700d2;

        public static final int common_dialog_content_l=0x7f070075;

        public static final int consume_point=0x7f0700ad;

        public static final int cover=0x7f0700ce;

        public static final int current_point=0x7f0700d3;

        public static final int custom_title_layout=0x7f0700d5;

        public static final int deleteRL=0x7f0700ba;

        public static final int delete_info=0x7f0700d0;

        public static final int detail_layout=0x7f0700bf;

        public static final int dividLine=0x7f0700bc;

        public static final int doller=0x7f070125;

        public static final int downState=0x7f0700e0;

        public static final int down_layout=0x7f07012b;

        public static final int down_times_intro=0x7f0700b5;

        public static final int download=0x7f0700d4;

        public static final int download_empty=0x7f0700dc;

        public static final int download_layout=0x7f0700c7;

        public static final int download_list=0x7f0700da;

        public static final int editTextName=0x7f07016a;

        public static final int empty_layout=0x7f070112;

        public static final int empty_tv=0x7f070114;

        public static final int expanded_notification_actions=0x7f07013a;

        public static final int expanded_notification_seperator_line=0x7f070139;

        public static final int expend=0x7f070132;

        public static final int expend_layout=0x7f070131;

        public static final int experiod_points=0x7f070134;

        public static final int feedback_btn=0x7f07010b;

        public static final int feedback_contact=0x7f0700e4;

        public static final int feedback_content=0x7f0700e3;

        public static final int fl_parent=0x7f07008d;

        public static final int fragement_application=0x7f070149;

        public static final int fragement_color=0x7f0700fc;

        public static final int fragement_locker=0x7f07014a;

        public static final int fragement_theme=0x7f0700fd;

        public static final int fragement_wallpaper=0x7f0700fe;

        public static final int getMoreLayout=0x7f07010e;

        public static final int go_back=0x7f070160;

        public static final int header_index=0x7f0700c2;

        public static final int header_parent=0x7f070145;

        public static final int header_text=0x7f070144;

        public static final int horizontal=0x7f07000d;

        public static final int ib_apply=0x7f0700bd;

        public static final int ib_delete=0x7f0700bb;

        public static final int ib_download=0x7f070081;

        public static final int icon=0x7f0700d7;

        public static final int image=0x7f0700a7;

        public static final int imageFive=0x7f0700a1;

        public static final int imageFour=0x7f0700a0;

        public static final int imageOne=0x7f07009d;

        public static final int imageThree=0x7f07009f;

        public static final int imageTwo=0x7f07009e;

        public static final int image_locker=0x7f070159;

        public static final int image_theme=0x7f070151;

        public static final int image_tip=0x7f07014d;

        public static final int image_wallpaper=0x7f070155;

        public static final int indicator=0x7f07006b;

        public static final int install=0x7f070111;

        public static final int install_no=0x7f070113;

        public static final int itemFour=0x7f07011a;

        public static final int itemOne=0x7f070117;

        public static final int itemThree=0x7f070119;

        public static final int itemTwo=0x7f070118;

        public static final int iv=0x7f07010c;

        public static final int iv_apply=0x7f0700df;

        public static final int iv_back=0x7f0700d6;

        public static final int iv_bottom=0x7f0700b3;

        public static final int iv_divider_vertical=0x7f07008a;

        public static final int iv_download=0x7f07008c;

        public static final int iv_empty=0x7f0700cb;

        public static final int iv_footer_loading=0x7f070106;

        public static final int iv_icon=0x7f07007a;

        public static final int iv_left_top=0x7f0700b2;

        public static final int iv_loading_anim=0x7f0700c8;

        public static final int iv_new=0x7f0700be;

        public static final int iv_nonetwork=0x7f0700ca;

        public static final int iv_preview=0x7f070085;

        public static final int iv_you=0x7f07008f;

        public static final int left=0x7f070000;

        public static final int less_point=0x7f07011e;

        public static final int lf_common_dialog_bottom_layout=0x7f070014;

        public static final int lf_common_dialog_button_cancel=0x7f070015;

        public static final int lf_common_dialog_button_ok=0x7f070016;

        public static final int lf_common_dialog_content_layout=0x7f070011;

        public static final int lf_common_dialog_content_text=0x7f070012;

        public static final int lf_common_dialog_head=0x7f07000e;

        public static final int lf_common_dialog_head_bottom_divide=0x7f070013;

        public static final int lf_common_dialog_head_top_divide=0x7f070010;

        public static final int lf_common_dialog_title_text=0x7f07000f;

        public static final int lf_menu_add_dialog_application_icon=0x7f070022;

        public static final int lf_menu_add_dialog_application_layout=0x7f070021;

        public static final int lf_menu_add_dialog_application_text=0x7f070023;

        public static final int lf_menu_add_dialog_bg_layout=0x7f070017;

        public static final int lf_menu_add_dialog_layout=0x7f070018;

        public static final int lf_menu_add_dialog_market_icon=0x7f07002b;

        public static final int lf_menu_add_dialog_market_layout=0x7f07002a;

        public static final int lf_menu_add_dialog_market_text=0x7f07002c;

        public static final int lf_menu_add_dialog_shortcut_icon=0x7f07001f;

        public static final int lf_menu_add_dialog_shortcut_text=0x7f070020;

        public static final int lf_menu_add_dialog_shoutcut_layout=0x7f07001e;

        public static final int lf_menu_add_dialog_theme_icon=0x7f070028;

        public static final int lf_menu_add_dialog_theme_layout=0x7f070027;

        public static final int lf_menu_add_dialog_theme_text=0x7f070029;

        public static final int lf_menu_add_dialog_title=0x7f07001a;

        public static final int lf_menu_add_dialog_title_layout=0x7f070019;

        public static final int lf_menu_add_dialog_wallpaper_icon=0x7f070025;

        public static final int lf_menu_add_dialog_wallpaper_layout=0x7f070024;

        public static final int lf_menu_add_dialog_wallpaper_text=0x7f070026;

        public static final int lf_menu_add_dialog_widget_icon=0x7f07001c;

        public static final int lf_menu_add_dialog_widget_layout=0x7f07001b;

        public static final int lf_menu_add_dialog_widget_text=0x7f07001d;

        public static final int lf_settings_choose_enterdrawer_dialog_list=0x7f07003c;

        public static final int lf_settings_choose_enterdrawer_transition_dialog_bottom=0x7f07003d;

        public static final int lf_settings_choose_enterdrawer_transition_dialog_button_cancel=0x7f07003e;

        public static final int lf_settings_choose_enterdrawer_transition_dialog_content=0x7f07003b;

        public static final int lf_settings_choose_enterdrawer_transition_dialog_divideline=0x7f07003a;

        public static final int lf_settings_choose_enterdrawer_transition_dialog_title=0x7f070039;

        public static final int lf_settings_choose_enterdrawer_transition_dialog_title_layout=0x7f070038;

        public static final int lf_settings_choose_enterdrawer_transition_layout=0x7f070037;

        public static final int lf_settings_choose_nature_effect__dialog_title=0x7f070041;

        public static final int lf_settings_choose_nature_effect_dialog_bottom=0x7f070045;

        public static final int lf_settings_choose_nature_effect_dialog_button_cancel=0x7f070046;

        public static final int lf_settings_choose_nature_effect_dialog_content=0x7f070043;

        public static final int lf_settings_choose_nature_effect_dialog_divideline=0x7f070042;

        public static final int lf_settings_choose_nature_effect_dialog_list=0x7f070044;

        public static final int lf_settings_choose_nature_effect_dialog_title_layout=0x7f070040;

        public static final int lf_settings_choose_nature_effect_layout=0x7f07003f;

        public static final int lf_settings_item_divider_layout=0x7f070047;

        public static final int lf_settings_list_dialog_bottom=0x7f070035;

        public static final int lf_settings_list_dialog_button_cancel=0x7f070036;

        public static final int lf_settings_list_dialog_checkbox=0x7f07002e;

        public static final int lf_settings_list_dialog_content=0x7f070033;

        public static final int lf_settings_list_dialog_divideline=0x7f070032;

        public static final int lf_settings_list_dialog_icon=0x7f07002d;

        public static final int lf_settings_list_dialog_list=0x7f070034;

        public static final int lf_settings_list_dialog_list_layout=0x7f07002f;

        public static final int lf_settings_list_dialog_title=0x7f070031;

        public static final int lf_settings_list_dialog_title_layout=0x7f070030;

        public static final int lf_widget_content=0x7f070050;

        public static final int lf_widget_dialog_title=0x7f07004e;

        public static final int lf_widget_divideline=0x7f07004f;

        public static final int lf_widget_list=0x7f070051;

        public static final int lf_widget_list_bottom=0x7f070052;

        public static final int lf_widget_list_button_cancel=0x7f070053;

        public static final int lf_widget_list_layout=0x7f07004c;

        public static final int lf_widget_title_layout=0x7f07004d;

        public static final int line=0x7f0700d8;

        public static final int line_four=0x7f07015b;

        public static final int line_one=0x7f07014f;

        public static final int line_three=0x7f070157;

        public static final int line_two=0x7f070153;

        public static final int list=0x7f0700d1;

        public static final int listView=0x7f070147;

        public static final int list_item=0x7f0700c1;

        public static final int live_settings_back=0x7f070055;

        public static final int live_settings_header_bar=0x7f070054;

        public static final int live_settings_key_backup=0x7f070056;

        public static final int live_settings_key_backup_summary=0x7f070058;

        public static final int live_settings_key_backup_title=0x7f070057;

        public static final int live_settings_key_restore=0x7f070059;

        public static final int live_settings_key_restore_summary=0x7f07005b;

        public static final int live_settings_key_restore_title=0x7f07005a;

        public static final int live_settings_restore_defaults=0x7f07005d;

        public static final int live_settings_restore_defaults_layout=0x7f07005c;

        public static final int live_settings_restore_defaults_summary=0x7f07005e;

        public static final int ll1=0x7f070126;

        public static final int ll_app=0x7f070078;

        public static final int ll_app_outline=0x7f070079;

        public static final int ll_app_preview=0x7f07007e;

        public static final int ll_banner_error=0x7f0700ed;

        public static final int ll_banner_loading=0x7f0700ee;

        public static final int ll_banner_point=0x7f0700ec;

        public static final int ll_column=0x7f0700a8;

        public static final int ll_content=0x7f070077;

        public static final int ll_icon=0x7f07008e;

        public static final int ll_load_failed=0x7f0700c9;

        public static final int ll_main=0x7f070141;

        public static final int ll_no_content=0x7f0700db;

        public static final int ll_viewpager_view=0x7f070087;

        public static final int loading=0x7f070086;

        public static final int localThemeGridView=0x7f070069;

        public static final int lq_commonui_dialog_button_cancel=0x7f07016d;

        public static final int lq_commonui_dialog_button_ok=0x7f07016e;

        public static final int lq_commonui_dialog_content=0x7f07016c;

        public static final int lq_commonui_dialog_head=0x7f070073;

        public static final int lq_commonui_dialog_title_text=0x7f070074;

        public static final int lq_commonui_fargment_body_layout=0x7f07005f;

        public static final int lq_remote_theme_getmore=0x7f070071;

        public static final int lq_widget_item_icon=0x7f07004a;

        public static final int lq_widget_item_text=0x7f07004b;

        public static final int lq_widget_linearlayout=0x7f070049;

        public static final int lv_list=0x7f070088;

        public static final int mdActiveViewPosition=0x7f070009;

        public static final int mdContent=0x7f070004;

        public static final int mdMenu=0x7f070005;

        public static final int md__content=0x7f070006;

        public static final int md__drawer=0x7f070008;

        public static final int md__menu=0x7f070007;

        public static final int md__translationX=0x7f07000a;

        public static final int md__translationY=0x7f07000b;

        public static final int menuDrawer=0x7f070109;

        public static final int more=0x7f07006a;

        public static final int name=0x7f070116;

        public static final int notification_expanded_big_image=0x7f070137;

        public static final int notification_expanded_download=0x7f07013e;

        public static final int notification_expanded_download_imageview=0x7f07013f;

        public static final int notification_expanded_download_textview=0x7f070140;

        public static final int notification_expanded_summary=0x7f070138;

        public static final int notification_expanded_unlike=0x7f07013b;

        public static final int notification_expanded_unlike_imageview=0x7f07013c;

        public static final int notification_expanded_unlike_textview=0x7f07013d;

        public static final int nq_list_item_col_0=0x7f0700c3;

        public static final int nq_list_item_col_1=0x7f0700c4;

        public static final int nq_list_item_col_2=0x7f0700c5;

        public static final int nq_list_item_col_3=0x7f0700c6;

        public static final int nq_list_item_detail0=0x7f070102;

        public static final int nq_list_item_detail1=0x7f070103;

        public static final int nq_list_item_detail2=0x7f070104;

        public static final int nq_list_item_detail3=0x7f070105;

        public static final int nq_point_list_dialog_item0=0x7f070127;

        public static final int nq_point_list_dialog_item1=0x7f070128;

        public static final int nq_point_list_dialog_item2=0x7f070129;

        public static final int nq_point_list_dialog_item3=0x7f07012a;

        public static final int nq_theme_list_item0=0x7f07015c;

        public static final int nq_theme_list_item1=0x7f07015d;

        public static final int nq_theme_list_item2=0x7f07015e;

        public static final int nq_wallpaper_list_item0=0x7f070161;

        public static final int nq_wallpaper_list_item1=0x7f070162;

        public static final int nq_wallpaper_list_item2=0x7f070163;

        public static final int ok=0x7f0700cd;

        public static final int pager=0x7f07006c;

        public static final int pay_point=0x7f0700af;

        public static final int pay_sms=0x7f0700b0;

        public static final int pb_loading=0x7f0700ef;

        public static final int pb_progress=0x7f070082;

        public static final int point=0x7f070124;

        public static final int pointCenter=0x7f0700e7;

        public static final int pointNum=0x7f07012f;

        public static final int point_btn=0x7f07010a;

        public static final int point_layout=0x7f07012d;

        public static final int points=0x7f07012e;

        public static final int points_detail=0x7f070133;

        public static final int progressView=0x7f0700e1;

        public static final int pull_to_refresh_header=0x7f070165;

        public static final int pull_to_refresh_image=0x7f070167;

        public static final int pull_to_refresh_progress=0x7f070166;

        public static final int pull_to_refresh_text=0x7f070168;

        public static final int pull_to_refresh_updated_at=0x7f070169;

        public static final int rb_rate=0x7f07007d;

        public static final int remoteThemeGridView=0x7f070072;

        public static final int right=0x7f070002;

        public static final int rl_apply=0x7f0700b9;

        public static final int rl_banner=0x7f0700ea;

        public static final int rl_btn=0x7f070096;

        public static final int rl_detail=0x7f070091;

        public static final int rl_down_item=0x7f0700dd;

        public static final int rl_down_times=0x7f0700b4;

        public static final int rl_footer=0x7f070080;

        public static final int rl_game=0x7f0700ff;

        public static final int rl_mid=0x7f070089;

        public static final int rl_preview=0x7f070084;

        public static final int rl_size=0x7f0700b7;

        public static final int rl_top=0x7f0700b1;

        public static final int section_list_view=0x7f070148;

        public static final int size_intro=0x7f0700b8;

        public static final int smsContent=0x7f07011d;

        public static final int smsReceiver=0x7f07011c;

        public static final int submit=0x7f0700e5;

        public static final int subtitle=0x7f070136;

        public static final int tab_layout=0x7f07014b;

        public static final int tab_locker=0x7f070158;

        public static final int tab_theme=0x7f070150;

        public static final int tab_tip=0x7f07014c;

        public static final int tab_wallpaper=0x7f070154;

        public static final int text_locker=0x7f07015a;

        public static final int text_theme=0x7f070152;

        public static final int text_tip=0x7f07014e;

        public static final int text_wallpaper=0x7f070156;

        public static final int theme_apply=0x7f07006f;

        public static final int theme_back_button=0x7f070062;

        public static final int theme_current_tick=0x7f070070;

        public static final int theme_detail_apply_theme=0x7f070065;

        public static final int theme_detail_bottom=0x7f070064;

        public static final int theme_detail_image=0x7f070068;

        public static final int theme_detail_pager=0x7f070067;

        public static final int theme_detail_pager_layout=0x7f070066;

        public static final int theme_detail_relative_layout=0x7f070060;

        public static final int theme_detail_title=0x7f070061;

        public static final int theme_detail_title_text=0x7f070063;

        public static final int theme_privew=0x7f07006d;

        public static final int theme_title=0x7f07006e;

        public static final int tit=0x7f07010d;

        public static final int title=0x7f0700cf;

        public static final int title_layout=0x7f0700e6;

        public static final int top=0x7f070001;

        public static final int tv_column_new_colors=0x7f0700f3;

        public static final int tv_column_new_lockers=0x7f0700f6;

        public static final int tv_column_new_themes=0x7f0700f8;

        public static final int tv_column_new_wallpaper=0x7f0700fa;

        public static final int tv_column_new_wallpapers=0x7f0700a9;

        public static final int tv_column_top_apps=0x7f0700f2;

        public static final int tv_column_top_colors=0x7f0700f4;

        public static final int tv_column_top_games=0x7f0700f1;

        public static final int tv_column_top_lockers=0x7f0700f7;

        public static final int tv_column_top_themes=0x7f0700f9;

        public static final int tv_column_top_wallpaper=0x7f0700fb;

        public static final int tv_column_top_wallpapers=0x7f0700aa;

        public static final int tv_container=0x7f070146;

        public static final int tv_cursor=0x7f0700ab;

        public static final int tv_detail_header=0x7f070093;

        public static final int tv_divider=0x7f07008b;

        public static final int tv_down_times=0x7f0700b6;

        public static final int tv_downcount=0x7f070090;

        public static final int tv_download=0x7f070083;

        public static final int tv_downnum=0x7f0700c0;

        public static final int tv_footer_end=0x7f070107;

        public static final int tv_intro=0x7f070094;

        public static final int tv_loading=0x7f0700f0;

        public static final int tv_name=0x7f07007b;

        public static final int tv_points=0x7f07012c;

        public static final int tv_price=0x7f07015f;

        public static final int tv_size=0x7f07007c;

        public static final int tv_time=0x7f0700de;

        public static final int tv_widget_msg=0x7f070142;

        public static final int txt_dashbox_toast=0x7f070048;

        public static final int updatedialog_title=0x7f070076;

        public static final int v_line=0x7f070100;

        public static final int v_line1=0x7f070092;

        public static final int v_line2=0x7f070095;

        public static final int vertical=0x7f07000c;

        public static final int view_pager=0x7f07007f;

        public static final int vpLayout=0x7f0700e8;

        public static final int vp_banner=0x7f0700eb;

        public static final int vp_list=0x7f0700ac;

        public static final int vp_preview=0x7f070135;

        public static final int webview=0x7f070164;

        public static final int workspace=0x7f07016f;
    }

    public static final class integer {

        public static final int config_allAppsBatchLoadDelay=0x7f0d0000;

        public static final int config_allAppsBatchSize=0x7f0d0001;

        public static final int config_center_click_effect_type=0x7f0d0016;

        public static final int config_snap_animation_duration=0x7f0d0022;

        public static final int control_center_click_effect_type=0x7f0d0017;

        public static final int default_cell_count_x=0x7f0d0007;

        public static final int default_cell_count_y=0x7f0d0008;

        public static final int default_cell_x=0x7f0d0004;

        public static final int default_cell_y=0x7f0d0005;

        public static final int default_drawer_cell_count_x=0x7f0d0009;

        public static final int default_drawer_cell_count_y=0x7f0d000a;

        public static final int default_drawer_widget_cell_count_x=0x7f0d000b;

        public static final int default_drawer_widget_cell_count_y=0x7f0d000c;

        public static final int default_max_screen_count=0x7f0d0006;

        public static final int default_screen=0x7f0d0003;

        public static final int drawer_app_widget_type=0x7f0d0019;

        public static final int drawer_apps_order_type=0x7f0d001a;

        public static final int drawer_config_center_click_effect_type=0x7f0d0015;

        public static final int drawer_default_effect_id=0x7f0d000f;

        public static final int drawer_icon_click_effect_type=0x7f0d0014;

        public static final int edit_text_max_length=0x7f0d0018;

        public static final int enter_drawer_transition_animation=0x7f0d0010;

        public static final int folder_icon_click_effect_type=0x7f0d0012;

        public static final int font_offset=0x7f0d001b;

        public static final int hotseat_icon_click_effect_type=0x7f0d0013;

        public static final int lf_droptarget_offset=0x7f0d0021;

        public static final int lf_icon_text_lines=0x7f0d0020;

        public static final int lf_resource_pack_cache=0x7f0d0025;

        public static final int lf_resource_pack_max_page_count=0x7f0d0026;

        public static final int lf_resource_pack_type=0x7f0d0024;

        public static final int lf_resource_path=0x7f0d0023;

        public static final int lf_s3rd_icon_ratio=0x7f0d001d;

        public static final int lf_transparent_icon_precent=0x7f0d001e;

        public static final int lf_transparent_icon_ratio=0x7f0d001f;

        public static final int lf_uninstall_widgets_position=0x7f0d001c;

        public static final int live_config_center_item_height=0x7f0d002e;

        public static final int live_config_center_item_width=0x7f0d002d;

        public static final int live_drawer_default_effect_id=0x7f0d0029;

        public static final int live_workspace_default_effect_id=0x7f0d0028;

        public static final int lq_local_icons_theme_sum=0x7f0d002c;

        public static final int lq_local_wallpaper_sum=0x7f0d002b;

        public static final int lq_s3rd_icon_ratio=0x7f0d002f;

        public static final int lq_workspace_nature_effect_id=0x7f0d002a;

        public static final int screen_count=0x7f0d0002;

        public static final int toast_message_away_from_bottom=0x7f0d0027;

        public static final int workspace_default_effect_id=0x7f0d000e;

        public static final int workspace_icon_click_effect_type=0x7f0d0011;

        public static final int workspace_nature_effect_id=0x7f0d000d;
    }

    public static final class layout {
        public static final int add_list_item=0x7f030000;

        public static final int appwidget_error=0x7f030001;

        public static final int lf_common_dialog_layout=0x7f030002;

        public static final int lf_menu_add_dialog=0x7f030003;

        public static final int lf_settings_checkbox_list_dialog_item1=0x7f030004;

        public static final int lf_settings_checkbox_list_dialog_item2=0x7f030005;

        public static final int lf_settings_choose_effect_dialog=0x7f030006;

        public static final int lf_settings_choose_enterdrawer_transition_dialog=0x7f030007;

        public static final int lf_settings_choose_nature_effect_dialog=0x7f030008;

        public static final int lf_settings_item_divider=0x7f030009;

        public static final int lf_toast_layout=0x7f03000a;

        public static final int lf_toast_layout_other=0x7f03000b;

        public static final int lf_widget_list_item=0x7f03000c;

        public static final int lf_widget_list_layout=0x7f03000d;

        public static final int live_desksetting_item_divider=0x7f03000e;

        public static final int live_desktop_settings=0x7f03000f;
        public static final int lq_commonui_basefragment_layout=0x7f030010;

        public static final int lq_commonui_tab_item_layout=0x7f030011;

        public static final int lq_lock_pickwallpaper_from_gallery=0x7f030012;

        public static final int lq_theme_detail=0x7f030013;

        public static final int lq_theme_image_fragment=0x7f030014;

        public static final int lq_theme_local=0x7f030015;

        public static final int lq_theme_manager=0x7f030016;

        public static final int lq_theme_manager_item=0x7f030017;

        public static final int lq_theme_remote=0x7f030018;

        public static final int noupdate_dialog_layout=0x7f030019;
        public static final int nq_app_detail_activity=0x7f03001a;

        public static final int nq_app_detail_footer=0x7f03001b;

        public static final int nq_app_detail_viewpager_item=0x7f03001c;

        public static final int nq_app_list=0x7f03001d;

        public static final int nq_app_list_header=0x7f03001e;

        public static final int nq_app_list_item=0x7f03001f;

        public static final int nq_appstub_detail=0x7f030020;

        public static final int nq_appwidget_layout=0x7f030021;

        public static final int nq_banner_viewpager_dots=0x7f030022;

        public static final int nq_banner_viewpager_item=0x7f030023;

        public static final int nq_board_fragment=0x7f030024;

        public static final int nq_board_list=0x7f030025;

        public static final int nq_board_list2=0x7f030026;

        public static final int nq_buy_resouce_dialog=0x7f030027;

        public static final int nq_color_detail_activity=0x7f030028;

        public static final int nq_color_detail_footer=0x7f030029;

        public static final int nq_color_list_item_large_col=0x7f03002a;

        public static final int nq_color_list_item_large_row=0x7f03002b;

        public static final int nq_color_list_item_largest_col=0x7f03002c;

        public static final int nq_color_list_item_largest_row=0x7f03002d;

        public static final int nq_color_list_item_normal_col=0x7f03002e;

        public static final int nq_color_list_item_normal_row=0x7f03002f;

        public static final int nq_column_load_failed=0x7f030030;

        public static final int nq_consume_data_dialog=0x7f030031;

        public static final int nq_consume_delete_dialog=0x7f030032;

        public static final int nq_consume_list_activity=0x7f030033;

        public static final int nq_consume_points_history=0x7f030034;

        public static final int nq_consume_theme_confirm=0x7f030035;

        public static final int nq_custom_title=0x7f030036;

        public static final int nq_custom_title_zte=0x7f030037;

        public static final int nq_download_list_activity=0x7f030038;

        public static final int nq_download_list_item=0x7f030039;

        public static final int nq_downloadstateview=0x7f03003a;

        public static final int nq_feedback_layout=0x7f03003b;

        public static final int nq_fragment_app=0x7f03003c;

        public static final int nq_fragment_color=0x7f03003d;

        public static final int nq_fragment_locker=0x7f03003e;

        public static final int nq_fragment_theme=0x7f03003f;

        public static final int nq_fragment_wallpaper=0x7f030040;

        public static final int nq_fragments=0x7f030041;

        public static final int nq_game_detail=0x7f030042;

        public static final int nq_item_layout=0x7f030043;

        public static final int nq_layout_one=0x7f030044;

        public static final int nq_layout_two=0x7f030045;

        public static final int nq_list_item=0x7f030046;

        public static final int nq_list_item_detail=0x7f030047;

        public static final int nq_list_margin=0x7f030048;

        public static final int nq_listview_footer=0x7f030049;

        public static final int nq_live_wallpaper_detail_activity=0x7f03004a;

        public static final int nq_live_wallpaper_detail_footer=0x7f03004b;

        public static final int nq_livewallpaper_list_item_large_col=0x7f03004c;

        public static final int nq_livewallpaper_list_item_large_row=0x7f03004d;

        public static final int nq_livewallpaper_list_item_normal_col=0x7f03004e;

        public static final int nq_livewallpaper_list_item_normal_row=0x7f03004f;

        public static final int nq_login_tip=0x7f030050;

        public static final int nq_main=0x7f030051;

        public static final int nq_menu=0x7f030052;

        public static final int nq_menu_row_item=0x7f030053;

        public static final int nq_must_install_activity=0x7f030054;

        public static final int nq_mustinstall_group_item=0x7f030055;

        public static final int nq_mustinstall_layout_item=0x7f030056;

        public static final int nq_mustinstall_list_item4=0x7f030057;

        public static final int nq_not_reconfirm_dialog=0x7f030058;

        public static final int nq_pay_sms_confirm=0x7f030059;

        public static final int nq_point_app_dialog=0x7f03005a;

        public static final int nq_point_app_dialog_list_item=0x7f03005b;

        public static final int nq_point_app_dialog_list_item3=0x7f03005c;

        public static final int nq_point_app_list_item=0x7f03005d;

        public static final int nq_points_app_list=0x7f03005e;

        public static final int nq_points_center=0x7f03005f;

        public static final int nq_points_theme_list=0x7f030060;

        public static final int nq_preview_activity=0x7f030061;

        public static final int nq_preview_image=0x7f030062;

        public static final int nq_preview_viewpager_item=0x7f030063;

        public static final int nq_push_notification=0x7f030064;

        public static final int nq_push_notification_expanded=0x7f030065;

        public static final int nq_recommend_widget=0x7f030066;

        public static final int nq_reconfirm_sms_content_dialog=0x7f030067;

        public static final int nq_section_list=0x7f030068;

        public static final int nq_section_list_item=0x7f030069;

        public static final int nq_section_listview=0x7f03006a;

        public static final int nq_store_main_activity=0x7f03006b;

        public static final int nq_theme_detail_activity=0x7f03006c;

        public static final int nq_theme_detail_footer=0x7f03006d;

        public static final int nq_theme_detail_viewpager_item=0x7f03006e;

        public static final int nq_theme_list=0x7f03006f;

        public static final int nq_theme_list_item=0x7f030070;

        public static final int nq_theme_list_item3=0x7f030071;

        public static final int nq_theme_list_item_large_col=0x7f030072;

        public static final int nq_theme_list_item_large_row=0x7f030073;

        public static final int nq_theme_list_item_normal_col=0x7f030074;

        public static final int nq_theme_list_item_normal_row=0x7f030075;

        public static final int nq_titlebar=0x7f030076;

        public static final int nq_wallpaper_detail_activity=0x7f030077;

        public static final int nq_wallpaper_detail_footer=0x7f030078;

        public static final int nq_wallpaper_detail_viewpager_item=0x7f030079;

        public static final int nq_wallpaper_list=0x7f03007a;

        public static final int nq_wallpaper_list_item=0x7f03007b;

        public static final int nq_wallpaper_list_item3=0x7f03007c;

        public static final int nq_wallpaper_list_item_large_col=0x7f03007d;

        public static final int nq_wallpaper_list_item_large_row=0x7f03007e;

        public static final int nq_wallpaper_list_item_normal_col=0x7f03007f;

        public static final int nq_wallpaper_list_item_normal_row=0x7f030080;

        public static final int nq_web=0x7f030081;

        public static final int pull_to_refresh_header=0x7f030082;

        public static final int rename_folder=0x7f030083;

        public static final int update_dialog_layout=0x7f030084;

        public static final int workspace=0x7f030085;

        public static final int workspace_screen=0x7f030086;
    }

    public static final class raw {
        public static final int citylist=0x7f060000;

        public static final int gamebin=0x7f060001;

        public static final int launcher=0x7f060002;
    }

    public static final class string {

        public static final int LFFolderAppIconView_selectViewX=0x7f090107;

        public static final int LFFolderAppIconView_selectViewY=0x7f090108;

        public static final int ZTEFolderAppIconSignView_X=0x7f090109;

        public static final int ZTEFolderAppIconSignView_Y=0x7f09010a;

        public static final int ZTEFolder_FolderTitleHeight=0x7f09010b;

        public static final int ___shortcut_folder_name___=0x7f09016f;

        public static final int activity_not_found=0x7f09017d;

        public static final int add=0x7f09020c;

        public static final int add_widget_confirm=0x7f09010e;

        public static final int add_widget_info=0x7f09010f;

        public static final int am=0x7f090213;

        public static final int app_name=0x7f090203;

        public static final int appbar_app=0x7f0900ec;

        public static final int appbar_widget=0x7f0900ed;

        public static final int application_name=0x7f09017b;

        public static final int btn_ok=0x7f0901b2;

        public static final int calendar_component_name_string=0x7f0900f0;

        public static final int can_drag_to_desktop=0x7f0900ee;

        public static final int change_wallpaper=0x7f090207;

        public static final int check_network=0x7f0901ac;

        public static final int check_update=0x7f0901ad;

        public static final int chooser_wallpaper=0x7f090170;

        public static final int country=0x7f0900e7;

        public static final int dashicon_not_allowed_add_clearupbox=0x7f090215;

        public static final int default_browser_url=0x7f090198;

        public static final int delete_page=0x7f090126;

        public static final int delete_page_confirm=0x7f090125;

        public static final int developing=0x7f090212;

        public static final int dialog_string_cancel_action=0x7f0901a7;

        public static final int dialog_string_current_version=0x7f0901a9;

        public static final int dialog_string_default_content=0x7f0901ab;

        public static final int dialog_string_last_version=0x7f0901aa;

        public static final int dialog_string_noupdate_content=0x7f0901a6;

        public static final int dialog_string_ok_action=0x7f0901a4;

        public static final int dialog_string_update=0x7f0901a8;

        public static final int dialog_string_update_title=0x7f0901a5;

        public static final int drawer_all_widget=0x7f0900ef;

        public static final int edit_mode=0x7f0901d1;

        public static final int edit_model=0x7f090205;

        public static final int edit_model_exit=0x7f090206;

        public static final int edit_save_self_order=0x7f0901d2;

        public static final int effect_ball=0x7f0901d3;

        public static final int effect_bigfan=0x7f09012b;

        public static final int effect_blind=0x7f0901d7;

        public static final int effect_cascade=0x7f09012e;

        public static final int effect_cross=0x7f0901d9;

        public static final int effect_crossflip=0x7f090130;

        public static final int effect_crystal=0x7f090129;

        public static final int effect_cylinder=0x7f0901d4;

        public static final int effect_fan=0x7f09012d;

        public static final int effect_fanlight=0x7f0901d6;

        public static final int effect_flip=0x7f0901d8;

        public static final int effect_flip3d=0x7f090127;

        public static final int effect_flip_z=0x7f09012f;

        public static final int effect_gs3=0x7f0901db;

        public static final int effect_inbox=0x7f090131;

        public static final int effect_outbox=0x7f09012a;

        public static final int effect_random=0x7f090133;

        public static final int effect_rock=0x7f090128;

        public static final int effect_scroll=0x7f0901da;

        public static final int effect_standard=0x7f090132;

        public static final int effect_wave=0x7f09012c;

        public static final int effect_wheel=0x7f0901d5;

        public static final int emerge=0x7f09013a;

        public static final int exit_preview=0x7f09020d;

        public static final int folder_cant_breakup=0x7f0901f1;

        public static final int folder_default_name=0x7f090171;

        public static final int folder_default_pinyin_name=0x7f090199;

        public static final int folder_edit_name_default_text=0x7f090172;

        public static final int folder_name=0x7f09017c;

        public static final int folder_name_not_empty=0x7f090173;

        public static final int folder_uninstall_success=0x7f090211;

        public static final int gadget_error_text=0x7f09017a;

        public static final int game_folder_add_more=0x7f090124;

        public static final int game_folder_name=0x7f090123;

        public static final int group_applications=0x7f090179;

        public static final int group_folder=0x7f090180;

        public static final int group_live_folders=0x7f090181;

        public static final int group_shortcuts=0x7f09017f;

        public static final int group_wallpapers=0x7f090183;

        public static final int group_widgets=0x7f090182;

        public static final int hotseat_app_button=0x7f09019c;

        public static final int indian_flying_carpet=0x7f090137;

        public static final int is_all_system=0x7f09020f;

        public static final int just_visiting=0x7f090138;

        public static final int kaleidoscope=0x7f090139;

        public static final int kk_menuitem_add=0x7f090111;

        public static final int kk_menuitem_application_management=0x7f090116;

        public static final int kk_menuitem_check_update=0x7f090118;

        public static final int kk_menuitem_desktop_settings=0x7f090114;

        public static final int kk_menuitem_screen_manage=0x7f090113;

        public static final int kk_menuitem_settings=0x7f090115;

        public static final int kk_menuitem_theme=0x7f090117;

        public static final int kk_menuitem_wallpaper=0x7f090112;

        public static final int lang=0x7f0900e6;

        public static final int language=0x7f0900e8;

        public static final int laucher_setting=0x7f09020a;

        public static final int lf_app_icon_text_style=0x7f09019a;

        public static final int lf_app_icon_text_widget=0x7f09019b;

        public static final int lf_common_dialog_delete_wallpaper=0x7f0900ea;

        public static final int lf_common_dialog_dissolve_folder=0x7f0900eb;

        public static final int lf_common_dialog_title=0x7f0900e9;

        public static final int lf_delete=0x7f090176;

        public static final int lf_except_resolution_toast=0x7f0900f1;

        public static final int lf_except_toast=0x7f0900f2;

        public static final int lf_foreground_notification_message=0x7f09010d;

        public static final int lf_foreground_notification_title=0x7f09010c;

        public static final int lf_icon_text_style=0x7f090110;

        public static final int lf_installed_update_widget=0x7f0901a2;

        public static final int lf_is_widget_added=0x7f0901ae;

        public static final int lf_menu_add_dialog_application_text=0x7f09011d;

        public static final int lf_menu_add_dialog_market_text=0x7f090120;

        public static final int lf_menu_add_dialog_shortcut_text=0x7f09011c;

        public static final int lf_menu_add_dialog_theme_text=0x7f09011f;

        public static final int lf_menu_add_dialog_title=0x7f090119;

        public static final int lf_menu_add_dialog_widget_text=0x7f09011a;

        public static final int lf_menu_add_dialog_wallpaper_text=0x7f09011e;

        public static final int lq_menu_hide_text=0x7f090121;

        public static final int lf_settings_about_check_update=0x7f090166;

        public static final int lf_settings_about_title=0x7f090165;

        public static final int lf_settings_backup_and_restore=0x7f090157;

        public static final int lf_settings_backup_desktop=0x7f090158;

        public static final int lf_settings_backup_fail=0x7f090150;

        public static final int lf_settings_backup_fail_nosdcard=0x7f090151;

        public static final int lf_settings_backup_latest=0x7f09014a;

        public static final int lf_settings_backup_not_exist=0x7f09014b;

        public static final int lf_settings_backup_restore=0x7f090153;

        public static final int lf_settings_backup_restore_summary=0x7f090148;

        public static final int lf_settings_backup_success=0x7f09014f;

        public static final int lf_settings_backup_title_back=0x7f090143;

        public static final int lf_settings_backup_title_restore=0x7f090146;

        public static final int lf_settings_backup_to_sd=0x7f090145;

        public static final int lf_settings_backup_to_sd_first=0x7f090144;

        public static final int lf_settings_basic_setting=0x7f090154;

        public static final int lf_settings_cancel=0x7f09015c;

        public static final int lf_settings_current_effect=0x7f09015d;

        public static final int lf_settings_desktop_beautify=0x7f090156;

        public static final int lf_settings_desktop_setting=0x7f09015e;

        public static final int lf_settings_display_setting=0x7f090155;

        public static final int lf_settings_effect=0x7f090134;

        public static final int lf_settings_enterdrawer_transition=0x7f090135;

        public static final int lf_settings_icon_shadow_button=0x7f090162;

        public static final int lf_settings_key_restore=0x7f09014e;

        public static final int lf_settings_key_restore_not_exist=0x7f09014c;

        public static final int lf_settings_nature_effect=0x7f090160;

        public static final int lf_settings_nature_effect_button=0x7f090161;

        public static final int lf_settings_no_sdcard_content=0x7f09015a;

        public static final int lf_settings_restore_defaults=0x7f090147;

        public static final int lf_settings_restore_defaults_summary=0x7f090149;

        public static final int lf_settings_restore_defaults_text=0x7f09014d;

        public static final int lf_settings_restore_desktop=0x7f090159;

        public static final int lf_settings_restore_fail=0x7f090152;

        public static final int lf_settings_restore_no_sd=0x7f09015b;

        public static final int lf_settings_screen_circularly=0x7f09015f;

        public static final int lf_settings_theme_manage=0x7f090164;

        public static final int lf_settings_wallpaper_manage=0x7f090163;

        public static final int lf_toolbar_clearupbox=0x7f0901f2;

        public static final int lf_toolbar_delete=0x7f0901ed;

        public static final int lf_toolbar_folder_add=0x7f0901ef;

        public static final int lf_toolbar_folder_breakup=0x7f0901f0;

        public static final int lf_toolbar_info=0x7f0901ee;

        public static final int lf_toolbar_uninstall=0x7f0901ec;

        public static final int lf_uninstall=0x7f090175;

        public static final int lf_uninstalled_widget=0x7f0901a1;

        public static final int lf_widget_is_added=0x7f09019f;

        public static final int lf_widget_list_cancel=0x7f090122;

        public static final int live_add_widget_confirm=0x7f0901be;

        public static final int live_add_widget_edit_info=0x7f0901c3;

        public static final int live_add_widget_edit_title=0x7f0901c2;

        public static final int live_add_widget_info=0x7f0901bf;

        public static final int live_color_wallpaper_default=0x7f0901b5;

        public static final int live_config_center_color_text_default=0x7f0901b6;

        public static final int live_config_center_icon_default=0x7f0901b8;

        public static final int live_confirm_cancel=0x7f0901bb;

        public static final int live_confirm_on=0x7f0901ba;

        public static final int live_dissolve_folder=0x7f0901bc;

        public static final int live_dissolve_folder_check=0x7f0901bd;

        public static final int live_guide_down=0x7f0901dd;

        public static final int live_guide_up=0x7f0901dc;

        public static final int live_request_network_view=0x7f0901c0;

        public static final int live_request_network_view_info=0x7f0901c1;

        public static final int live_search_widget_title=0x7f090217;

        public static final int live_setting_app_manage=0x7f0901e2;

        public static final int live_setting_desktop_settings=0x7f0901e0;

        public static final int live_setting_feed_back=0x7f0901e5;

        public static final int live_setting_screen_manage=0x7f0901df;

        public static final int live_setting_settings=0x7f0901e3;

        public static final int live_setting_share_desktop=0x7f0901e1;

        public static final int live_setting_theme_manage=0x7f0901e4;

        public static final int live_setting_title=0x7f0901de;

        public static final int live_setting_update=0x7f0901e6;

        public static final int live_share_app_name=0x7f0901e7;

        public static final int live_share_string=0x7f0901e8;

        public static final int live_share_string_1=0x7f0901e9;

        public static final int live_share_string_2=0x7f0901ea;

        public static final int live_share_tips=0x7f0901eb;

        public static final int live_theme_icon_current_string=0x7f0901cb;

        public static final int live_theme_icon_set=0x7f0901cf;

        public static final int live_time_widget_title=0x7f090216;

        public static final int live_uninstall_folder=0x7f0901c4;

        public static final int live_uninstall_title=0x7f0901c5;

        public static final int live_uninstall_title_1=0x7f0901c6;

        public static final int live_uninstall_title_2=0x7f0901c7;

        public static final int live_wallpaper_blur_text=0x7f0901cc;

        public static final int live_wallpaper_current_string=0x7f0901ca;

        public static final int live_wallpaper_destroy_string=0x7f0901c9;

        public static final int live_wallpaper_pick_wallpaper=0x7f0901cd;

        public static final int live_wallpaper_string=0x7f0901c8;

        public static final int live_weather_widget_title=0x7f090218;

        public static final int locker_pick_image_title=0x7f0901f3;

        public static final int locker_wallpaper_set_fail=0x7f0901f5;

        public static final int locker_wallpaper_set_success=0x7f0901f4;

        public static final int lq_commonui_check_network=0x7f0901b1;

        public static final int lq_commonui_dialog_string_cancel_action=0x7f0901b0;

        public static final int lq_commonui_dialog_string_ok_action=0x7f0901af;

        public static final int lq_launcher_drawer_loading=0x7f09020e;

        public static final int lq_local_icons_theme_default=0x7f0901b7;

        public static final int lq_menu_add_lqwidget=0x7f09011b;

        public static final int lq_theme_apply=0x7f0901fe;

        public static final int lq_theme_clear=0x7f090202;

        public static final int lq_theme_detail_apply=0x7f0901ff;

        public static final int lq_theme_detail_default_theme=0x7f090200;

        public static final int lq_theme_download=0x7f0901fb;

        public static final int lq_theme_go=0x7f0901fa;

        public static final int lq_theme_local=0x7f0901f9;

        public static final int lq_theme_local_text=0x7f0901f6;

        public static final int lq_theme_manage=0x7f0901f8;

        public static final int lq_theme_more=0x7f0901fd;

        public static final int lq_theme_name=0x7f0901fc;

        public static final int lq_theme_remote_text=0x7f0901f7;

        public static final int lq_theme_title=0x7f090201;

        public static final int lq_add=0x7f0901b9;

        public static final int menu_add=0x7f090189;

        public static final int menu_gestures=0x7f09018e;

        public static final int menu_item_add_item=0x7f09017e;

        public static final int menu_manage_apps=0x7f09018a;

        public static final int menu_notifications=0x7f09018d;

        public static final int menu_search=0x7f09018c;

        public static final int menu_settings=0x7f09018f;

        public static final int menu_wallpaper=0x7f09018b;

        public static final int message_cannot_add_desktop_screen=0x7f090204;

        public static final int no_special_effects=0x7f09013b;

        public static final int not_chosen_any_application=0x7f090210;

        public static final int nq_BZ53b37017e4b05795ef7d8f7f=0x7f090015;

        public static final int nq_BZ53b36f82e4b05795ef7d8f7e=0x7f090014;

        public static final int nq_BZ53b3d391e4b05795ef7d8f92=0x7f09000c;

        public static final int nq_BZ53b3d357e4b05795ef7d8f91=0x7f09000d;

        public static final int nq_BZ53b3d2cee4b05795ef7d8f90=0x7f09000e;

        public static final int nq_BZ53b3d0cfe4b05795ef7d8f8f=0x7f09000f;

        public static final int nq_BZ53b3d09ae4b05795ef7d8f8e=0x7f090010;

        public static final int nq_BZ53b3d05ae4b05795ef7d8f8d=0x7f090011;

        public static final int nq_BZ53b3cffae4b05795ef7d8f8c=0x7f090012;

        public static final int nq_BZ53b3cf0ee4b05795ef7d8f8b=0x7f090013;

        public static final int nq_YS53f564c5e4b04ac329e213bf=0x7f090004;

        public static final int nq_YS53a257dee4b0a9b7f2e7d94a=0x7f09000b;

        public static final int nq_YS53a2579fe4b0a9b7f2e7d949=0x7f09000a;

        public static final int nq_YS53a25764e4b0a9b7f2e7d947=0x7f090009;

        public static final int nq_YS53a25728e4b0a9b7f2e7d945=0x7f090007;

        public static final int nq_YS53a256bfe4b0a9b7f2e7d943=0x7f090008;

        public static final int nq_YS53a1628de4b0a9b7f2e7d939=0x7f090006;

        public static final int nq_YS53a16202e4b0a9b7f2e7d937=0x7f090003;

        public static final int nq_YS53a161e1e4b0a9b7f2e7d936=0x7f090005;

        public static final int nq_YS53a161cae4b0a9b7f2e7d935=0x7f090002;

        public static final int nq_ZT53b11d79e4b05795ef7d8f7d=0x7f090000;

        public static final int nq_ZT53f32bade4b04ac329e213b1=0x7f090001;

        public static final int nq_abandon=0x7f0900db;

        public static final int nq_accpet_label=0x7f0900b2;

        public static final int nq_already_consume=0x7f09009d;

        public static final int nq_app_description=0x7f090051;

        public static final int nq_app_detail=0x7f090050;

        public static final int nq_app_name=0x7f090016;

        public static final int nq_apply_failed=0x7f0900b6;

        public static final int nq_apply_success=0x7f0900b5;

        public static final int nq_attention_label=0x7f0900af;

        public static final int nq_attention_msg=0x7f0900b0;

        public static final int nq_check_update=0x7f09002d;

        public static final int nq_color_detail=0x7f090055;

        public static final int nq_connection_failed=0x7f090040;

        public static final int nq_consume_history=0x7f09009a;

        public static final int nq_consume_point_theme=0x7f090092;

        public static final int nq_consume_succ=0x7f090096;

        public static final int nq_consume_succ_msg=0x7f09009c;

        public static final int nq_consume_succ_tip=0x7f09009b;

        public static final int nq_consume_theme_confirm_msg=0x7f0900bb;

        public static final int nq_create_mustinstall_icon=0x7f09007b;

        public static final int nq_current_points=0x7f090081;

        public static final int nq_delete=0x7f090024;

        public static final int nq_delete_failed=0x7f0900b4;

        public static final int nq_delete_msg_color=0x7f0900e0;

        public static final int nq_delete_msg_icon=0x7f0900e1;

        public static final int nq_delete_msg_livewallpaper=0x7f0900e3;

        public static final int nq_delete_msg_wallpaper=0x7f0900e2;

        public static final int nq_delete_success=0x7f0900b3;

        public static final int nq_detail_author=0x7f09005c;

        public static final int nq_detail_category=0x7f090059;

        public static final int nq_detail_download_count=0x7f090057;

        public static final int nq_detail_have_used=0x7f090058;

        public static final int nq_detail_no_data=0x7f09005e;

        public static final int nq_detail_size=0x7f09005f;

        public static final int nq_detail_source=0x7f09005d;

        public static final int nq_detail_updatetime=0x7f09005b;

        public static final int nq_detail_version=0x7f09005a;

        public static final int nq_dont_remind=0x7f0900b1;

        public static final int nq_download_free=0x7f090099;

        public static final int nq_download_title=0x7f0900c4;

        public static final int nq_download_with_gprs=0x7f090076;

        public static final int nq_download_with_points=0x7f0900c2;

        public static final int nq_downloadfinish_tip=0x7f09003d;

        public static final int nq_earn_points=0x7f0900c1;

        public static final int nq_enter_point_center=0x7f090094;

        public static final int nq_ex_points=0x7f090084;

        public static final int nq_ex_points_tip=0x7f090085;

        public static final int nq_ex_points_tv=0x7f090087;

        public static final int nq_feedback=0x7f090030;

        public static final int nq_feedback_confirm=0x7f090045;

        public static final int nq_feedback_contract_hint=0x7f090036;

        public static final int nq_feedback_empty=0x7f09003b;

        public static final int nq_feedback_succ=0x7f09003c;

        public static final int nq_game_change_no_next=0x7f090072;

        public static final int nq_game_folder_name=0x7f09006d;

        public static final int nq_game_install_all=0x7f090071;

        public static final int nq_game_next=0x7f09006b;

        public static final int nq_game_shortcut_name=0x7f09006c;

        public static final int nq_get_all_point=0x7f090095;

        public static final int nq_get_more=0x7f090073;

        public static final int nq_get_more_app=0x7f0900c0;

        public static final int nq_get_point=0x7f0900d0;

        public static final int nq_get_points=0x7f090086;

        public static final int nq_have_newversion=0x7f090039;

        public static final int nq_install=0x7f090023;

        public static final int nq_install_complete_tip=0x7f09008e;

        public static final int nq_label_app=0x7f090029;

        public static final int nq_label_back=0x7f090019;

        public static final int nq_label_buy=0x7f0900cb;

        public static final int nq_label_cancel=0x7f090018;

        public static final int nq_label_cosume=0x7f09008d;

        public static final int nq_label_cosumehistory=0x7f090080;

        public static final int nq_label_download=0x7f09001d;

        public static final int nq_label_download_error=0x7f090041;

        public static final int nq_label_download_error_url=0x7f090043;

        public static final int nq_label_download_success=0x7f090042;

        public static final int nq_label_download_times=0x7f090021;

        public static final int nq_label_download_with_param=0x7f090020;

        public static final int nq_label_downloaded=0x7f09001c;

        public static final int nq_label_downloading=0x7f09001f;

        public static final int nq_label_install=0x7f09006f;

        public static final int nq_label_install_file_not_found=0x7f090044;

        public static final int nq_label_know=0x7f0900da;

        public static final int nq_label_livelocker=0x7f090066;

        public static final int nq_label_livetheme=0x7f090062;

        public static final int nq_label_livetip=0x7f090064;

        public static final int nq_label_livewallpaper=0x7f090065;

        public static final int nq_label_loading=0x7f090070;

        public static final int nq_label_locallocker=0x7f090067;

        public static final int nq_label_localtheme=0x7f090063;

        public static final int nq_label_mustinstall=0x7f09006e;

        public static final int nq_label_no_sdcard=0x7f09001a;

        public static final int nq_label_pointcenter=0x7f09007f;

        public static final int nq_label_reply=0x7f0900dc;

        public static final int nq_label_sel_app_point=0x7f0900d6;

        public static final int nq_label_send=0x7f0900dd;

        public static final int nq_label_setting=0x7f09002c;

        public static final int nq_label_store=0x7f0900e4;

        public static final int nq_label_theme=0x7f09002a;

        public static final int nq_label_upload=0x7f09001b;

        public static final int nq_label_use=0x7f090022;

        public static final int nq_label_view_detail=0x7f090027;

        public static final int nq_label_wallpaper=0x7f09002b;

        public static final int nq_lable_downloaded_up=0x7f09001e;

        public static final int nq_lable_points=0x7f0900c3;

        public static final int nq_lable_view=0x7f090028;

        public static final int nq_last_update_time=0x7f0900ab;

        public static final int nq_launch=0x7f090025;

        public static final int nq_less_point=0x7f090093;

        public static final int nq_list_end=0x7f090035;

        public static final int nq_list_price=0x7f0900d3;

        public static final int nq_list_price_only_money=0x7f0900d4;

        public static final int nq_list_price_only_point=0x7f0900d5;

        public static final int nq_liveWallpaper_detail=0x7f090056;

        public static final int nq_load_error=0x7f090034;

        public static final int nq_load_failed=0x7f0900d7;

        public static final int nq_loading=0x7f090033;

        public static final int nq_locker_detail=0x7f090054;

        public static final int nq_login_succ=0x7f0900de;

        public static final int nq_login_tip_msg=0x7f0900d9;

        public static final int nq_login_tip_title=0x7f0900d8;

        public static final int nq_md_drawerClosedIndicatorDesc=0x7f0900a9;

        public static final int nq_md_drawerOpenIndicatorDesc=0x7f0900a8;

        public static final int nq_menu_color=0x7f0900b7;

        public static final int nq_menu_icon=0x7f0900b8;

        public static final int nq_menu_liverwallpaper=0x7f0900ba;

        public static final int nq_menu_wallpaper=0x7f0900b9;

        public static final int nq_mustinstall_game=0x7f09007a;

        public static final int nq_mustinstall_soft=0x7f090079;

        public static final int nq_mustinstall_tip=0x7f090077;

        public static final int nq_new_resouce_notifi_msg=0x7f0900ae;

        public static final int nq_new_version=0x7f090038;

        public static final int nq_no_consume_history=0x7f090098;

        public static final int nq_no_data=0x7f0900c5;

        public static final int nq_no_mustinstall_content=0x7f090074;

        public static final int nq_no_new_version=0x7f09003a;

        public static final int nq_no_point_app=0x7f090097;

        public static final int nq_nonetwork=0x7f09003e;

        public static final int nq_not_reconfirm_msg=0x7f0900cf;

        public static final int nq_notification_label=0x7f0900ad;

        public static final int nq_now_version=0x7f090037;

        public static final int nq_online_library_update=0x7f0900aa;

        public static final int nq_only_sms_msg=0x7f0900df;

        public static final int nq_over_length_limit=0x7f090046;

        public static final int nq_pay_point=0x7f0900c6;

        public static final int nq_pay_sms=0x7f0900c7;

        public static final int nq_pay_sms_content=0x7f0900cd;

        public static final int nq_pay_sms_label=0x7f0900ca;

        public static final int nq_pay_sms_receiver=0x7f0900cc;

        public static final int nq_pay_sms_tip=0x7f0900ce;

        public static final int nq_point_app_choose=0x7f0900be;

        public static final int nq_point_app_choose_only_one=0x7f0900bf;

        public static final int nq_point_app_install_complele=0x7f09008f;

        public static final int nq_point_app_less_point=0x7f0900bc;

        public static final int nq_point_app_tip=0x7f0900bd;

        public static final int nq_point_download=0x7f09008c;

        public static final int nq_point_downloading=0x7f09008a;

        public static final int nq_point_enough_msg=0x7f0900c8;

        public static final int nq_point_ex_point=0x7f090091;

        public static final int nq_point_get_point=0x7f090090;

        public static final int nq_point_install=0x7f09008b;

        public static final int nq_point_not_enough_msg=0x7f0900c9;

        public static final int nq_point_open=0x7f090089;

        public static final int nq_points_recommend=0x7f090088;

        public static final int nq_preview=0x7f090026;

        public static final int nq_select_one=0x7f090078;

        public static final int nq_set_theme_applying=0x7f090060;

        public static final int nq_set_theme_succ=0x7f090061;

        public static final int nq_share_link=0x7f09006a;

        public static final int nq_start_download=0x7f090068;

        public static final int nq_start_downloading=0x7f090075;

        public static final int nq_store_apps=0x7f090047;

        public static final int nq_store_get_more_points=0x7f090082;

        public static final int nq_store_lockers=0x7f09004b;

        public static final int nq_store_new=0x7f09004e;

        public static final int nq_store_points_theme=0x7f090083;

        public static final int nq_store_themes=0x7f090049;

        public static final int nq_store_tips=0x7f090048;

        public static final int nq_store_top=0x7f09004f;

        public static final int nq_store_top_apps=0x7f09004d;

        public static final int nq_store_top_games=0x7f09004c;

        public static final int nq_store_wallpapers=0x7f09004a;

        public static final int nq_stub_detail=0x7f0900a1;

        public static final int nq_stub_download_count=0x7f0900a5;

        public static final int nq_stub_download_later=0x7f0900a3;

        public static final int nq_stub_download_now=0x7f0900a4;

        public static final int nq_stub_flow_intro=0x7f0900a7;

        public static final int nq_stub_flow_noti=0x7f0900a6;

        public static final int nq_stub_size=0x7f0900a2;

        public static final int nq_summit=0x7f090031;

        public static final int nq_tap_load=0x7f090032;

        public static final int nq_text_ok=0x7f090017;

        public static final int nq_theme_detail=0x7f090052;

        public static final int nq_theme_detail_foot=0x7f0900a0;

        public static final int nq_theme_detail_foot_onlymoney=0x7f0900d1;

        public static final int nq_theme_detail_foot_onlypoint=0x7f0900d2;

        public static final int nq_theme_download_finish_tip=0x7f090069;

        public static final int nq_theme_free=0x7f09009f;

        public static final int nq_theme_points=0x7f09009e;

        public static final int nq_top_label=0x7f0900ac;

        public static final int nq_update_later=0x7f09002f;

        public static final int nq_update_nonetwork=0x7f09003f;

        public static final int nq_update_now=0x7f09002e;

        public static final int nq_wallpaper_detail=0x7f090053;

        public static final int only_edit_in_manually=0x7f0901d0;

        public static final int out_of_space=0x7f090177;

        public static final int page_turning=0x7f090136;

        public static final int permdesc_install_shortcut=0x7f090191;

        public static final int permdesc_read_settings=0x7f090195;

        public static final int permdesc_uninstall_shortcut=0x7f090193;

        public static final int permdesc_write_settings=0x7f090197;

        public static final int permlab_install_shortcut=0x7f090190;

        public static final int permlab_read_settings=0x7f090194;

        public static final int permlab_uninstall_shortcut=0x7f090192;

        public static final int permlab_write_settings=0x7f090196;

        public static final int pick_image_title=0x7f0901ce;

        public static final int pm=0x7f090214;

        public static final int preview=0x7f090209;

        public static final int pull_to_refresh_pull_label=0x7f09007c;

        public static final int pull_to_refresh_refreshing_label=0x7f09007e;

        public static final int pull_to_refresh_release_label=0x7f09007d;

        public static final int random=0x7f09013c;

        public static final int rename_folder_hint=0x7f0901b3;

        public static final int search=0x7f090208;

        public static final int select_app_to_share=0x7f0900e5;

        public static final int shortcut_browser=0x7f09016c;

        public static final int shortcut_calendar=0x7f090168;

        public static final int shortcut_camera=0x7f090169;

        public static final int shortcut_contact=0x7f09016a;

        public static final int shortcut_dial=0x7f090167;

        public static final int shortcut_duplicate=0x7f090186;

        public static final int shortcut_folder_name=0x7f09016e;

        public static final int shortcut_installed=0x7f090184;

        public static final int shortcut_mms=0x7f09016b;

        public static final int shortcut_setting=0x7f09016d;

        public static final int shortcut_uninstalled=0x7f090185;

        public static final int smart_folder_business=0x7f0900f6;

        public static final int smart_folder_chat=0x7f0900f5;

        public static final int smart_folder_education=0x7f090105;

        public static final int smart_folder_entertainment=0x7f0900fb;

        public static final int smart_folder_finance=0x7f090102;

        public static final int smart_folder_game=0x7f0900f9;

        public static final int smart_folder_health=0x7f090106;

        public static final int smart_folder_life=0x7f0900f8;

        public static final int smart_folder_media=0x7f0900f3;

        public static final int smart_folder_mobile=0x7f0900fd;

        public static final int smart_folder_network=0x7f0900fa;

        public static final int smart_folder_personalize=0x7f090101;

        public static final int smart_folder_picture=0x7f0900ff;

        public static final int smart_folder_reading=0x7f0900f7;

        public static final int smart_folder_recreation=0x7f0900fe;

        public static final int smart_folder_shopping=0x7f090103;

        public static final int smart_folder_system_input=0x7f0900f4;

        public static final int smart_folder_system_safe=0x7f090100;

        public static final int smart_folder_tools=0x7f0900fc;

        public static final int smart_folder_travel=0x7f090104;

        public static final int system_setting=0x7f09020b;

        public static final int title_select_application=0x7f090187;

        public static final int title_select_live_folder=0x7f090188;

        public static final int title_select_shortcut=0x7f090178;

        public static final int tool_folder=0x7f0901b4;

        public static final int uninstall_system_app_text=0x7f090174;

        public static final int unknown=0x7f09019e;

        public static final int versionname=0x7f0901a3;

        public static final int wallpaper_name=0x7f090219;

        public static final int weather_automatch=0x7f09013d;

        public static final int weather_cloudy=0x7f09013f;

        public static final int weather_none=0x7f090142;

        public static final int weather_rainy=0x7f090140;

        public static final int weather_snowy=0x7f090141;

        public static final int weather_sunny=0x7f09013e;

        public static final int widget_busy=0x7f09019d;

        public static final int widget_out_of_space=0x7f0901a0;
    }

    public static final class style {
        public static final int Dialog=0x7f0b002e;

        public static final int DialogFadeAnimation=0x7f0b000e;

        public static final int DialogUpDown=0x7f0b000d;

        public static final int MenuDrawer=0x7f0b001a;

        public static final int MenuDrawer_Widget=0x7f0b001d;

        public static final int MenuDrawer_Widget_Category=0x7f0b001e;

        public static final int MenuDrawer_Widget_Title=0x7f0b001f;

        public static final int Rename_Folder_Dialog=0x7f0b002f;

        public static final int Switch=0x7f0b002c;

        public static final int Theme=0x7f0b002d;

        public static final int Translucent_NoTitle=0x7f0b000f;

        public static final int Transparent=0x7f0b0030;

        public static final int Widget=0x7f0b001b;

        public static final int Widget_MenuDrawer=0x7f0b001c;

        public static final int activityLaunchTheme=0x7f0b000a;

        public static final int commonDialogBackground=0x7f0b0025;

        public static final int ellipsize_end=0x7f0b0005;

        public static final int lf_common_Dialog_style=0x7f0b0022;

        public static final int lf_menu_add_dialog_style=0x7f0b0024;

        public static final int lf_menu_pick_widget_dialog=0x7f0b0023;

        public static final int lf_settings_about_text=0x7f0b002b;

        public static final int lf_settings_style_button_text=0x7f0b0029;

        public static final int lf_settings_style_list_dialog=0x7f0b002a;

        public static final int lf_settings_style_summary=0x7f0b0026;

        public static final int lf_settings_style_text=0x7f0b0027;

        public static final int lf_settings_style_windowNoTitle=0x7f0b0028;

        public static final int nq_custom_title_text=0x7f0b0004;

        public static final int nq_dividLine_detail=0x7f0b0021;

        public static final int nq_fill=0x7f0b0018;

        public static final int nq_fill_w=0x7f0b0019;

        public static final int nq_game_ratingbar=0x7f0b0008;

        public static final int nq_headerview=0x7f0b0020;

        public static final int nq_listview_common=0x7f0b0001;

        public static final int nq_listview_no_divider=0x7f0b0002;

        public static final int nq_listview_no_line=0x7f0b0003;

        public static final int nq_ratingbar=0x7f0b0006;

        public static final int nq_ratingbar_zte=0x7f0b0007;

        public static final int nq_rg_btn_style=0x7f0b0000;

        public static final int nq_store_detail_image=0x7f0b000b;

        public static final int nq_stub_ratingbar=0x7f0b0009;

        public static final int nq_wrap=0x7f0b0017;

        public static final int nq_wrap_10=0x7f0b0010;

        public static final int nq_wrap_12=0x7f0b0011;

        public static final int nq_wrap_14=0x7f0b0012;

        public static final int nq_wrap_16=0x7f0b0013;

        public static final int nq_wrap_18=0x7f0b0014;

        public static final int nq_wrap_18_white=0x7f0b0015;

        public static final int nq_wrap_20=0x7f0b0016;

        public static final int translucent=0x7f0b000c;
    }

    public static final class styleable {
        public static final int[] CellLayout= { 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a };

        public static final int CellLayout_cellHeight=1;

        public static final int CellLayout_cellWidth=0;

        public static final int CellLayout_longAxisCells=7;

        public static final int CellLayout_longAxisEndPadding=3;

        public static final int CellLayout_longAxisStartPadding=2;

        public static final int CellLayout_shortAxisCells=6;

        public static final int CellLayout_shortAxisEndPadding=5;

        public static final int CellLayout_shortAxisStartPadding=4;

        public static final int[] DeleteZone= { 0x7f010011 };

        public static final int DeleteZone_direction=0;

        public static final int[] Extra= { 0x7f01003e, 0x7f01003f };

        public static final int Extra_key=0;

        public static final int Extra_value=1;

        public static final int[] Favorite= { 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e };

        public static final int Favorite_action=5;

        public static final int Favorite_category=6;

        public static final int Favorite_className=0;

        public static final int Favorite_container=2;

        public static final int Favorite_data=4;

        public static final int Favorite_folderId=18;

        public static final int Favorite_icon=14;

        public static final int Favorite_iconResource=8;

        public static final int Favorite_itemType=7;

        public static final int Favorite_lqwidgetid=19;

        public static final int Favorite_packageName=1;

        public static final int Favorite_screen=3;

        public static final int Favorite_spanX=12;

        public static final int Favorite_spanY=13;

        public static final int Favorite_title=15;

        public static final int Favorite_type=9;

        public static final int Favorite_uri=16;

        public static final int Favorite_version=17;

        public static final int Favorite_x=10;

        public static final int Favorite_y=11;

        public static final int[] HandleView= { 0x7f010011 };

        public static final int HandleView_direction=0;

        public static final int[] IconPreference= { 0x7f01004a };

        public static final int IconPreference_settingicon=0;

        public static final int[] MenuDrawer= { 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };

        public static final int MenuDrawer_mdActiveIndicator=3;

        public static final int MenuDrawer_mdAllowIndicatorAnimation=9;

        public static final int MenuDrawer_mdContentBackground=0;

        public static final int MenuDrawer_mdDrawOverlay=14;

        public static final int MenuDrawer_mdDrawerClosedUpContentDescription=13;

        public static final int MenuDrawer_mdDrawerOpenUpContentDescription=12;

        public static final int MenuDrawer_mdDropShadow=7;

        public static final int MenuDrawer_mdDropShadowColor=6;

        public static final int MenuDrawer_mdDropShadowEnabled=4;

        public static final int MenuDrawer_mdDropShadowSize=5;

        public static final int MenuDrawer_mdMaxAnimationDuration=10;

        public static final int MenuDrawer_mdMenuBackground=1;

        public static final int MenuDrawer_mdMenuSize=2;

        public static final int MenuDrawer_mdPosition=15;

        public static final int MenuDrawer_mdSlideDrawable=11;

        public static final int MenuDrawer_mdTouchBezelSize=8;

        public static final int[] Switch= { 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049 };

        public static final int Switch_switchMinWidth=7;

        public static final int Switch_switchPadding=8;

        public static final int Switch_switchTextAppearance=6;

        public static final int Switch_textOff=4;

        public static final int Switch_textOn=3;

        public static final int Switch_thumb=0;

        public static final int Switch_thumbTextPadding=5;

        public static final int Switch_track=1;

        public static final int Switch_track_on_bg=2;

        public static final int[] Theme= { 0x7f010040 };

        public static final int Theme_switchStyle=0;

        public static final int[] Workspace= { 0x7f010012 };

        public static final int Workspace_defaultScreen=0;

        public static final int[] dashbox= { 0x7f01001b, 0x7f01001c, 0x7f01002c, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d };

        public static final int dashbox_alpha=13;

        public static final int dashbox_className=0;

        public static final int dashbox_cmsPath=11;

        public static final int dashbox_dashCloudID=10;

        public static final int dashbox_dashPath=9;

        public static final int dashbox_iconUrl=16;

        public static final int dashbox_isBuildIn=6;

        public static final int dashbox_isDash=7;

        public static final int dashbox_isHide=14;

        public static final int dashbox_option=8;

        public static final int dashbox_packageName=1;

        public static final int dashbox_path=4;

        public static final int dashbox_resId=12;

        public static final int dashbox_resType=5;

        public static final int dashbox_size=17;

        public static final int dashbox_titleName=3;

        public static final int dashbox_version=2;

        public static final int dashbox_versionName=15;
    }

    public static final class xml {
        public static final int default_workspace=0x7f050000;

        public static final int nq_widget_info=0x7f050001;

        public static final int update_workspace=0x7f050002;
    }
}
