package com.iflytek.eclass;

/**
 * Holds only compile-time int constants. javac copies each value into every class that reads it,
 * so a changed value here reaches callers only when they are recompiled too. A stale class keeps
 * the old number and silently refers to a different entry.
 */
public final class AppResourceIds {
    
    /**
     * Every value in this class has the same high 16 bits, 0x7F04, and the low 16 bits run from 0
     * to 26 with no gaps or repeats. 2130968576 is 0x7F040000, the first entry. A new constant
     * should take the next unused number, 2130968603 (0x7F04001B), rather than reuse one.
     */
    public static final class AnimRes {
        /**
         * This is the lowest value in the block, with low half 0. Fields are listed
         * alphabetically, and here that happens to match the value order. In the other classes it
         * does not.
         */
        public static final int appraise_loading = 2130968576;
        public static final int audio_animations = 2130968577;
        public static final int dialog_in_anim = 2130968578;
        public static final int dialog_out_anim = 2130968579;
        public static final int fade_in = 2130968580;
        public static final int fade_out = 2130968581;
        public static final int left_in = 2130968582;
        public static final int loading_audio = 2130968583;
        public static final int new_trends_num = 2130968584;
        public static final int photo_dialog_in_anim = 2130968585;
        public static final int photo_dialog_out_anim = 2130968586;
        public static final int right_out = 2130968587;
        public static final int send_add_in = 2130968588;
        public static final int send_add_out = 2130968589;
        public static final int send_icon_in = 2130968590;
        public static final int send_icon_out = 2130968591;
        public static final int send_icon_press = 2130968592;
        public static final int view_bottom_in = 2130968593;
        public static final int view_bottom_out = 2130968594;
        public static final int view_fade_in = 2130968595;
        public static final int view_fade_out = 2130968596;
        public static final int view_left_in = 2130968597;
        public static final int view_left_out = 2130968598;
        public static final int view_right_in = 2130968599;
        public static final int view_right_out = 2130968600;
        public static final int view_top_in = 2130968601;
        /**
         * The highest value in the block is 2130968602 = 0x7F04001A, index 26, giving 27 constants
         * in all.
         */
        public static final int view_top_out = 2130968602;
    }

    /**
     * The block prefix is 0x7F05, starting at 2131034112 = 0x7F050000. The three values take low
     * halves 0, 1 and 2.
     */
    public static final class ArrayRes {
        public static final int options_array = 2131034112;
        /**
         * The alphabetical order is not the value order. This key array is 0x7F050002, one above
         * the type array below it (0x7F050001). Code that pairs the two arrays must use these
         * names, not assume adjacent or ascending values.
         */
        public static final int umeng_fb_contact_key_array = 2131034114;
        /**
         * This is 0x7F050001. Code should not derive it from umeng_fb_contact_key_array by adding
         * or subtracting 1, because the two values are in the opposite order from the names.
         */
        public static final int umeng_fb_contact_type_array = 2131034113;
    }

