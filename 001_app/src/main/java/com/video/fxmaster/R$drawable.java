/*
 * Holds one int constant per drawable resource. Each value is the ID that Android resource lookups
 * take to fetch that image, shape, selector or animated drawable. Names run in plain character
 * order, and values climb by exactly one per name, from 0x7f070010 for the first to 0x7f0701bc for
 * the last, so the 429 fields fill one unbroken block. There is no shared state and no call order:
 * each member is a static final int that any code needing a drawable reads directly. Each value is
 * a compile-time constant, so Java copies it into every class that reads it, and a change here
 * only reaches callers that are recompiled as well.
 */
package com.video.fxmaster;

/**
 * Instances of this final class carry no state, because every member is static, so the class
 * serves only as a namespace of IDs. All values share the upper half 0x7f07. Under Android's
 * packed resource ID layout, that upper half names the app's own package (0x7f) and a single
 * resource type (0x07), and the lower 16 bits are the entry index within that type. Any int from
 * here can go to a platform or AndroidX call that expects a drawable resource ID, and none of the
 * values is 0, which those APIs treat as no resource.
 */
public final class R$drawable {
    /**
     * This is the first entry, and its lower 16 bits are 0x0010. Every later field equals
     * 0x7f070010 plus its zero-based position in the list. For example, the field at position 85
     * is 0x7f070010 + 0x55 = 0x7f070065.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070010;
    public static final int abc_action_bar_item_background_material = 0x7f070011;
    public static final int abc_btn_borderless_material = 0x7f070012;
    public static final int abc_btn_check_material = 0x7f070013;
    /**
     * A name that is a strict prefix of another sorts first. That is why abc_btn_check_material
     * (0x7f070013) sits directly before abc_btn_check_material_anim (0x7f070014), and the same
     * holds for the radio pair two lines below.
     */
    public static final int abc_btn_check_material_anim = 0x7f070014;
    /**
     * Trailing digit groups such as _000 and _015 are compared as characters, not as numbers. Here
     * the text order and the numeric order agree, so the two values simply step from 0x7f070015 to
     * 0x7f070016.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070015;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070016;
    public static final int abc_btn_colored_material = 0x7f070017;
    public static final int abc_btn_default_mtrl_shape = 0x7f070018;
    public static final int abc_btn_radio_material = 0x7f070019;
    public static final int abc_btn_radio_material_anim = 0x7f07001a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07001b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07001c;
    /**
     * The suffixes 00001 and 00012 have the same width, so comparing them as characters matches
     * comparing them as numbers. They take 0x7f07001d and 0x7f07001e.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07001d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07001e;
    public static final int abc_cab_background_internal_bg = 0x7f07001f;
    public static final int abc_cab_background_top_material = 0x7f070020;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070021;
    public static final int abc_control_background_material = 0x7f070022;
    public static final int abc_dialog_material_background = 0x7f070023;
    public static final int abc_edit_text_material = 0x7f070024;
    public static final int abc_ic_ab_back_material = 0x7f070025;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070026;
    public static final int abc_ic_clear_material = 0x7f070027;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070028;
    public static final int abc_ic_go_search_api_material = 0x7f070029;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07002a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07002b;
    public static final int abc_ic_menu_overflow_material = 0x7f07002c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07002d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07002e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07002f;
    public static final int abc_ic_search_api_material = 0x7f070030;
    public static final int abc_ic_star_black_16dp = 0x7f070031;
    public static final int abc_ic_star_black_36dp = 0x7f070032;
    public static final int abc_ic_star_black_48dp = 0x7f070033;
    public static final int abc_ic_star_half_black_16dp = 0x7f070034;
    public static final int abc_ic_star_half_black_36dp = 0x7f070035;
    public static final int abc_ic_star_half_black_48dp = 0x7f070036;
    public static final int abc_ic_voice_search_api_material = 0x7f070037;
    public static final int abc_item_background_holo_dark = 0x7f070038;
    public static final int abc_item_background_holo_light = 0x7f070039;
    /**
     * An underscore sorts below any lowercase letter, which is why names sharing a stem group
     * tightly. For example, abc_list_divider_material (0x7f07003a) precedes
     * abc_list_divider_mtrl_alpha (0x7f07003b) because "ma" sorts before "mt".
     */
    public static final int abc_list_divider_material = 0x7f07003a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07003b;
    public static final int abc_list_focused_holo = 0x7f07003c;
    public static final int abc_list_longpressed_holo = 0x7f07003d;
    public static final int abc_list_pressed_holo_dark = 0x7f07003e;
    public static final int abc_list_pressed_holo_light = 0x7f07003f;
    /**
     * Long names cost nothing at run time. Each field is still one int, here 0x7f070040, and its
     * light twin follows at 0x7f070041 because "dark" sorts before "light".
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070040;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070041;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070042;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070043;
    public static final int abc_list_selector_holo_dark = 0x7f070044;
    public static final int abc_list_selector_holo_light = 0x7f070045;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070046;
    public static final int abc_popup_background_mtrl_mult = 0x7f070047;
    public static final int abc_ratingbar_indicator_material = 0x7f070048;
    public static final int abc_ratingbar_material = 0x7f070049;
    public static final int abc_ratingbar_small_material = 0x7f07004a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07004b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07004c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07004e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07004f;
    public static final int abc_seekbar_thumb_material = 0x7f070050;
    public static final int abc_seekbar_tick_mark_material = 0x7f070051;
    public static final int abc_seekbar_track_material = 0x7f070052;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070053;
    public static final int abc_spinner_textfield_background_material = 0x7f070054;
    public static final int abc_switch_thumb_material = 0x7f070055;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070056;
    public static final int abc_tab_indicator_material = 0x7f070057;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070058;
    public static final int abc_text_cursor_material = 0x7f070059;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07005a;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07005b;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07005c;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07005d;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07005e;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f07005f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070060;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070061;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070062;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070063;
    public static final int abc_textfield_search_material = 0x7f070064;
    /**
     * This is the last of the abc_ entries. That prefix covers 86 consecutive values, 0x7f070010
     * through 0x7f070065, and the next name continues at 0x7f070066 with no gap.
     */
    public static final int abc_vector_test = 0x7f070065;
    /**
     * Starts a block of 27 entries sharing one prefix, running from 0x7f070066 to 0x7f070080. The
     * count follows from 0x80 − 0x66 + 1 = 27.
     */
    public static final int applovin_ic_check_mark = 0x7f070066;
    public static final int applovin_ic_disclosure_arrow = 0x7f070067;
    public static final int applovin_ic_mediation_adcolony_network = 0x7f070068;
    public static final int applovin_ic_mediation_admob_network = 0x7f070069;
    public static final int applovin_ic_mediation_amazon_network = 0x7f07006a;
    public static final int applovin_ic_mediation_applovin_network = 0x7f07006b;
    public static final int applovin_ic_mediation_chartboost_network = 0x7f07006c;
    public static final int applovin_ic_mediation_facebook_mediate = 0x7f07006d;
    public static final int applovin_ic_mediation_fyber_network = 0x7f07006e;
    public static final int applovin_ic_mediation_google_ad_manager_network = 0x7f07006f;
    public static final int applovin_ic_mediation_inmobi_network = 0x7f070070;
    public static final int applovin_ic_mediation_ironsource_network = 0x7f070071;
    public static final int applovin_ic_mediation_maio_network = 0x7f070072;
    public static final int applovin_ic_mediation_mintegral_network = 0x7f070073;
    public static final int applovin_ic_mediation_mytarget_network = 0x7f070074;
    public static final int applovin_ic_mediation_nend_network = 0x7f070075;
    public static final int applovin_ic_mediation_ogury_presage_network = 0x7f070076;
    public static final int applovin_ic_mediation_pangle_network = 0x7f070077;
    public static final int applovin_ic_mediation_placeholder_network = 0x7f070078;
    public static final int applovin_ic_mediation_smaato_network = 0x7f070079;
    public static final int applovin_ic_mediation_tapjoy_network = 0x7f07007a;
    public static final int applovin_ic_mediation_tiktok_network = 0x7f07007b;
    public static final int applovin_ic_mediation_unity_network = 0x7f07007c;
    public static final int applovin_ic_mediation_verizon_network = 0x7f07007d;
    public static final int applovin_ic_mediation_vungle_network = 0x7f07007e;
    public static final int applovin_ic_mediation_yandex_network = 0x7f07007f;
    public static final int applovin_ic_x_mark = 0x7f070080;
    /**
     * This pair differs only in hide versus show. Because "h" sorts before "s", hide gets
     * 0x7f070081 and show gets 0x7f070082. The order says nothing about which state comes first on
     * screen.
     */
    public static final int avd_hide_password = 0x7f070081;
    public static final int avd_show_password = 0x7f070082;
    /**
     * The bg_ block has ten entries, 0x7f070083 through 0x7f07008c. Worked check: this field sits
     * at position 115, and 0x10 + 0x73 = 0x83, which matches its value.
     */
    public static final int bg_guide_choose_effect = 0x7f070083;
    public static final int bg_launch = 0x7f070084;
    public static final int bg_main = 0x7f070085;
    public static final int bg_mask = 0x7f070086;
    public static final int bg_preview_show_tips = 0x7f070087;
    public static final int bg_record_guide = 0x7f070088;
    public static final int bg_show_tip_guide = 0x7f070089;
    public static final int bg_vip_card = 0x7f07008a;
    public static final int bg_vip_top = 0x7f07008b;
    public static final int bg_watch_ad = 0x7f07008c;
    /**
     * The checked-to-unchecked animation falls between the two static checkbox states, at
     * 0x7f07008e. It lands there because "checked_to" sorts after "checked_mtrl" but before
     * "unchecked". Code should name each constant rather than assume that neighbouring values are
     * related states.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07008d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07008e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07008f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070090;
    public static final int btn_radio_off_mtrl = 0x7f070091;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070092;
    public static final int btn_radio_on_mtrl = 0x7f070093;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070094;
    /**
     * Opens a 23-entry block with one shared prefix, running from 0x7f070095 to 0x7f0700ab. Its
     * members are ordered only by name, so background, icon and tooltip drawables interleave.
     */
    public static final int com_facebook_auth_dialog_background = 0x7f070095;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f070096;
    public static final int com_facebook_auth_dialog_header_background = 0x7f070097;
    public static final int com_facebook_button_background = 0x7f070098;
    public static final int com_facebook_button_icon = 0x7f070099;
    public static final int com_facebook_button_like_background = 0x7f07009a;
    public static final int com_facebook_button_like_icon_selected = 0x7f07009b;
    public static final int com_facebook_button_send_background = 0x7f07009c;
    public static final int com_facebook_button_send_icon_blue = 0x7f07009d;
    public static final int com_facebook_button_send_icon_white = 0x7f07009e;
    public static final int com_facebook_close = 0x7f07009f;
    public static final int com_facebook_favicon_blue = 0x7f0700a0;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f0700a1;
    public static final int com_facebook_profile_picture_blank_square = 0x7f0700a2;
    public static final int com_facebook_send_button_icon = 0x7f0700a3;
    public static final int com_facebook_tooltip_black_background = 0x7f0700a4;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f0700a5;
    public static final int com_facebook_tooltip_black_topnub = 0x7f0700a6;
    public static final int com_facebook_tooltip_black_xout = 0x7f0700a7;
    public static final int com_facebook_tooltip_blue_background = 0x7f0700a8;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0700a9;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f0700aa;
    public static final int com_facebook_tooltip_blue_xout = 0x7f0700ab;
    /**
     * The common_ block holds 19 entries, 0x7f0700ac through 0x7f0700be. Within it, dark variants
     * precede light ones and "_focused" precedes "_normal", all by plain character order.
     */
    public static final int common_full_open_on_phone = 0x7f0700ac;
    public static final int common_google_signin_btn_icon_dark = 0x7f0700ad;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700ae;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700af;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700b0;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0700b1;
    public static final int common_google_signin_btn_icon_light = 0x7f0700b2;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700b3;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700b4;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700b5;
    public static final int common_google_signin_btn_text_dark = 0x7f0700b6;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700b7;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700b8;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700b9;
    public static final int common_google_signin_btn_text_disabled = 0x7f0700ba;
    public static final int common_google_signin_btn_text_light = 0x7f0700bb;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0700bc;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0700bd;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700be;
    /**
     * A single entry with no prefix siblings still takes the next free index, 0x7f0700bf. Removing
     * it would shift every later value down by one.
     */
    public static final int default_banner = 0x7f0700bf;
    /**
     * The design_ block has six entries, 0x7f0700c0 through 0x7f0700c5. The visibility pair is
     * ordered so that the plain name precedes the one ending in _off.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0700c0;
    public static final int design_fab_background = 0x7f0700c1;
    public static final int design_ic_visibility = 0x7f0700c2;
    public static final int design_ic_visibility_off = 0x7f0700c3;
    public static final int design_password_eye = 0x7f0700c4;
    public static final int design_snackbar_background = 0x7f0700c5;
    /**
     * The exo_ block spans 39 entries, 0x7f0700c6 through 0x7f0700ec. It splits into controls,
     * edit, icon and notification sub-prefixes, each kept contiguous because they share the longer
     * stem.
     */
    public static final int exo_controls_fastforward = 0x7f0700c6;
    public static final int exo_controls_fullscreen_enter = 0x7f0700c7;
    public static final int exo_controls_fullscreen_exit = 0x7f0700c8;
    public static final int exo_controls_next = 0x7f0700c9;
    public static final int exo_controls_pause = 0x7f0700ca;
    public static final int exo_controls_play = 0x7f0700cb;
    public static final int exo_controls_previous = 0x7f0700cc;
    public static final int exo_controls_repeat_all = 0x7f0700cd;
    public static final int exo_controls_repeat_off = 0x7f0700ce;
    public static final int exo_controls_repeat_one = 0x7f0700cf;
    public static final int exo_controls_rewind = 0x7f0700d0;
    public static final int exo_controls_shuffle_off = 0x7f0700d1;
    public static final int exo_controls_shuffle_on = 0x7f0700d2;
    public static final int exo_controls_vr = 0x7f0700d3;
    public static final int exo_edit_mode_logo = 0x7f0700d4;
    public static final int exo_icon_circular_play = 0x7f0700d5;
    public static final int exo_icon_fastforward = 0x7f0700d6;
    public static final int exo_icon_fullscreen_enter = 0x7f0700d7;
    public static final int exo_icon_fullscreen_exit = 0x7f0700d8;
    public static final int exo_icon_next = 0x7f0700d9;
    public static final int exo_icon_pause = 0x7f0700da;
    public static final int exo_icon_play = 0x7f0700db;
    public static final int exo_icon_previous = 0x7f0700dc;
    public static final int exo_icon_repeat_all = 0x7f0700dd;
    public static final int exo_icon_repeat_off = 0x7f0700de;
    public static final int exo_icon_repeat_one = 0x7f0700df;
    public static final int exo_icon_rewind = 0x7f0700e0;
    public static final int exo_icon_shuffle_off = 0x7f0700e1;
    public static final int exo_icon_shuffle_on = 0x7f0700e2;
    public static final int exo_icon_stop = 0x7f0700e3;
    public static final int exo_icon_vr = 0x7f0700e4;
    public static final int exo_notification_fastforward = 0x7f0700e5;
    public static final int exo_notification_next = 0x7f0700e6;
    public static final int exo_notification_pause = 0x7f0700e7;
    public static final int exo_notification_play = 0x7f0700e8;
    public static final int exo_notification_previous = 0x7f0700e9;
    public static final int exo_notification_rewind = 0x7f0700ea;
    public static final int exo_notification_small_icon = 0x7f0700eb;
    public static final int exo_notification_stop = 0x7f0700ec;
    /**
     * A name made of letters followed by digits is placed purely by its characters. Here it falls
     * between the exo_ block and the next name and takes 0x7f0700ed.
     */
    public static final int fireballan200507 = 0x7f0700ed;
    public static final int googleg_disabled_color_18 = 0x7f0700ee;
    public static final int googleg_standard_color_18 = 0x7f0700ef;
    public static final int handfirean200630 = 0x7f0700f0;
    /**
     * The timer-length icons sort as text, not by duration. The order is 10s, 15s, 3s, 5s, because
     * "1" sorts below "3" and "5", so position in this list cannot be used to rank durations. Each
     * _selected name precedes its _unselected partner by one, for example 0x7f0700f1 and
     * 0x7f0700f2.
     */
    public static final int ic_10s_selected = 0x7f0700f1;
    public static final int ic_10s_unselected = 0x7f0700f2;
    public static final int ic_15s_selected = 0x7f0700f3;
    public static final int ic_15s_unselected = 0x7f0700f4;
    public static final int ic_3s_selected = 0x7f0700f5;
    public static final int ic_3s_unselected = 0x7f0700f6;
    public static final int ic_5s_selected = 0x7f0700f7;
    public static final int ic_5s_unselected = 0x7f0700f8;
    public static final int ic_ad_unlock = 0x7f0700f9;
    /**
     * Values depend on alphabetical position, so they are not stable when the drawable set
     * changes. Adding any name that sorts before ic_add would move ic_add from 0x7f0700fa to
     * 0x7f0700fb. For that reason, an ID saved to storage could later resolve to a different
     * drawable.
     */
    public static final int ic_add = 0x7f0700fa;
    public static final int ic_all_selected = 0x7f0700fb;
    public static final int ic_all_unselected = 0x7f0700fc;
    public static final int ic_back = 0x7f0700fd;
    public static final int ic_back_arrow_white = 0x7f0700fe;
    /**
     * This entry holds 0x7f0700ff. The next value carries into 0x7f070100, and only the lower 16
     * bits change, so the type byte 0x07 stays the same across the boundary.
     */
    public static final int ic_banner_hot = 0x7f0700ff;
    public static final int ic_banner_indicator = 0x7f070100;
    public static final int ic_banner_indicator_selected = 0x7f070101;
    public static final int ic_button_disable = 0x7f070102;
    public static final int ic_button_yellow = 0x7f070103;
    public static final int ic_cancel = 0x7f070104;
    /**
     * Being static final int constants, these fields can appear as case labels in a Java switch,
     * because the compiler sees their values. The same property is what causes them to be copied
     * into callers.
     */
    public static final int ic_checked = 0x7f070105;
    public static final int ic_close_dialog = 0x7f070106;
    public static final int ic_close_round = 0x7f070107;
    public static final int ic_control_selected = 0x7f070108;
    public static final int ic_control_unselected = 0x7f070109;
    public static final int ic_convert = 0x7f07010a;
    public static final int ic_delete = 0x7f07010b;
    public static final int ic_effect_placeholder = 0x7f07010c;
    public static final int ic_effect_pro = 0x7f07010d;
    public static final int ic_facebook = 0x7f07010e;
    public static final int ic_fire = 0x7f07010f;
    public static final int ic_flame_selected = 0x7f070110;
    public static final int ic_flame_unselected = 0x7f070111;
    public static final int ic_guide = 0x7f070112;
    public static final int ic_guide_hand = 0x7f070113;
    public static final int ic_hide_tip = 0x7f070114;
    public static final int ic_hide_tip_landscape = 0x7f070115;
    public static final int ic_home = 0x7f070116;
    public static final int ic_hot = 0x7f070117;
    public static final int ic_ins = 0x7f070118;
    public static final int ic_launcher_background = 0x7f070119;
    public static final int ic_light_selected = 0x7f07011a;
    public static final int ic_light_unselected = 0x7f07011b;
    /**
     * Three distinct IDs share the ic_like stem: the bare name at 0x7f07011c, then _selected at
     * 0x7f07011d and _unselected at 0x7f07011e. The bare name sorts first because it is a prefix
     * of the other two.
     */
    public static final int ic_like = 0x7f07011c;
    public static final int ic_like_selected = 0x7f07011d;
    public static final int ic_like_unselected = 0x7f07011e;
    public static final int ic_lock = 0x7f07011f;
    public static final int ic_logo_image = 0x7f070120;
    public static final int ic_mech_selected = 0x7f070121;
    public static final int ic_mech_unselected = 0x7f070122;
    public static final int ic_more = 0x7f070123;
    /**
     * These three chip entries sit inside the ic_ block at 0x7f070124 to 0x7f070126, because the
     * ic_ prefix decides their place, not their inner mtrl stem.
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f070124;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070125;
    public static final int ic_mtrl_chip_close_circle = 0x7f070126;
    public static final int ic_no_ad = 0x7f070127;
    public static final int ic_ok = 0x7f070128;
    public static final int ic_pause = 0x7f070129;
    public static final int ic_play = 0x7f07012a;
    public static final int ic_popular_selected = 0x7f07012b;
    public static final int ic_popular_unselected = 0x7f07012c;
    public static final int ic_progress_view_complete = 0x7f07012d;
    public static final int ic_purchase_failed = 0x7f07012e;
    public static final int ic_purchase_vip = 0x7f07012f;
    /**
     * The checked star precedes the unchecked one because "c" sorts before "u". The pair takes
     * 0x7f070130 and 0x7f070131.
     */
    public static final int ic_rate_star_checked = 0x7f070130;
    public static final int ic_rate_star_unchecked = 0x7f070131;
    public static final int ic_save = 0x7f070132;
    public static final int ic_save_success = 0x7f070133;
    public static final int ic_save_white = 0x7f070134;
    /**
     * ic_setting at 0x7f070135 is followed by eight ic_setting_ entries. The bare stem comes
     * first, and the rest follow alphabetically by suffix, ending at 0x7f07013d.
     */
    public static final int ic_setting = 0x7f070135;
    public static final int ic_setting_ad = 0x7f070136;
    public static final int ic_setting_feedback = 0x7f070137;
    public static final int ic_setting_instagram = 0x7f070138;
    public static final int ic_setting_pro = 0x7f070139;
    public static final int ic_setting_rateus = 0x7f07013a;
    public static final int ic_setting_restore_purchase = 0x7f07013b;
    public static final int ic_setting_share = 0x7f07013c;
    public static final int ic_setting_suggest_idea = 0x7f07013d;
    public static final int ic_share_facebook = 0x7f07013e;
    public static final int ic_share_instagram = 0x7f07013f;
    public static final int ic_share_more = 0x7f070140;
    public static final int ic_show_tip = 0x7f070141;
    public static final int ic_show_tip_landscape = 0x7f070142;
    public static final int ic_thunder_selected = 0x7f070143;
    public static final int ic_thunder_unselected = 0x7f070144;
    public static final int ic_timer_selected = 0x7f070145;
    public static final int ic_timer_unselected = 0x7f070146;
    public static final int ic_transform_selected = 0x7f070147;
    public static final int ic_transform_unselected = 0x7f070148;
    public static final int ic_video = 0x7f070149;
    public static final int ic_vip = 0x7f07014a;
    public static final int ic_vip_bg = 0x7f07014b;
    public static final int ic_vip_normal = 0x7f07014c;
    public static final int ic_want_more_effect = 0x7f07014d;
    public static final int ic_zoom_in = 0x7f07014e;
    public static final int ic_zoom_in_round = 0x7f07014f;
    public static final int ic_zoom_out = 0x7f070150;
    /**
     * This is the last ic_ entry, at 0x7f070151. That block holds 97 values, from 0x7f0700f1,
     * since 0xf1 + 96 = 0x151.
     */
    public static final int ic_zoom_out_round = 0x7f070151;
    /**
     * A lone img_ entry at 0x7f070152 separates the ic_ block from the next name. Its place
     * follows from "img" sorting after "ic_".
     */
    public static final int img_start_free_trial = 0x7f070152;
    public static final int ironmanan200512 = 0x7f070153;
    public static final int kprogresshud_spinner = 0x7f070154;
    public static final int marqueen_vip = 0x7f070155;
    /**
     * Nine entries with one prefix run from 0x7f070156 to 0x7f07015e. Large sorts before small,
     * and blue sorts before white, again only by characters.
     */
    public static final int messenger_bubble_large_blue = 0x7f070156;
    public static final int messenger_bubble_large_white = 0x7f070157;
    public static final int messenger_bubble_small_blue = 0x7f070158;
    public static final int messenger_bubble_small_white = 0x7f070159;
    public static final int messenger_button_blue_bg_round = 0x7f07015a;
    public static final int messenger_button_blue_bg_selector = 0x7f07015b;
    public static final int messenger_button_send_round_shadow = 0x7f07015c;
    public static final int messenger_button_white_bg_round = 0x7f07015d;
    public static final int messenger_button_white_bg_selector = 0x7f07015e;
    /**
     * Opens the largest single-prefix block after ic_, 47 entries from 0x7f07015f to 0x7f07018d.
     * The count follows from 0x18d − 0x15f + 1 = 47.
     */
    public static final int mintegral_banner_close = 0x7f07015f;
    public static final int mintegral_close = 0x7f070160;
    public static final int mintegral_close_background = 0x7f070161;
    public static final int mintegral_cm_backward = 0x7f070162;
    public static final int mintegral_cm_backward_disabled = 0x7f070163;
    public static final int mintegral_cm_backward_nor = 0x7f070164;
    public static final int mintegral_cm_backward_selected = 0x7f070165;
    public static final int mintegral_cm_end_animation = 0x7f070166;
    public static final int mintegral_cm_exits = 0x7f070167;
    public static final int mintegral_cm_exits_nor = 0x7f070168;
    public static final int mintegral_cm_exits_selected = 0x7f070169;
    public static final int mintegral_cm_forward = 0x7f07016a;
    public static final int mintegral_cm_forward_disabled = 0x7f07016b;
    public static final int mintegral_cm_forward_nor = 0x7f07016c;
    public static final int mintegral_cm_forward_selected = 0x7f07016d;
    public static final int mintegral_cm_head = 0x7f07016e;
    public static final int mintegral_cm_highlight = 0x7f07016f;
    public static final int mintegral_cm_progress = 0x7f070170;
    public static final int mintegral_cm_refresh = 0x7f070171;
    public static final int mintegral_cm_refresh_nor = 0x7f070172;
    public static final int mintegral_cm_refresh_selected = 0x7f070173;
    public static final int mintegral_cm_tail = 0x7f070174;
    public static final int mintegral_interstitial_close = 0x7f070175;
    public static final int mintegral_interstitial_over = 0x7f070176;
    public static final int mintegral_loading_bg = 0x7f070177;
    public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f070178;
    public static final int mintegral_reward_close = 0x7f070179;
    public static final int mintegral_reward_end_close_shape_oval = 0x7f07017a;
    public static final int mintegral_reward_end_land_shape = 0x7f07017b;
    public static final int mintegral_reward_end_pager_logo = 0x7f07017c;
    public static final int mintegral_reward_end_shape_oval = 0x7f07017d;
    public static final int mintegral_reward_shape_end_pager = 0x7f07017e;
    public static final int mintegral_reward_shape_progress = 0x7f07017f;
    public static final int mintegral_reward_sound_close = 0x7f070180;
    public static final int mintegral_reward_sound_open = 0x7f070181;
    public static final int mintegral_reward_vast_end_close = 0x7f070182;
    public static final int mintegral_reward_vast_end_ok = 0x7f070183;
    public static final int mintegral_video_common_alertview_bg = 0x7f070184;
    public static final int mintegral_video_common_alertview_cancel_bg = 0x7f070185;
    public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f070186;
    public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f070187;
    public static final int mintegral_video_common_alertview_confirm_bg = 0x7f070188;
    public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f070189;
    public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f07018a;
    public static final int mintegral_video_common_full_star = 0x7f07018b;
    public static final int mintegral_video_common_full_while_star = 0x7f07018c;
    public static final int mintegral_video_common_half_star = 0x7f07018d;
    /**
     * The mtrl_ pair at 0x7f07018e and 0x7f07018f is separate from the abc_ and ic_ entries whose
     * inner words contain mtrl. Only the leading characters decide grouping.
     */
    public static final int mtrl_snackbar_background = 0x7f07018e;
    public static final int mtrl_tabs_default_indicator = 0x7f07018f;
    /**
     * The two mute transitions are not neighbours. This one is 0x7f070190, and unmute_to_mute is
     * 0x7f0701bb, 43 places later, because their first letters differ.
     */
    public static final int mute_to_unmute = 0x7f070190;
    public static final int navigation_empty_icon = 0x7f070191;
    public static final int no_text_marqueen_vip = 0x7f070192;
    /**
     * The notification_ block has eleven entries, 0x7f070193 through 0x7f07019d. The following
     * notify_panel entry sorts after all of them because "notify" is greater than "notification"
     * at the fifth letter.
     */
    public static final int notification_action_background = 0x7f070193;
    public static final int notification_bg = 0x7f070194;
    public static final int notification_bg_low = 0x7f070195;
    public static final int notification_bg_low_normal = 0x7f070196;
    public static final int notification_bg_low_pressed = 0x7f070197;
    public static final int notification_bg_normal = 0x7f070198;
    public static final int notification_bg_normal_pressed = 0x7f070199;
    public static final int notification_icon_background = 0x7f07019a;
    public static final int notification_template_icon_bg = 0x7f07019b;
    public static final int notification_template_icon_low_bg = 0x7f07019c;
    public static final int notification_tile_bg = 0x7f07019d;
    public static final int notify_panel_notification_icon_bg = 0x7f07019e;
    /**
     * Another letters-then-digits name, placed by character order between the notify_ entry and
     * rating_dialog_bg, with value 0x7f07019f.
     */
    public static final int pickuptheplanean200509 = 0x7f07019f;
    public static final int rating_dialog_bg = 0x7f0701a0;
    /**
     * The selector_ block holds 15 entries, 0x7f0701a1 through 0x7f0701af. Their order mirrors
     * names only and implies no link to the ic_ icons with matching stems.
     */
    public static final int selector_all = 0x7f0701a1;
    public static final int selector_control = 0x7f0701a2;
    public static final int selector_flame = 0x7f0701a3;
    public static final int selector_light = 0x7f0701a4;
    public static final int selector_like = 0x7f0701a5;
    public static final int selector_mech = 0x7f0701a6;
    public static final int selector_popular = 0x7f0701a7;
    public static final int selector_purchase = 0x7f0701a8;
    public static final int selector_thunder = 0x7f0701a9;
    /**
     * The timer selectors follow text order 0s, 10s, 15s, 3s, 5s and take 0x7f0701aa through
     * 0x7f0701ae. Picking one by adding an offset to the first would select by name position, not
     * by seconds.
     */
    public static final int selector_timer_0s = 0x7f0701aa;
    public static final int selector_timer_10s = 0x7f0701ab;
    public static final int selector_timer_15s = 0x7f0701ac;
    public static final int selector_timer_3s = 0x7f0701ad;
    public static final int selector_timer_5s = 0x7f0701ae;
    public static final int selector_transform = 0x7f0701af;
    /**
     * The shape_ block has nine entries, 0x7f0701b0 through 0x7f0701b8, with highlight sorting
     * before normal in the category pair.
     */
    public static final int shape_btn_yellow_stroke = 0x7f0701b0;
    public static final int shape_card_bottom_bg = 0x7f0701b1;
    public static final int shape_category_bg_highlight = 0x7f0701b2;
    public static final int shape_category_bg_normal = 0x7f0701b3;
    public static final int shape_countdown_bg = 0x7f0701b4;
    public static final int shape_dialog_bg = 0x7f0701b5;
    public static final int shape_focus_round = 0x7f0701b6;
    public static final int shape_get_pro = 0x7f0701b7;
    public static final int shape_guide = 0x7f0701b8;
    /**
     * The tooltip frames pair dark before light at 0x7f0701b9 and 0x7f0701ba, the same rule that
     * orders the abc_ dark and light variants.
     */
    public static final int tooltip_frame_dark = 0x7f0701b9;
    public static final int tooltip_frame_light = 0x7f0701ba;
    public static final int unmute_to_mute = 0x7f0701bb;
    /**
     * The final value, 0x7f0701bc, equals 0x7f070010 + 428, which confirms 429 contiguous entries.
     * Its entry index, 0x1bc or 444, sits far below the 16-bit limit of 65535.
     */
    public static final int whalean200527 = 0x7f0701bc;
}
