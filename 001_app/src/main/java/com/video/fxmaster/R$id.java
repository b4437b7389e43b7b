/*
 * Declares the com.video.fxmaster resource id constants, 590 public ints whose values run from
 * 2131296256 to 2131296845. Each value is exactly one above the one before it, so none repeats and
 * none is skipped. The names are laid out in ASCII string order: uppercase letters sort before
 * lowercase ones, and digits before the underscore. A name's value is therefore 2131296256 plus
 * its position in that order. There are no methods, no mutable state and no required call order;
 * other code simply reads the constants by name.
 */
package com.video.fxmaster;

/**
 * The class is final and has only static int fields, so it cannot be subclassed and no instance is
 * ever needed. Every field is static final and set from a literal, which makes each one a constant
 * variable in Java terms. That means it can serve as a switch case label, and referring classes
 * embed the number itself rather than reading the field at run time. Classes built against an
 * earlier value therefore keep the old number until they are rebuilt.
 */
public final class R$id {
    /**
     * This is the first and lowest value, the base 2131296256, at position zero. The nine
     * uppercase names come first because uppercase letters sort below lowercase ones in ASCII.
     * That is why SYM at 2131296264 sits directly before accessibility_action_clickable_span at
     * 2131296265.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    /**
     * FILL here and fill further down are separate fields with unrelated values, 2131296258 and
     * 2131296462, because Java names are case-sensitive. Mixing them up still builds, but it
     * yields a different id, so any lookup keyed on it silently misses.
     */
    public static final int FILL = 2131296258;
    public static final int FUNCTION = 2131296259;
    public static final int KARAOKE = 2131296260;
    public static final int META = 2131296261;
    public static final int SHIFT = 2131296262;
    public static final int STROKE = 2131296263;
    public static final int SYM = 2131296264;
    public static final int accessibility_action_clickable_span = 2131296265;
    /**
     * The 32 accessibility_custom_action_ entries, suffixes 0 to 31, are ordered as strings, not
     * as numbers. The order is _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. So
     * _10 is 2131296268, two above _0 at 2131296266, while _2 is 2131296278, twelve above it.
     * Adding a suffix difference to one of these values therefore does not give the matching id.
     */
    public static final int accessibility_custom_action_0 = 2131296266;
    public static final int accessibility_custom_action_1 = 2131296267;
    public static final int accessibility_custom_action_10 = 2131296268;
    public static final int accessibility_custom_action_11 = 2131296269;
    public static final int accessibility_custom_action_12 = 2131296270;
    public static final int accessibility_custom_action_13 = 2131296271;
    public static final int accessibility_custom_action_14 = 2131296272;
    public static final int accessibility_custom_action_15 = 2131296273;
    public static final int accessibility_custom_action_16 = 2131296274;
    public static final int accessibility_custom_action_17 = 2131296275;
    public static final int accessibility_custom_action_18 = 2131296276;
    public static final int accessibility_custom_action_19 = 2131296277;
    public static final int accessibility_custom_action_2 = 2131296278;
    public static final int accessibility_custom_action_20 = 2131296279;
    public static final int accessibility_custom_action_21 = 2131296280;
    public static final int accessibility_custom_action_22 = 2131296281;
    public static final int accessibility_custom_action_23 = 2131296282;
    public static final int accessibility_custom_action_24 = 2131296283;
    public static final int accessibility_custom_action_25 = 2131296284;
    public static final int accessibility_custom_action_26 = 2131296285;
    public static final int accessibility_custom_action_27 = 2131296286;
    public static final int accessibility_custom_action_28 = 2131296287;
    public static final int accessibility_custom_action_29 = 2131296288;
    public static final int accessibility_custom_action_3 = 2131296289;
    public static final int accessibility_custom_action_30 = 2131296290;
    public static final int accessibility_custom_action_31 = 2131296291;
    public static final int accessibility_custom_action_4 = 2131296292;
    public static final int accessibility_custom_action_5 = 2131296293;
    public static final int accessibility_custom_action_6 = 2131296294;
    public static final int accessibility_custom_action_7 = 2131296295;
    public static final int accessibility_custom_action_8 = 2131296296;
    public static final int accessibility_custom_action_9 = 2131296297;
    /**
     * action0 sorts before action_bar because the digit 0 (0x30) is lower than the underscore
     * (0x5F) in ASCII. Its value, 2131296298, is 42 above the base, which makes it the 43rd
     * constant.
     */
    public static final int action0 = 2131296298;
    public static final int action_bar = 2131296299;
    public static final int action_bar_activity_content = 2131296300;
    public static final int action_bar_container = 2131296301;
    public static final int action_bar_root = 2131296302;
    public static final int action_bar_spinner = 2131296303;
    public static final int action_bar_subtitle = 2131296304;
    public static final int action_bar_title = 2131296305;
    public static final int action_container = 2131296306;
    public static final int action_context_bar = 2131296307;
    public static final int action_divider = 2131296308;
    public static final int action_image = 2131296309;
    public static final int action_menu_divider = 2131296310;
    public static final int action_menu_presenter = 2131296311;
    public static final int action_mode_bar = 2131296312;
    public static final int action_mode_bar_stub = 2131296313;
    public static final int action_mode_close_button = 2131296314;
    public static final int action_text = 2131296315;
    /**
     * actions, at 2131296316, follows every action_ name because the underscore (0x5F) sorts below
     * the letter s (0x73). The shorter name action is not a prefix match here, so position depends
     * on the first character that differs.
     */
    public static final int actions = 2131296316;
    public static final int activity_chooser_view_content = 2131296317;
    public static final int add = 2131296318;
    public static final int adjust_height = 2131296319;
    public static final int adjust_width = 2131296320;
    public static final int afl_preview = 2131296321;
    public static final int album_card = 2131296322;
    public static final int album_image = 2131296323;
    /**
     * alertTitle is ordered purely by character codes, capital letters included. It lands after
     * album_image because alb precedes ale, and the capital T only matters against names sharing
     * the alert prefix, of which there are none.
     */
    public static final int alertTitle = 2131296324;
    public static final int all = 2131296325;
    public static final int always = 2131296326;
    public static final int arfl_result_size = 2131296327;
    public static final int arfl_wrap_content = 2131296328;
    public static final int aspect_ratio = 2131296329;
    public static final int async = 2131296330;
    public static final int auto = 2131296331;
    public static final int automatic = 2131296332;
    public static final int background = 2131296333;
    public static final int banner = 2131296334;
    public static final int banner_container = 2131296335;
    public static final int barrier = 2131296336;
    public static final int beginning = 2131296337;
    public static final int blocking = 2131296338;
    public static final int bottom = 2131296339;
    public static final int box_count = 2131296340;
    public static final int browser_actions_header_text = 2131296341;
    public static final int browser_actions_menu_item_icon = 2131296342;
    public static final int browser_actions_menu_item_text = 2131296343;
    public static final int browser_actions_menu_items = 2131296344;
    public static final int browser_actions_menu_view = 2131296345;
    /**
     * The btn_ run holds sixteen consecutive ids, from btn_add at 2131296346 to btn_yes at
     * 2131296361. button and buttonPanel follow immediately, so any value in that sixteen-wide
     * range names exactly one btn_ field.
     */
    public static final int btn_add = 2131296346;
    public static final int btn_cancel = 2131296347;
    public static final int btn_confirm = 2131296348;
    public static final int btn_continue = 2131296349;
    public static final int btn_delete = 2131296350;
    public static final int btn_facebook = 2131296351;
    public static final int btn_get_pro = 2131296352;
    public static final int btn_instagram = 2131296353;
    public static final int btn_more = 2131296354;
    public static final int btn_my_video = 2131296355;
    public static final int btn_save = 2131296356;
    public static final int btn_try_now = 2131296357;
    public static final int btn_unlock = 2131296358;
    public static final int btn_unlock_all = 2131296359;
    public static final int btn_watch_ad = 2131296360;
    public static final int btn_yes = 2131296361;
    public static final int button = 2131296362;
    public static final int buttonPanel = 2131296363;
    public static final int button_left = 2131296364;
    public static final int button_right = 2131296365;
    public static final int cameraPreview_afl = 2131296366;
    public static final int cameraPreview_surfaceView = 2131296367;
    /**
     * cancel_action and cancel_button take 2131296368 and 2131296369. They sit after the
     * cameraPreview_ pair because canc sorts after came, with n (0x6E) above m (0x6D).
     */
    public static final int cancel_action = 2131296368;
    public static final int cancel_button = 2131296369;
    public static final int center = 2131296370;
    public static final int center_horizontal = 2131296371;
    public static final int center_vertical = 2131296372;
    public static final int chains = 2131296373;
    public static final int checkbox = 2131296374;
    public static final int checked = 2131296375;
    public static final int chronometer = 2131296376;
    /**
     * cl_container through cl_root take 2131296377 to 2131296381. clip_horizontal comes after them
     * because the underscore (0x5F) in cl_ sorts below the i (0x69) in cli.
     */
    public static final int cl_container = 2131296377;
    public static final int cl_content = 2131296378;
    public static final int cl_free_trial = 2131296379;
    public static final int cl_holder = 2131296380;
    public static final int cl_root = 2131296381;
    public static final int clip_horizontal = 2131296382;
    public static final int clip_vertical = 2131296383;
    public static final int collapseActionView = 2131296384;
    /**
     * The ten com_facebook_ ids form one unbroken run from 2131296385 to 2131296394. They are
     * plain ints like every other field, and nothing in this class links them to any code beyond
     * the name.
     */
    public static final int com_facebook_body_frame = 2131296385;
    public static final int com_facebook_button_xout = 2131296386;
    public static final int com_facebook_device_auth_instructions = 2131296387;
    public static final int com_facebook_fragment_container = 2131296388;
    public static final int com_facebook_login_fragment_progress_bar = 2131296389;
    public static final int com_facebook_smart_instructions_0 = 2131296390;
    public static final int com_facebook_smart_instructions_or = 2131296391;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296392;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296393;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296394;
    public static final int confirmation_code = 2131296395;
    public static final int container = 2131296396;
    public static final int content = 2131296397;
    public static final int contentPanel = 2131296398;
    public static final int coordinator = 2131296399;
    /**
     * csl_continue and csl_media, at 2131296400 and 2131296401, sort after coordinator because cs
     * follows co. They precede the cv_ ids because s (0x73) is below v (0x76).
     */
    public static final int csl_continue = 2131296400;
    public static final int csl_media = 2131296401;
    public static final int custom = 2131296402;
    public static final int customPanel = 2131296403;
    /**
     * The seven cv_ ids run from 2131296404 for cv_background to 2131296410 for cv_wrap_ghost.
     * They are ordered by the first differing letter after the prefix: b, e, m, p, t, w.
     */
    public static final int cv_background = 2131296404;
    public static final int cv_bottom = 2131296405;
    public static final int cv_effect = 2131296406;
    public static final int cv_middle = 2131296407;
    public static final int cv_purchase = 2131296408;
    public static final int cv_top = 2131296409;
    public static final int cv_wrap_ghost = 2131296410;
    public static final int dark = 2131296411;
    public static final int decor_content_parent = 2131296412;
    public static final int default_activity_button = 2131296413;
    public static final int design_bottom_sheet = 2131296414;
    public static final int design_menu_item_action_area = 2131296415;
    public static final int design_menu_item_action_area_stub = 2131296416;
    public static final int design_menu_item_text = 2131296417;
    public static final int design_navigation_view = 2131296418;
    public static final int detailImageView = 2131296419;
    public static final int details_label = 2131296420;
    public static final int dialog_button = 2131296421;
    public static final int dimensions = 2131296422;
    public static final int direct = 2131296423;
    public static final int disableHome = 2131296424;
    public static final int display_always = 2131296425;
    public static final int download_progress_view = 2131296426;
    public static final int duration_text = 2131296427;
    public static final int edit_query = 2131296428;
    public static final int effect_player_view = 2131296429;
    public static final int effect_recycler = 2131296430;
    public static final int end = 2131296431;
    public static final int end_padder = 2131296432;
    public static final int enterAlways = 2131296433;
    public static final int enterAlwaysCollapsed = 2131296434;
    public static final int exitUntilCollapsed = 2131296435;
    /**
     * The exo_ block has 24 ids, from 2131296436 to 2131296459. A name that is a prefix of another
     * sorts first, so exo_progress at 2131296451 comes directly before exo_progress_placeholder at
     * 2131296452. The same holds for exo_controller and exo_controller_placeholder.
     */
    public static final int exo_ad_overlay = 2131296436;
    public static final int exo_artwork = 2131296437;
    public static final int exo_buffering = 2131296438;
    public static final int exo_content_frame = 2131296439;
    public static final int exo_controller = 2131296440;
    public static final int exo_controller_placeholder = 2131296441;
    public static final int exo_duration = 2131296442;
    public static final int exo_error_message = 2131296443;
    public static final int exo_ffwd = 2131296444;
    public static final int exo_next = 2131296445;
    public static final int exo_overlay = 2131296446;
    public static final int exo_pause = 2131296447;
    public static final int exo_play = 2131296448;
    public static final int exo_position = 2131296449;
    public static final int exo_prev = 2131296450;
    public static final int exo_progress = 2131296451;
    public static final int exo_progress_placeholder = 2131296452;
    public static final int exo_repeat_toggle = 2131296453;
    public static final int exo_rew = 2131296454;
    public static final int exo_shuffle = 2131296455;
    public static final int exo_shutter = 2131296456;
    public static final int exo_subtitles = 2131296457;
    public static final int exo_track_selection_view = 2131296458;
    public static final int exo_vr = 2131296459;
    public static final int expand_activities_button = 2131296460;
    public static final int expanded_menu = 2131296461;
    /**
     * fill_horizontal and fill_vertical come before filled because the underscore (0x5F) sorts
     * below e (0x65). So fill is 2131296462, fill_horizontal 2131296463, fill_vertical 2131296464
     * and filled 2131296465.
     */
    public static final int fill = 2131296462;
    public static final int fill_horizontal = 2131296463;
    public static final int fill_vertical = 2131296464;
    public static final int filled = 2131296465;
    public static final int fit = 2131296466;
    public static final int fixed = 2131296467;
    public static final int fixed_height = 2131296468;
    public static final int fixed_width = 2131296469;
    /**
     * The fl_ run spans 2131296470 for fl_aspect to 2131296477 for fl_suggest, eight consecutive
     * ids. focus_view follows at 2131296478 because fl precedes fo.
     */
    public static final int fl_aspect = 2131296470;
    public static final int fl_follow = 2131296471;
    public static final int fl_rate_us = 2131296472;
    public static final int fl_remove_ad = 2131296473;
    public static final int fl_restore_purchase = 2131296474;
    public static final int fl_root_view = 2131296475;
    public static final int fl_share = 2131296476;
    public static final int fl_suggest = 2131296477;
    public static final int focus_view = 2131296478;
    public static final int forever = 2131296479;
    public static final int full_player = 2131296480;
    public static final int ghost_guide = 2131296481;
    public static final int ghost_view = 2131296482;
    public static final int gift_view = 2131296483;
    /**
     * glide_custom_view_target_tag, at 2131296484, is distinct from all the other 589 values. This
     * uniqueness is what allows any of these ints to act as a non-colliding key wherever an int id
     * is expected.
     */
    public static final int glide_custom_view_target_tag = 2131296484;
    public static final int gone = 2131296485;
    public static final int group_divider = 2131296486;
    /**
     * group_free, group_lock and group_vip are 2131296487 to 2131296489. groups comes after them
     * at 2131296490 because the underscore is below the letter s.
     */
    public static final int group_free = 2131296487;
    public static final int group_lock = 2131296488;
    public static final int group_vip = 2131296489;
    public static final int groups = 2131296490;
    public static final int hardware = 2131296491;
    public static final int home = 2131296492;
    public static final int homeAsUp = 2131296493;
    public static final int hot_effect_image = 2131296494;
    public static final int ib_cancel = 2131296495;
    public static final int ib_close = 2131296496;
    public static final int ib_scale = 2131296497;
    public static final int ib_setting = 2131296498;
    /**
     * ib_star1 to ib_star5 are consecutive, from 2131296499 to 2131296503, so star n currently
     * equals 2131296498 plus n. That relation comes only from the sorted layout. Inserting any
     * name that sorts between ib_scale and ib_star1 would shift them all.
     */
    public static final int ib_star1 = 2131296499;
    public static final int ib_star2 = 2131296500;
    public static final int ib_star3 = 2131296501;
    public static final int ib_star4 = 2131296502;
    public static final int ib_star5 = 2131296503;
    public static final int ib_vip = 2131296504;
    public static final int ic_hot = 2131296505;
    public static final int icon = 2131296506;
    public static final int icon_group = 2131296507;
    public static final int icon_only = 2131296508;
    /**
     * ifRoom sits at 2131296509, between icon_only and image. Its capital R does not affect its
     * position, since the first differing character, f against c and m, decides the order.
     */
    public static final int ifRoom = 2131296509;
    public static final int image = 2131296510;
    public static final int imageView = 2131296511;
    public static final int image_vip = 2131296512;
    public static final int info = 2131296513;
    public static final int inline = 2131296514;
    public static final int invisible = 2131296515;
    public static final int invite_button = 2131296516;
    public static final int italic = 2131296517;
    public static final int item_root = 2131296518;
    public static final int item_touch_helper_previous_elevation = 2131296519;
    /**
     * The iv_ block is the largest lettered run, 35 ids from iv_back at 2131296520 to iv_zoom_in
     * at 2131296554. iv_close is followed by its longer variants iv_close_contact, iv_close_dialog
     * and iv_close_gift, following the prefix-first rule.
     */
    public static final int iv_back = 2131296520;
    public static final int iv_category = 2131296521;
    public static final int iv_check = 2131296522;
    public static final int iv_close = 2131296523;
    public static final int iv_close_contact = 2131296524;
    public static final int iv_close_dialog = 2131296525;
    public static final int iv_close_gift = 2131296526;
    public static final int iv_effect = 2131296527;
    public static final int iv_empty_video = 2131296528;
    public static final int iv_fire = 2131296529;
    public static final int iv_ghost_guide = 2131296530;
    public static final int iv_guide = 2131296531;
    public static final int iv_hand = 2131296532;
    public static final int iv_home = 2131296533;
    public static final int iv_icon = 2131296534;
    public static final int iv_light = 2131296535;
    public static final int iv_like = 2131296536;
    public static final int iv_lock = 2131296537;
    public static final int iv_no_ad = 2131296538;
    public static final int iv_result = 2131296539;
    public static final int iv_show_or_hind_tip = 2131296540;
    public static final int iv_start_free_trial = 2131296541;
    public static final int iv_switch = 2131296542;
    public static final int iv_tag = 2131296543;
    public static final int iv_timer = 2131296544;
    /**
     * The iv_timer_ suffixes follow string order 0, 10, 15, 3, 5, taking 2131296545 to 2131296549.
     * So iv_timer_3 is 2131296548, above iv_timer_15 at 2131296547. iv_timer itself precedes them
     * all at 2131296544.
     */
    public static final int iv_timer_0 = 2131296545;
    public static final int iv_timer_10 = 2131296546;
    public static final int iv_timer_15 = 2131296547;
    public static final int iv_timer_3 = 2131296548;
    public static final int iv_timer_5 = 2131296549;
    public static final int iv_vip = 2131296550;
    public static final int iv_want_more_effect = 2131296551;
    public static final int iv_watch_ad = 2131296552;
    public static final int iv_zoom = 2131296553;
    public static final int iv_zoom_in = 2131296554;
    public static final int label = 2131296555;
    public static final int labeled = 2131296556;
    public static final int large = 2131296557;
    public static final int largeLabel = 2131296558;
    public static final int left = 2131296559;
    public static final int light = 2131296560;
    /**
     * line1 is 2131296561 and line3 is 2131296562, with no value held back between them. The
     * numbering depends only on which names exist and their order, not on any gap the names
     * suggest.
     */
    public static final int line1 = 2131296561;
    public static final int line3 = 2131296562;
    public static final int linescroll = 2131296563;
    public static final int listMode = 2131296564;
    public static final int listView = 2131296565;
    public static final int list_item = 2131296566;
    /**
     * ll_ad_container and ll_container are 2131296567 and 2131296568. a sorts below c, so the
     * longer name comes first.
     */
    public static final int ll_ad_container = 2131296567;
    public static final int ll_container = 2131296568;
    public static final int logo_img = 2131296569;
    public static final int lottie_layer_name = 2131296570;
    public static final int lrc_view = 2131296571;
    public static final int masked = 2131296572;
    public static final int media_actions = 2131296573;
    public static final int media_guide = 2131296574;
    public static final int message = 2131296575;
    public static final int messenger_send_button = 2131296576;
    public static final int middle = 2131296577;
    public static final int mini = 2131296578;
    /**
     * The mintegral_ block is one run of 56 ids, from 2131296579 to 2131296634. Inside it, names
     * ordered by their next segment: bt, close, interstitial, iv, jscommon, left, ll, middle,
     * playercommon, right, rl, sound, sv, temp, tv, vfpv, video, view, viewgroup, windwv.
     */
    public static final int mintegral_bt_container = 2131296579;
    public static final int mintegral_bt_container_root = 2131296580;
    public static final int mintegral_close = 2131296581;
    public static final int mintegral_close_imageview = 2131296582;
    public static final int mintegral_interstitial_iv_close = 2131296583;
    public static final int mintegral_interstitial_pb = 2131296584;
    public static final int mintegral_interstitial_wv = 2131296585;
    public static final int mintegral_iv_adbanner = 2131296586;
    public static final int mintegral_iv_appicon = 2131296587;
    public static final int mintegral_iv_close = 2131296588;
    public static final int mintegral_iv_hottag = 2131296589;
    public static final int mintegral_iv_icon = 2131296590;
    public static final int mintegral_iv_iconbg = 2131296591;
    public static final int mintegral_iv_vastclose = 2131296592;
    public static final int mintegral_iv_vastok = 2131296593;
    public static final int mintegral_jscommon_checkBox = 2131296594;
    public static final int mintegral_jscommon_okbutton = 2131296595;
    public static final int mintegral_jscommon_webcontent = 2131296596;
    public static final int mintegral_left = 2131296597;
    public static final int mintegral_ll_bottomlayout = 2131296598;
    public static final int mintegral_middle = 2131296599;
    public static final int mintegral_playercommon_ll_loading = 2131296600;
    public static final int mintegral_playercommon_ll_sur_container = 2131296601;
    public static final int mintegral_playercommon_rl_root = 2131296602;
    public static final int mintegral_right = 2131296603;
    public static final int mintegral_rl_bodycontainer = 2131296604;
    public static final int mintegral_rl_bottomcontainer = 2131296605;
    public static final int mintegral_rl_content = 2131296606;
    public static final int mintegral_rl_playing_close = 2131296607;
    public static final int mintegral_rl_topcontainer = 2131296608;
    public static final int mintegral_sound_switch = 2131296609;
    public static final int mintegral_sv_starlevel = 2131296610;
    public static final int mintegral_temp_container = 2131296611;
    public static final int mintegral_tv_adtag = 2131296612;
    public static final int mintegral_tv_appdesc = 2131296613;
    public static final int mintegral_tv_apptitle = 2131296614;
    public static final int mintegral_tv_cta = 2131296615;
    public static final int mintegral_tv_desc = 2131296616;
    public static final int mintegral_tv_install = 2131296617;
    public static final int mintegral_tv_sound = 2131296618;
    public static final int mintegral_tv_vasttag = 2131296619;
    public static final int mintegral_tv_vasttitle = 2131296620;
    public static final int mintegral_vfpv = 2131296621;
    public static final int mintegral_video_common_alertview_cancel_button = 2131296622;
    public static final int mintegral_video_common_alertview_confirm_button = 2131296623;
    public static final int mintegral_video_common_alertview_contentview = 2131296624;
    public static final int mintegral_video_common_alertview_titleview = 2131296625;
    public static final int mintegral_video_templete_container = 2131296626;
    public static final int mintegral_video_templete_progressbar = 2131296627;
    public static final int mintegral_video_templete_videoview = 2131296628;
    public static final int mintegral_video_templete_webview_parent = 2131296629;
    public static final int mintegral_view_bottomline = 2131296630;
    public static final int mintegral_view_shadow = 2131296631;
    public static final int mintegral_viewgroup_ctaroot = 2131296632;
    public static final int mintegral_windwv_close = 2131296633;
    public static final int mintegral_windwv_content_rl = 2131296634;
    /**
     * mtrl_child_content_container and mtrl_internal_children_alpha_tag, at 2131296635 and
     * 2131296636, follow the mintegral_ run because mt sorts after mi.
     */
    public static final int mtrl_child_content_container = 2131296635;
    public static final int mtrl_internal_children_alpha_tag = 2131296636;
    public static final int multiply = 2131296637;
    public static final int my_template = 2131296638;
    public static final int nav_tab = 2131296639;
    public static final int nav_title = 2131296640;
    public static final int nav_title_bar = 2131296641;
    public static final int navigation_header_container = 2131296642;
    public static final int never = 2131296643;
    public static final int never_display = 2131296644;
    public static final int none = 2131296645;
    public static final int normal = 2131296646;
    public static final int notification_background = 2131296647;
    public static final int notification_main_column = 2131296648;
    public static final int notification_main_column_container = 2131296649;
    /**
     * off, on and one take 2131296650, 2131296651 and 2131296652. on precedes one because it is a
     * prefix of it, and off precedes both because f is below n.
     */
    public static final int off = 2131296650;
    public static final int on = 2131296651;
    public static final int one = 2131296652;
    public static final int open_graph = 2131296653;
    public static final int outline = 2131296654;
    public static final int packed = 2131296655;
    public static final int page = 2131296656;
    public static final int parallax = 2131296657;
    public static final int parent = 2131296658;
    public static final int parentPanel = 2131296659;
    public static final int parent_matrix = 2131296660;
    public static final int percent = 2131296661;
    public static final int pin = 2131296662;
    public static final int player_card = 2131296663;
    public static final int player_progress = 2131296664;
    public static final int player_view = 2131296665;
    public static final int preview_surfaceView = 2131296666;
    public static final int progressBar = 2131296667;
    public static final int progressBar1 = 2131296668;
    public static final int progress_bar = 2131296669;
    public static final int progress_circular = 2131296670;
    public static final int progress_horizontal = 2131296671;
    /**
     * pv_item_1 to pv_item_3 are consecutive, 2131296672 to 2131296674. That adjacency comes from
     * their single-digit suffixes; a tenth item would sort between _1 and _2.
     */
    public static final int pv_item_1 = 2131296672;
    public static final int pv_item_2 = 2131296673;
    public static final int pv_item_3 = 2131296674;
    public static final int radio = 2131296675;
    public static final int rate_button = 2131296676;
    public static final int rate_text = 2131296677;
    public static final int record_button = 2131296678;
    public static final int restart = 2131296679;
    public static final int reverse = 2131296680;
    public static final int right = 2131296681;
    public static final int right_icon = 2131296682;
    public static final int right_side = 2131296683;
    public static final int root = 2131296684;
    public static final int root_view = 2131296685;
    public static final int rv_favorite = 2131296686;
    public static final int rv_my_video = 2131296687;
    /**
     * save_image_matrix, save_non_transition_alpha and save_scale_type are 2131296688 to
     * 2131296690, ordered by i, n and s after the shared prefix.
     */
    public static final int save_image_matrix = 2131296688;
    public static final int save_non_transition_alpha = 2131296689;
    public static final int save_scale_type = 2131296690;
    public static final int screen = 2131296691;
    public static final int scroll = 2131296692;
    /**
     * The scroll names show mixed-case ordering: scroll, scrollIndicatorDown, scrollIndicatorUp,
     * scrollView, scroll_image, then scrollable. Capital I (0x49) and V (0x56) sort below the
     * underscore (0x5F), which sorts below a (0x61).
     */
    public static final int scrollIndicatorDown = 2131296693;
    public static final int scrollIndicatorUp = 2131296694;
    public static final int scrollView = 2131296695;
    public static final int scroll_image = 2131296696;
    public static final int scrollable = 2131296697;
    /**
     * The ten search_ ids run from 2131296698 for search_badge to 2131296707 for search_voice_btn.
     * Each is one above the last, in letter order of the segment after search_.
     */
    public static final int search_badge = 2131296698;
    public static final int search_bar = 2131296699;
    public static final int search_button = 2131296700;
    public static final int search_close_btn = 2131296701;
    public static final int search_edit_frame = 2131296702;
    public static final int search_go_btn = 2131296703;
    public static final int search_mag_icon = 2131296704;
    public static final int search_plate = 2131296705;
    public static final int search_src_text = 2131296706;
    public static final int search_voice_btn = 2131296707;
    public static final int select_button = 2131296708;
    public static final int select_dialog_listview = 2131296709;
    public static final int select_timer = 2131296710;
    /**
     * selected, at 2131296711, follows select_timer because the underscore sorts below e. That
     * places the shorter-looking name later.
     */
    public static final int selected = 2131296711;
    public static final int shortcut = 2131296712;
    public static final int showCustom = 2131296713;
    public static final int showHome = 2131296714;
    public static final int showTitle = 2131296715;
    public static final int small = 2131296716;
    public static final int smallLabel = 2131296717;
    public static final int snackbar_action = 2131296718;
    public static final int snackbar_text = 2131296719;
    public static final int snap = 2131296720;
    public static final int snapMargins = 2131296721;
    public static final int software = 2131296722;
    public static final int spacer = 2131296723;
    public static final int spherical_gl_surface_view = 2131296724;
    public static final int split_action_bar = 2131296725;
    public static final int spread = 2131296726;
    public static final int spread_inside = 2131296727;
    public static final int src_atop = 2131296728;
    public static final int src_in = 2131296729;
    public static final int src_over = 2131296730;
    public static final int standard = 2131296731;
    public static final int start = 2131296732;
    public static final int started = 2131296733;
    public static final int status_bar_latest_event_content = 2131296734;
    public static final int sticker_layout = 2131296735;
    public static final int stopped = 2131296736;
    public static final int stretch = 2131296737;
    public static final int submenuarrow = 2131296738;
    public static final int submit_area = 2131296739;
    public static final int surface_view = 2131296740;
    public static final int sv_guide_surfaceView = 2131296741;
    public static final int tabMode = 2131296742;
    /**
     * The eight tag_ ids occupy 2131296743 to 2131296750. As with every field here, each is a
     * distinct constant, so no two of them can collide when used as keys.
     */
    public static final int tag_accessibility_actions = 2131296743;
    public static final int tag_accessibility_clickable_spans = 2131296744;
    public static final int tag_accessibility_heading = 2131296745;
    public static final int tag_accessibility_pane_title = 2131296746;
    public static final int tag_screen_reader_focusable = 2131296747;
    public static final int tag_transition_group = 2131296748;
    public static final int tag_unhandled_key_event_manager = 2131296749;
    public static final int tag_unhandled_key_listeners = 2131296750;
    /**
     * The text names order as text, text2, textSpacerNoButtons, textSpacerNoTitle, textStart,
     * textView, text_input_password_toggle, then textinput_counter. The characters 2 (0x32), S
     * (0x53), V (0x56), underscore (0x5F) and i (0x69) rise in that sequence. The run is
     * 2131296751 to 2131296760.
     */
    public static final int text = 2131296751;
    public static final int text2 = 2131296752;
    public static final int textSpacerNoButtons = 2131296753;
    public static final int textSpacerNoTitle = 2131296754;
    public static final int textStart = 2131296755;
    public static final int textView = 2131296756;
    public static final int text_input_password_toggle = 2131296757;
    public static final int textinput_counter = 2131296758;
    public static final int textinput_error = 2131296759;
    public static final int textinput_helper_text = 2131296760;
    /**
     * texture_view and texture_view_ghost are 2131296761 and 2131296762. The shorter name is a
     * prefix of the longer one, so it comes first.
     */
    public static final int texture_view = 2131296761;
    public static final int texture_view_ghost = 2131296762;
    public static final int time = 2131296763;
    public static final int title = 2131296764;
    public static final int titleDividerNoCustom = 2131296765;
    public static final int title_template = 2131296766;
    public static final int top = 2131296767;
    public static final int topPanel = 2131296768;
    public static final int touch_outside = 2131296769;
    /**
     * The five transition_ ids run from 2131296770 to 2131296774. transition_scene_layoutid_cache
     * comes before transition_transform because sc precedes tr.
     */
    public static final int transition_current_scene = 2131296770;
    public static final int transition_layout_save = 2131296771;
    public static final int transition_position = 2131296772;
    public static final int transition_scene_layoutid_cache = 2131296773;
    public static final int transition_transform = 2131296774;
    /**
     * The tv_ block holds 51 ids, from 2131296775 to 2131296825. tv_3_days leads it because the
     * digit 3 sorts below every letter. tv_effect_name and tv_effect_name_card follow the
     * prefix-first rule as 2131296787 and 2131296788.
     */
    public static final int tv_3_days = 2131296775;
    public static final int tv_access_all_features = 2131296776;
    public static final int tv_cancel = 2131296777;
    public static final int tv_category = 2131296778;
    public static final int tv_content = 2131296779;
    public static final int tv_continue = 2131296780;
    public static final int tv_countdown = 2131296781;
    public static final int tv_delete_tips = 2131296782;
    public static final int tv_description = 2131296783;
    public static final int tv_description_card = 2131296784;
    public static final int tv_discard = 2131296785;
    public static final int tv_downloading = 2131296786;
    public static final int tv_effect_name = 2131296787;
    public static final int tv_effect_name_card = 2131296788;
    public static final int tv_follow_us = 2131296789;
    public static final int tv_free_tips = 2131296790;
    public static final int tv_free_unlock = 2131296791;
    public static final int tv_fx_title = 2131296792;
    public static final int tv_give_up = 2131296793;
    public static final int tv_guide = 2131296794;
    public static final int tv_guide_show_tip = 2131296795;
    public static final int tv_msg = 2131296796;
    public static final int tv_new = 2131296797;
    public static final int tv_no_thanks = 2131296798;
    public static final int tv_policy = 2131296799;
    public static final int tv_pose = 2131296800;
    public static final int tv_pose_it = 2131296801;
    public static final int tv_preview = 2131296802;
    public static final int tv_preview_show_tips_guide = 2131296803;
    public static final int tv_purchase_success_tips = 2131296804;
    public static final int tv_recording_tips = 2131296805;
    public static final int tv_restore = 2131296806;
    public static final int tv_result = 2131296807;
    public static final int tv_result_tips = 2131296808;
    public static final int tv_rm_all_ad = 2131296809;
    public static final int tv_select = 2131296810;
    public static final int tv_selected_center_title = 2131296811;
    public static final int tv_selected_sub_title = 2131296812;
    public static final int tv_selected_title = 2131296813;
    public static final int tv_share = 2131296814;
    public static final int tv_start_free_trial = 2131296815;
    public static final int tv_success_tips = 2131296816;
    public static final int tv_tag = 2131296817;
    public static final int tv_tap_recording = 2131296818;
    public static final int tv_terms = 2131296819;
    public static final int tv_tips = 2131296820;
    public static final int tv_title = 2131296821;
    public static final int tv_try_it = 2131296822;
    public static final int tv_unlock_tips = 2131296823;
    public static final int tv_unselected_title = 2131296824;
    public static final int tv_want_more_effect = 2131296825;
    /**
     * unchecked, uniform, unknown and unlabeled are 2131296826 to 2131296829, ordered by c, i, k
     * and l after un.
     */
    public static final int unchecked = 2131296826;
    public static final int uniform = 2131296827;
    public static final int unknown = 2131296828;
    public static final int unlabeled = 2131296829;
    public static final int up = 2131296830;
    public static final int useLogo = 2131296831;
    public static final int video_decoder_gl_surface_view = 2131296832;
    public static final int video_vip = 2131296833;
    /**
     * view_bg and view_bg_card are 2131296834 and 2131296835, followed by view_mask,
     * view_offset_helper and view_pager, which run up to 2131296838.
     */
    public static final int view_bg = 2131296834;
    public static final int view_bg_card = 2131296835;
    public static final int view_mask = 2131296836;
    public static final int view_offset_helper = 2131296837;
    public static final int view_pager = 2131296838;
    public static final int visible = 2131296839;
    public static final int when_playing = 2131296840;
    public static final int wide = 2131296841;
    public static final int withText = 2131296842;
    public static final int wrap = 2131296843;
    public static final int wrap_content = 2131296844;
    /**
     * This is the last and highest value, 2131296845, the base 2131296256 plus 589. Counting the
     * base itself, that gives 590 distinct ids with no gaps anywhere in the sequence.
     */
    public static final int zoom = 2131296845;
}