    /**
     * The block prefix is 0x7F01, and the lowest value, roundColor, is 2130771968 = 0x7F010000.
     * The 40 fields cover low halves 0 to 39 exactly once each. Any new field needs 40
     * (2130772008), and it must not collide with an existing value.
     */
    public static final class AttrRes {
        /**
         * The numbering does not follow the names. archiveType (+36), attachtype (+35) and
         * audiotype (+34) sit near the top of the block, while attachLayoutType (+13) and
         * audioViewType (+12) sit lower. Nothing about their relation can be read from the value
         * order.
         */
        public static final int archiveType = 2130772004;
        public static final int attachLayoutType = 2130771981;
        public static final int attachtype = 2130772003;
        public static final int audioViewType = 2130771980;
        public static final int audiotype = 2130772002;
        public static final int border_color = 2130772006;
        public static final int border_width = 2130772005;
        public static final int dividerWidth = 2130771982;
        public static final int emojiconSize = 2130771976;
        public static final int emojiconTextLength = 2130771978;
        public static final int emojiconTextStart = 2130771977;
        public static final int emojiconUseSystemDefault = 2130771979;
        /**
         * The short field names max, style, textColor and textSize are legal only because each
         * field is qualified by AttrRes. A static import of this class next to other classes with
         * the same simple names would make them ambiguous.
         */
        public static final int max = 2130771973;
        public static final int maxHeight = 2130772007;
        /**
         * Fields with the ptr prefix take values from 2130771983 (ptrRefreshableViewBackground,
         * +15) up to 2130772001 (ptrDrawableBottom, +33). They are scattered across that range
         * rather than listed in value order.
         */
        public static final int ptrAdapterViewBackground = 2130771999;
        public static final int ptrAnimationStyle = 2130771995;
        public static final int ptrDrawable = 2130771989;
        public static final int ptrDrawableBottom = 2130772001;
        public static final int ptrDrawableEnd = 2130771991;
        public static final int ptrDrawableStart = 2130771990;
        public static final int ptrDrawableTop = 2130772000;
        public static final int ptrHeaderBackground = 2130771984;
        public static final int ptrHeaderSubTextColor = 2130771986;
        public static final int ptrHeaderTextAppearance = 2130771993;
        public static final int ptrHeaderTextColor = 2130771985;
        public static final int ptrListViewExtrasEnabled = 2130771997;
        public static final int ptrMode = 2130771987;
        public static final int ptrOverScroll = 2130771992;
        public static final int ptrRefreshableViewBackground = 2130771983;
        public static final int ptrRotateDrawableWhilePulling = 2130771998;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771996;
        public static final int ptrShowIndicator = 2130771988;
        public static final int ptrSubHeaderTextAppearance = 2130771994;
        /**
         * roundColor, roundProgressColor and roundWidth are the first three values, +0, +1 and +2,
         * even though the file lists them near the end.
         */
        public static final int roundColor = 2130771968;
        public static final int roundProgressColor = 2130771969;
        public static final int roundWidth = 2130771970;
        public static final int style = 2130771975;
        public static final int textColor = 2130771971;
        public static final int textIsDisplayable = 2130771974;
        public static final int textSize = 2130771972;
    }

