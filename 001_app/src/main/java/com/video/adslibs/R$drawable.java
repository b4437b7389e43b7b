/*
 * Holds integer identifiers for drawable resources, one public constant per resource name, so code
 * can name an image or shape with a compile-time int instead of a string. Each value follows the
 * standard Android resource ID layout: the top byte 0x7f marks the application package, the next
 * byte (0x08 for every constant here) is the resource type index, and the low 16 bits are the
 * entry index within that type. There is no state or logic, only constants that mean something
 * when resolved against the resource table packaged with the app. Values rise with the
 * alphabetical order of the names, but they do not rise by one at every step.
 */
package com.video.adslibs;

/**
 * The class is final and every member is static, so it is never meant to be subclassed or
 * instantiated. Because each field is a static final int with a constant initializer, Java treats
 * it as a compile-time constant and copies the literal into every class that reads it. Changing a
 * number here without recompiling those classes leaves them holding the old ID, which would then
 * resolve to a different resource or to none.
 */
public final class R$drawable {
    /**
     * This first entry's low 16 bits are 0x0010, which is 16. Every constant in this class shares
     * the high half 0x7f08, so only the low half tells them apart. The class declares 205
     * constants, but their values run from 0x7f080010 to 0x7f0801bb, a span of 428 values. So no
     * code may find a resource by adding an offset to another constant's value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080010;
    public static final int abc_action_bar_item_background_material = 0x7f080011;
    public static final int abc_btn_borderless_material = 0x7f080012;
    public static final int abc_btn_check_material = 0x7f080013;
    public static final int abc_btn_check_material_anim = 0x7f080014;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080015;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080016;
    public static final int abc_btn_colored_material = 0x7f080017;
    public static final int abc_btn_default_mtrl_shape = 0x7f080018;
    public static final int abc_btn_radio_material = 0x7f080019;
    public static final int abc_btn_radio_material_anim = 0x7f08001a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001c;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001e;
    public static final int abc_cab_background_internal_bg = 0x7f08001f;
    public static final int abc_cab_background_top_material = 0x7f080020;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080021;
    public static final int abc_control_background_material = 0x7f080022;
    public static final int abc_dialog_material_background = 0x7f080023;
    public static final int abc_edit_text_material = 0x7f080024;
    public static final int abc_ic_ab_back_material = 0x7f080025;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080026;
    public static final int abc_ic_clear_material = 0x7f080027;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080028;
    public static final int abc_ic_go_search_api_material = 0x7f080029;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002b;
    public static final int abc_ic_menu_overflow_material = 0x7f08002c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002f;
    public static final int abc_ic_search_api_material = 0x7f080030;
    public static final int abc_ic_star_black_16dp = 0x7f080031;
    public static final int abc_ic_star_black_36dp = 0x7f080032;
    public static final int abc_ic_star_black_48dp = 0x7f080033;
    public static final int abc_ic_star_half_black_16dp = 0x7f080034;
    public static final int abc_ic_star_half_black_36dp = 0x7f080035;
    public static final int abc_ic_star_half_black_48dp = 0x7f080036;
    public static final int abc_ic_voice_search_api_material = 0x7f080037;
    public static final int abc_item_background_holo_dark = 0x7f080038;
    public static final int abc_item_background_holo_light = 0x7f080039;
    public static final int abc_list_divider_material = 0x7f08003a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08003b;
    public static final int abc_list_focused_holo = 0x7f08003c;
    public static final int abc_list_longpressed_holo = 0x7f08003d;
    public static final int abc_list_pressed_holo_dark = 0x7f08003e;
    public static final int abc_list_pressed_holo_light = 0x7f08003f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080040;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080041;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080042;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080043;
    public static final int abc_list_selector_holo_dark = 0x7f080044;
    public static final int abc_list_selector_holo_light = 0x7f080045;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080046;
    public static final int abc_popup_background_mtrl_mult = 0x7f080047;
    public static final int abc_ratingbar_indicator_material = 0x7f080048;
    public static final int abc_ratingbar_material = 0x7f080049;
    public static final int abc_ratingbar_small_material = 0x7f08004a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004f;
    public static final int abc_seekbar_thumb_material = 0x7f080050;
    public static final int abc_seekbar_tick_mark_material = 0x7f080051;
    public static final int abc_seekbar_track_material = 0x7f080052;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080053;
    public static final int abc_spinner_textfield_background_material = 0x7f080054;
    public static final int abc_switch_thumb_material = 0x7f080055;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080056;
    public static final int abc_tab_indicator_material = 0x7f080057;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080058;
    public static final int abc_text_cursor_material = 0x7f080059;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08005a;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08005b;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08005c;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005d;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005e;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080060;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080061;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080062;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080063;
    public static final int abc_textfield_search_material = 0x7f080064;
    /**
     * The abc_ names form one unbroken run. Starting at 0x7f080010 on the first field and ending
     * here at 0x7f080065, it covers 86 values for 86 constants, each one above the previous. The
     * next constant continues at 0x7f080066, so this run and the next one touch with no gap
     * between them.
     */
    public static final int abc_vector_test = 0x7f080065;
    /**
     * The applovin_ names run from 0x7f080066 to 0x7f080080. That is 0x80 - 0x66 + 1 = 27 values
     * for the 27 constants in this group, so within the group each ID is exactly one more than the
     * one above it.
     */
    public static final int applovin_ic_check_mark = 0x7f080066;
    public static final int applovin_ic_disclosure_arrow = 0x7f080067;
    public static final int applovin_ic_mediation_adcolony_network = 0x7f080068;
    public static final int applovin_ic_mediation_admob_network = 0x7f080069;
    public static final int applovin_ic_mediation_amazon_network = 0x7f08006a;
    public static final int applovin_ic_mediation_applovin_network = 0x7f08006b;
    public static final int applovin_ic_mediation_chartboost_network = 0x7f08006c;
    public static final int applovin_ic_mediation_facebook_mediate = 0x7f08006d;
    public static final int applovin_ic_mediation_fyber_network = 0x7f08006e;
    public static final int applovin_ic_mediation_google_ad_manager_network = 0x7f08006f;
    public static final int applovin_ic_mediation_inmobi_network = 0x7f080070;
    public static final int applovin_ic_mediation_ironsource_network = 0x7f080071;
    public static final int applovin_ic_mediation_maio_network = 0x7f080072;
    public static final int applovin_ic_mediation_mintegral_network = 0x7f080073;
    public static final int applovin_ic_mediation_mytarget_network = 0x7f080074;
    public static final int applovin_ic_mediation_nend_network = 0x7f080075;
    public static final int applovin_ic_mediation_ogury_presage_network = 0x7f080076;
    public static final int applovin_ic_mediation_pangle_network = 0x7f080077;
    public static final int applovin_ic_mediation_placeholder_network = 0x7f080078;
    public static final int applovin_ic_mediation_smaato_network = 0x7f080079;
    public static final int applovin_ic_mediation_tapjoy_network = 0x7f08007a;
    public static final int applovin_ic_mediation_tiktok_network = 0x7f08007b;
    public static final int applovin_ic_mediation_unity_network = 0x7f08007c;
    public static final int applovin_ic_mediation_verizon_network = 0x7f08007d;
    public static final int applovin_ic_mediation_vungle_network = 0x7f08007e;
    public static final int applovin_ic_mediation_yandex_network = 0x7f08007f;
    public static final int applovin_ic_x_mark = 0x7f080080;
    /**
     * Here the sequence jumps from 0x7f080080 to 0x7f08008d, a step of 13. This is a concrete case
     * of neighbouring names not having neighbouring IDs. The btn_ group then runs 0x8d through
     * 0x94, eight values for eight constants.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08008d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08008f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080090;
    public static final int btn_radio_off_mtrl = 0x7f080091;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080092;
    public static final int btn_radio_on_mtrl = 0x7f080093;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080094;
    /**
     * Another jump, from 0x7f080094 to 0x7f0800ac, a step of 24. From this line through the last
     * common_ entry the values are contiguous: 0xac to 0xbe is 19 values for 19 constants.
     */
    public static final int common_full_open_on_phone = 0x7f0800ac;
    public static final int common_google_signin_btn_icon_dark = 0x7f0800ad;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800ae;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800af;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800b0;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0800b1;
    public static final int common_google_signin_btn_icon_light = 0x7f0800b2;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0800b3;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0800b4;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800b5;
    public static final int common_google_signin_btn_text_dark = 0x7f0800b6;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0800b7;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0800b8;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800b9;
    public static final int common_google_signin_btn_text_disabled = 0x7f0800ba;
    public static final int common_google_signin_btn_text_light = 0x7f0800bb;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0800bc;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0800bd;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800be;
    /**
     * The step from 0x7f0800be to 0x7f0800ee is 48, the gap between the common_ run and these two
     * entries. The two googleg_ values, 0xee and 0xef, are consecutive.
     */
    public static final int googleg_disabled_color_18 = 0x7f0800ee;
    public static final int googleg_standard_color_18 = 0x7f0800ef;
    /**
     * The sequence jumps from 0x7f0800ef to 0x7f08015f, a step of 112 and the widest between any
     * two adjacent constants in this class. The mintegral_ group then runs unbroken from 0x15f to
     * 0x18d, which is 47 values for 47 constants.
     */
    public static final int mintegral_banner_close = 0x7f08015f;
    public static final int mintegral_close = 0x7f080160;
    public static final int mintegral_close_background = 0x7f080161;
    public static final int mintegral_cm_backward = 0x7f080162;
    public static final int mintegral_cm_backward_disabled = 0x7f080163;
    public static final int mintegral_cm_backward_nor = 0x7f080164;
    public static final int mintegral_cm_backward_selected = 0x7f080165;
    public static final int mintegral_cm_end_animation = 0x7f080166;
    public static final int mintegral_cm_exits = 0x7f080167;
    public static final int mintegral_cm_exits_nor = 0x7f080168;
    public static final int mintegral_cm_exits_selected = 0x7f080169;
    public static final int mintegral_cm_forward = 0x7f08016a;
    public static final int mintegral_cm_forward_disabled = 0x7f08016b;
    public static final int mintegral_cm_forward_nor = 0x7f08016c;
    public static final int mintegral_cm_forward_selected = 0x7f08016d;
    public static final int mintegral_cm_head = 0x7f08016e;
    public static final int mintegral_cm_highlight = 0x7f08016f;
    public static final int mintegral_cm_progress = 0x7f080170;
    public static final int mintegral_cm_refresh = 0x7f080171;
    public static final int mintegral_cm_refresh_nor = 0x7f080172;
    public static final int mintegral_cm_refresh_selected = 0x7f080173;
    public static final int mintegral_cm_tail = 0x7f080174;
    public static final int mintegral_interstitial_close = 0x7f080175;
    public static final int mintegral_interstitial_over = 0x7f080176;
    public static final int mintegral_loading_bg = 0x7f080177;
    public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f080178;
    public static final int mintegral_reward_close = 0x7f080179;
    public static final int mintegral_reward_end_close_shape_oval = 0x7f08017a;
    public static final int mintegral_reward_end_land_shape = 0x7f08017b;
    public static final int mintegral_reward_end_pager_logo = 0x7f08017c;
    public static final int mintegral_reward_end_shape_oval = 0x7f08017d;
    public static final int mintegral_reward_shape_end_pager = 0x7f08017e;
    public static final int mintegral_reward_shape_progress = 0x7f08017f;
    public static final int mintegral_reward_sound_close = 0x7f080180;
    public static final int mintegral_reward_sound_open = 0x7f080181;
    public static final int mintegral_reward_vast_end_close = 0x7f080182;
    public static final int mintegral_reward_vast_end_ok = 0x7f080183;
    public static final int mintegral_video_common_alertview_bg = 0x7f080184;
    public static final int mintegral_video_common_alertview_cancel_bg = 0x7f080185;
    public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f080186;
    public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f080187;
    public static final int mintegral_video_common_alertview_confirm_bg = 0x7f080188;
    public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f080189;
    public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f08018a;
    public static final int mintegral_video_common_full_star = 0x7f08018b;
    public static final int mintegral_video_common_full_while_star = 0x7f08018c;
    public static final int mintegral_video_common_half_star = 0x7f08018d;
    /**
     * After the last mintegral_ value, 0x7f08018d, this one is 0x7f080190, a step of 3. It shows
     * that even short distances between listed names can hide skipped values.
     */
    public static final int mute_to_unmute = 0x7f080190;
    /**
     * The step from 0x7f080190 to 0x7f080193 is again 3. From here through
     * notify_panel_notification_icon_bg the values run without a break from 0x193 to 0x19e, which
     * is 12 values for 12 constants.
     */
    public static final int notification_action_background = 0x7f080193;
    public static final int notification_bg = 0x7f080194;
    public static final int notification_bg_low = 0x7f080195;
    public static final int notification_bg_low_normal = 0x7f080196;
    public static final int notification_bg_low_pressed = 0x7f080197;
    public static final int notification_bg_normal = 0x7f080198;
    public static final int notification_bg_normal_pressed = 0x7f080199;
    public static final int notification_icon_background = 0x7f08019a;
    public static final int notification_template_icon_bg = 0x7f08019b;
    public static final int notification_template_icon_low_bg = 0x7f08019c;
    public static final int notification_tile_bg = 0x7f08019d;
    public static final int notify_panel_notification_icon_bg = 0x7f08019e;
    /**
     * The sequence jumps from 0x7f08019e to 0x7f0801b9, a step of 27. The two tooltip_ entries and
     * the final one after them are then consecutive.
     */
    public static final int tooltip_frame_dark = 0x7f0801b9;
    public static final int tooltip_frame_light = 0x7f0801ba;
    /**
     * This is the highest value in the class, 0x7f0801bb, with low half 0x01bb, which is 443.
     * Because the values only increase down the list, no two constants here share an ID. Any
     * constant added to this class must also keep a value that no other field uses.
     */
    public static final int unmute_to_mute = 0x7f0801bb;
}