    /**
     * The block prefix is 0x7F07. It runs from 2131165184 (contact1, 0x7F070000) to 2131165481
     * (trend_delete, 0x7F070129). That makes 298 consecutive values, one per field, with no gaps
     * or duplicates.
     */
    public static final class ColorRes {
        public static final int add_collection = 2131165470;
        public static final int aliceblue = 2131165310;
        public static final int alpha_background_color = 2131165236;
        public static final int analysis_app_color = 2131165422;
        public static final int analysis_dvider_color = 2131165423;
        public static final int analysis_entry_color = 2131165424;
        public static final int antiquewhite = 2131165300;
        public static final int aqua = 2131165396;
        public static final int aquamarine = 2131165365;
        public static final int archive_class_color = 2131165255;
        public static final int archive_down_more = 2131165243;
        public static final int archive_module_bg_color = 2131165242;
        public static final int archive_module_color = 2131165241;
        public static final int archive_name_color = 2131165254;
        public static final int archive_performance_time = 2131165249;
        public static final int archive_ranking_color = 2131165256;
        public static final int archive_ranking_tab_color = 2131165257;
        public static final int archive_tab_color = 2131165259;
        public static final int archive_term_color = 2131165245;
        public static final int archive_test_divider = 2131165247;
        public static final int archive_test_end_divider = 2131165248;
        public static final int archive_test_score_divider = 2131165244;
        public static final int archive_write_send_word_color = 2131165246;
        public static final int azure = 2131165308;
        public static final int banner_color = 2131165222;
        public static final int beige = 2131165305;
        public static final int bg_color_gray = 2131165437;
        public static final int bisque = 2131165279;
        public static final int black = 2131165411;
        public static final int black_background = 2131165196;
        public static final int black_text = 2131165436;
        public static final int blanchedalmond = 2131165277;
        public static final int blue = 2131165407;
        public static final int blue_txt = 2131165202;
        public static final int blueviolet = 2131165357;
        public static final int bottom_banner_color_gray = 2131165446;
        public static final int bottom_text_bg_gray = 2131165447;
        public static final int brown = 2131165346;
        public static final int burlywood = 2131165318;
        public static final int button_bg_gray = 2131165449;
        public static final int cadetblue = 2131165379;
        public static final int chartreuse = 2131165366;
        public static final int chinese_character_stroke_bg_transparent = 2131165264;
        public static final int chocolate = 2131165329;
        public static final int choose_public = 2131165471;
        public static final int class_item_textcolor = 2131165472;
        public static final int class_pop_item_textcolor = 2131165473;
        public static final int class_select_normal_bg = 2131165427;
        public static final int class_select_press_bg = 2131165428;
        public static final int classify_divider = 2131165219;
        public static final int classify_press = 2131165190;
        public static final int click_gray = 2131165197;
        public static final int color_999 = 2131165440;
        public static final int color_black = 2131165212;
        public static final int color_blue = 2131165216;
        public static final int color_class_membsers = 2131165227;
        public static final int color_class_name = 2131165226;
        public static final int color_divider = 2131165225;
        public static final int color_gray = 2131165214;
        public static final int color_green = 2131165215;
        public static final int color_half_white = 2131165224;
        public static final int color_orange = 2131165217;
        public static final int color_red = 2131165218;
        public static final int color_select_all = 2131165228;
        public static final int color_student_item_background = 2131165229;
        public static final int color_tag_default = 2131165189;
        public static final int color_white = 2131165213;
        public static final int comment_detail_background = 2131165253;
        public static final int comment_non_send = 2131165230;
        public static final int comment_send = 2131165231;
        /**
         * contact1 and contact2 hold the two lowest values in this class, 0x7F070000 and
         * 0x7F070001.
         */
        public static final int contact1 = 2131165184;
        public static final int contact2 = 2131165185;
        public static final int contact_content_success_color = 2131165263;
        public static final int contact_content_tips_color = 2131165262;
        public static final int contact_evaluate_edit_color = 2131165265;
        public static final int contact_fragment_list = 2131165258;
        public static final int coral = 2131165289;
        public static final int cornflowerblue = 2131165378;
        public static final int cornsilk = 2131165273;
        public static final int crimson = 2131165321;
        public static final int cyan = 2131165397;
        public static final int dark = 2131165187;
        public static final int darkblue = 2131165409;
        public static final int darkcyan = 2131165403;
        public static final int darkgoldenrod = 2131165337;
        /**
         * darkgray and darkgrey are separate constants with adjacent but different values,
         * 2131165344 and 2131165345. An equality test on the ID treats them as different entries,
         * whatever colour each one resolves to. The same holds for dimgray/dimgrey, gray/grey,
         * lightgray/lightgrey, lightslategray/lightslategrey, slategray/slategrey and
         * darkslategray/darkslategrey.
         */
        public static final int darkgray = 2131165344;
        public static final int darkgreen = 2131165406;
        public static final int darkgrey = 2131165345;
        public static final int darkkhaki = 2131165334;
        public static final int darkmagenta = 2131165355;
        public static final int darkolivegreen = 2131165380;
        public static final int darkorange = 2131165288;
        public static final int darkorchid = 2131165348;
        public static final int darkred = 2131165356;
        public static final int darksalmon = 2131165315;
        public static final int darkseagreen = 2131165353;
        public static final int darkslateblue = 2131165383;
        public static final int darkslategray = 2131165389;
        public static final int darkslategrey = 2131165390;
        public static final int darkturquoise = 2131165401;
        public static final int darkviolet = 2131165350;
        public static final int deeppink = 2131165293;
        public static final int deepskyblue = 2131165402;
        public static final int devide_feed_detail = 2131165221;
        public static final int devide_feed_detail_handle = 2131165232;
        public static final int devide_handle = 2131165220;
        public static final int dialog_select_menu_textcolor = 2131165474;
        public static final int dimgray = 2131165375;
        public static final int dimgrey = 2131165376;
        public static final int divider_color = 2131165429;
        public static final int dodgerblue = 2131165394;
        public static final int enter_experience_text_color = 2131165462;
        public static final int evaluate_background_color = 2131165237;
        public static final int evaluate_edit = 2131165413;
        public static final int evaluate_list_item_color_normal = 2131165239;
        public static final int evaluate_list_item_color_select = 2131165238;
        public static final int evaluate_list_item_text_color = 2131165475;
        public static final int feed_color_change_click_front = 2131165476;
        public static final int firebrick = 2131165338;
        public static final int five_transparency_black = 2131165455;
        public static final int floralwhite = 2131165271;
        public static final int forestgreen = 2131165392;
        public static final int fuchsia = 2131165294;
        public static final int gainsboro = 2131165320;
        public static final int ghostwhite = 2131165302;
        public static final int gold = 2131165283;
        public static final int goldenrod = 2131165323;
        /**
         * gray is 2131165360 and grey is 2131165361. Either one can be passed where a colour ID is
         * expected, but the two numbers are never interchangeable in comparisons or maps keyed by
         * ID.
         */
        public static final int gray = 2131165360;
        public static final int gray_light = 2131165430;
        public static final int gray_light_1 = 2131165433;
        public static final int gray_light_2 = 2131165432;
        public static final int gray_light_3 = 2131165435;
        public static final int gray_text = 2131165431;
        public static final int gray_text_1 = 2131165434;
        public static final int gray_txt = 2131165200;
        public static final int green = 2131165405;
        public static final int greenyellow = 2131165342;
        public static final int grey = 2131165361;
        public static final int group_background = 2131165207;
        public static final int group_comments_background = 2131165204;
        public static final int group_details_background = 2131165206;
        public static final int group_tag_text = 2131165205;
        public static final int group_tag_txt_color = 2131165203;
        public static final int group_title_tag_checked_bg_color = 2131165456;
        public static final int group_title_tag_checked_text_color = 2131165458;
        public static final int group_title_tag_normal_bg_color = 2131165457;
        public static final int group_title_tag_normal_text_color = 2131165459;
        public static final int hanzi_share = 2131165412;
        public static final int homework_answer_card_bg = 2131165439;
        public static final int homework_card_summary_textcolor_normal = 2131165444;
        public static final int homework_card_summary_textcolor_pressed = 2131165445;
        public static final int homework_commit_blue = 2131165438;
        public static final int honeydew = 2131165309;
        public static final int hotpink = 2131165290;
        public static final int indianred = 2131165331;
        public static final int indigo = 2131165381;
        public static final int input_devide = 2131165194;
        public static final int input_send_record = 2131165260;
        public static final int input_send_record_sure = 2131165201;
        public static final int item_bg_p = 2131165186;
        public static final int ivory = 2131165267;
        public static final int khaki = 2131165311;
        public static final int lavender = 2131165316;
        public static final int lavenderblush = 2131165275;
        public static final int lawngreen = 2131165367;
        public static final int lemonchiffon = 2131165272;
        public static final int letter_listview_bg_color = 2131165240;
        public static final int light = 2131165188;
        public static final int lightblue = 2131165343;
        public static final int lightcoral = 2131165312;
        public static final int lightcyan = 2131165317;
        public static final int lightgoldenrodyellow = 2131165298;
        public static final int lightgray = 2131165326;
        public static final int lightgreen = 2131165352;
        public static final int lightgrey = 2131165327;
        public static final int lightpink = 2131165285;
        public static final int lightsalmon = 2131165287;
        public static final int lightseagreen = 2131165393;
        public static final int lightskyblue = 2131165358;
        public static final int lightslategray = 2131165369;
        public static final int lightslategrey = 2131165370;
        public static final int lightsteelblue = 2131165340;
        public static final int lightyellow = 2131165268;
        public static final int lime = 2131165399;
        public static final int limegreen = 2131165388;
        public static final int linen = 2131165299;
        public static final int loading_audio_color = 2131165464;
        public static final int login_bottom_button_press = 2131165250;
        public static final int login_box_divider_color = 2131165460;
        public static final int login_button_text_disable = 2131165252;
        public static final int login_button_text_normal = 2131165251;
        public static final int magenta = 2131165295;
        public static final int maroon = 2131165364;
        public static final int mask_bg = 2131165451;
        public static final int mediumaquamarine = 2131165377;
        public static final int mediumblue = 2131165408;
        public static final int mediumorchid = 2131165336;
        public static final int mediumpurple = 2131165351;
        public static final int mediumseagreen = 2131165387;
        public static final int mediumslateblue = 2131165368;
        public static final int mediumspringgreen = 2131165400;
        public static final int mediumturquoise = 2131165382;
        public static final int mediumvioletred = 2131165332;
        public static final int middle_item_pre = 2131165421;
        public static final int midnightblue = 2131165395;
        public static final int mintcream = 2131165303;
        public static final int mistyrose = 2131165278;
        public static final int moccasin = 2131165280;
        public static final int navajowhite = 2131165281;
        public static final int navy = 2131165410;
        public static final int oldlace = 2131165297;
        public static final int olive = 2131165362;
        public static final int olivedrab = 2131165373;
        public static final int orange = 2131165286;
        public static final int orange_txt = 2131165199;
        public static final int orangered = 2131165292;
        public static final int orchid = 2131165324;
        public static final int page_btn_text_color = 2131165450;
        public static final int palegoldenrod = 2131165313;
        public static final int palegreen = 2131165349;
        public static final int paleturquoise = 2131165341;
        public static final int palevioletred = 2131165322;
        public static final int papayawhip = 2131165276;
        public static final int peachpuff = 2131165282;
        public static final int peru = 2131165330;
        public static final int pink = 2131165284;
        public static final int plum = 2131165319;
        public static final int popupwindow_divder = 2131165235;
        public static final int powderblue = 2131165339;
        public static final int purple = 2131165363;
        public static final int record_add_pic = 2131165195;
        public static final int record_background = 2131165193;
        public static final int rect_audio_bg = 2131165441;
        public static final int rect_audio_stroke = 2131165442;
        public static final int rect_audio_txt = 2131165443;
        public static final int red = 2131165296;
        public static final int remark_back = 2131165261;
        public static final int remark_sure = 2131165477;
        public static final int remind_high_trans = 2131165192;
        public static final int remind_low_trans = 2131165191;
        public static final int rosybrown = 2131165335;
        public static final int royalblue = 2131165385;
        public static final int saddlebrown = 2131165354;
        public static final int salmon = 2131165301;
        public static final int sandybrown = 2131165307;
        public static final int seagreen = 2131165391;
        public static final int seashell = 2131165274;
        public static final int select_class_contact_fragment = 2131165234;
        public static final int send_sure = 2131165478;
        public static final int show_more_comments = 2131165479;
        public static final int sienna = 2131165347;
        public static final int silver = 2131165333;
        public static final int skyblue = 2131165359;
        public static final int slateblue = 2131165374;
        public static final int slategray = 2131165371;
        public static final int slategrey = 2131165372;
        public static final int snow = 2131165270;
        public static final int sort_contact_fragment = 2131165233;
        public static final int springgreen = 2131165398;
        public static final int status_list_divider_color = 2131165454;
        public static final int status_text_color_red = 2131165453;
        public static final int steelblue = 2131165384;
        public static final int sub_text_color = 2131165463;
        public static final int subject_item_textcolor = 2131165480;
        public static final int subject_normal = 2131165426;
        public static final int subject_press = 2131165425;
        public static final int tan = 2131165328;
        public static final int task_excellent = 2131165417;
        public static final int task_fail = 2131165419;
        public static final int task_good = 2131165418;
        public static final int task_green = 2131165414;
        public static final int task_item_bg = 2131165452;
        public static final int task_orange = 2131165416;
        public static final int task_scan_txt = 2131165420;
        public static final int task_yellow = 2131165415;
        public static final int teal = 2131165404;
        public static final int text_bg_green = 2131165448;
        public static final int text_color_cancel_share = 2131165461;
        public static final int thistle = 2131165325;
        public static final int tomato = 2131165291;
        public static final int transparent = 2131165198;
        /**
         * The numeric suffixes do not give the value order. transparent25 is +24 from the block
         * start, transparent75 is +25, transparent40 is +26 and transparent70 is +27. Sorting
         * these constants by value does not sort them by suffix.
         */
        public static final int transparent25 = 2131165208;
        public static final int transparent40 = 2131165210;
        public static final int transparent70 = 2131165211;
        public static final int transparent75 = 2131165209;
        public static final int trend_delete = 2131165481;
        public static final int turquoise = 2131165386;
        /**
         * The umeng_fb constants occupy 2131165465 to 2131165469, with lightblue first, followed
         * by gray, line, secondary_text_light and white. They are the values just below
         * add_collection (2131165470).
         */
        public static final int umeng_fb_gray = 2131165466;
        public static final int umeng_fb_lightblue = 2131165465;
        public static final int umeng_fb_line = 2131165467;
        public static final int umeng_fb_secondary_text_light = 2131165468;
        public static final int umeng_fb_white = 2131165469;
        public static final int view_back = 2131165223;
        public static final int violet = 2131165314;
        public static final int wheat = 2131165306;
        public static final int white = 2131165266;
        public static final int whitesmoke = 2131165304;
        /**
         * yellow is 2131165269, well inside the block and not near its end. The last value belongs
         * to trend_delete (2131165481). Any added field should use 2131165482 so that it stays
         * outside every existing value.
         */
        public static final int yellow = 2131165269;
    }
}
