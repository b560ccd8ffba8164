package com.iflytek.eclass;

/**
 * Resource IDs of the app, grouped by resource type.
 */
public  final class AppResourceIds {
    /**
     * Each int[] lists the attribute IDs of one custom view's styleable set, and each Parent_attr
     * int is that attribute's position in the array. The position is the index passed to
     * TypedArray getters after obtainStyledAttributes(set, Parent). If the array is reordered
     * without renumbering the index constants, a view reads one attribute's value under another
     * attribute's name.
     */
    public static final class Styleable {
        /**
         * The matching array at line 19 has a single element, so 0 is the only valid index into
         * its TypedArray.
         */
        public static final int AdaptiveScrollViewStyleable_maxHeight = 0;

        public static final int ArchiveHeadView_archiveType = 0;
        /**
         * border_width reads element 0 (2130772005) and border_color reads element 1 (2130772006)
         * of the array at line 21.
         */
        public static final int CircleImageView_border_width = 0;
        public static final int CircleImageView_border_color = 1;
        public static final int CommonAttachView_attachLayoutType = 0;
        /**
         * Indices 0 to 3 map in order onto 2130771976 to 2130771979 in the Emojicon array. The
         * array length, 4, must stay one more than the highest index.
         */
        public static final int Emojicon_emojiconSize = 0;
        public static final int Emojicon_emojiconTextStart = 1;
        public static final int Emojicon_emojiconTextLength = 2;
        public static final int Emojicon_emojiconUseSystemDefault = 3;
        /**
         * App attribute IDs carry package byte 0x7F and type byte 0x01. For example, 2130772007 =
         * 0x7F010027, which is entry 39 of the attr type (2130772007 - 2130771968).
         */
        public static final int[] AdaptiveScrollViewStyleable = { 2130772007 };
        public static final int[] ArchiveHeadView = { 2130772004 };
        /**
         * The elements of every array here are in ascending numeric order, and the index constants
         * follow that order rather than the order the names are declared in.
         */
        public static final int[] CircleImageView = { 2130772005, 2130772006 };
        public static final int[] CommonAttachView = { 2130771981 };
        public static final int[] Emojicon = { 2130771976, 2130771977,
                2130771978, 2130771979 };

        /**
         * These indices are not in declaration order (fadingEdgeLength 0, divider 1,
         * requiresFadingEdge 2, dividerWidth 3) because they follow the sorted array at line 30.
         * Framework IDs have package byte 0x01 (16842976 = 0x010100E0), so they sort below the
         * app's 0x7F IDs, which puts dividerWidth, the only app attribute, last at index 3.
         */
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * This array mixes framework and app attribute IDs, so the view reads the android:
         * attributes and its own dividerWidth through one TypedArray.
         */
        public static final int[] HorizontalListView = {
                16842976, 16843049,
                16843685, 2130771982 };
        /**
         * This indexes the one-element audioview array at line 74.
         */
        public static final int audioview_audiotype = 0;
        /**
         * PullToRefresh has 19 attributes, indices 0 to 18, each matching its position in the
         * array at line 64. Those IDs happen to be consecutive, so ptrMode (index 4) is 2130771983
         * + 4 = 2130771987. Callers should still use the index constants rather than that
         * arithmetic.
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * This indexes the one-element RectAudioView array at line 69 (2130771980).
         */
        public static final int RectAudioView_audioViewType = 0;
        /**
         * RoundProgressBar has 8 attributes, indices 0 to 7, reading IDs 2130771968 to 2130771975.
         * Those are entries 0 to 7 of the app's attr type (0x7F010000 to 0x7F010007).
         */
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_textColor = 3;
        public static final int RoundProgressBar_textSize = 4;
        public static final int RoundProgressBar_max = 5;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_style = 7;

        /**
         * This indexes the one-element TweetAttachType array at line 73 (2130772003).
         */
        public static final int TweetAttachType_attachtype = 0;
        /**
         * The 19 elements match the highest PullToRefresh index, 18, plus one. Adding an attribute
         * means extending this array and adding an index constant in step.
         */
        public static final int[] PullToRefresh = { 2130771983, 2130771984,
                2130771985, 2130771986, 2130771987, 2130771988, 2130771989,
                2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
                2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
                2130772000, 2130772001 };
        public static final int[] RectAudioView = { 2130771980 };
        public static final int[] RoundProgressBar = { 2130771968, 2130771969,
                2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
                2130771975 };
        public static final int[] TweetAttachType = { 2130772003 };
        public static final int[] audioview = { 2130772002 };
    }

    /**
     * Style resource IDs carry package byte 0x7F and type byte 0x09. TANCStyle, 2131296256 =
     * 0x7F090000, is entry 0, and Widget_SeekBar_Normal, 2131296288 = 0x7F090020, is entry 32. The
     * 33 values fill entries 0 to 32 with no gap and no repeat, even though declaration order
     * differs from numeric order.
     */
    public static final class Style {
        /**
         * Each value must match the compiled resource table. A value that names no style there
         * fails at the point it is applied, not at compile time.
         */
        public static final int TANCStyle = 2131296256;
        public static final int InputStyle = 2131296257;
        public static final int MyCheckBox = 2131296259;
        public static final int login_dialog = 2131296258;
        public static final int anim = 2131296260;
        public static final int main_menu_animstyle = 2131296261;
        /**
         * Theme, AppBaseTheme and AppTheme are distinct entries (7, 6 and 9). One name does not
         * stand in for another.
         */
        public static final int Theme = 2131296263;
        public static final int Animation = 2131296264;
        public static final int AppBaseTheme = 2131296262;
        public static final int AppTheme = 2131296265;
        public static final int ProgressBar_Login = 2131296266;
        public static final int ProgressBar_XRX = 2131296267;
        public static final int DialogUtil = 2131296268;
        public static final int evaluate_item_choose_text = 2131296271;
        public static final int evaluate_item_unchoose_text = 2131296272;
        public static final int selctet_scroll_view_item_text = 2131296269;
        public static final int unselctet_scroll_view_item_text = 2131296270;
        public static final int left_drawer_count = 2131296275;
        public static final int right_drawer_top_count = 2131296276;
        public static final int archive_shadow_style = 2131296280;
        public static final int chinese_character_stroke_background = 2131296282;
        /**
         * This value is entry 25 (2131296281 - 2131296256) and sits between
         * chinese_character_stroke_background (26) and archive_shadow_style (24).
         */
        public static final  int EvaluatDialog = 2131296281;
        public static final int Widget_SeekBar_Normal = 2131296288;
        public static final int blue_button_style = 2131296284;
        public static final int choose_item_toggle_style = 2131296286;
        public static final int feed_personal_title = 2131296278;
        public static final int input_edit_style = 2131296285;
        public static final int judge_item_toggle_style = 2131296287;
        public static final int orange_button_style = 2131296283;
        public static final int shadow_style1 = 2131296279;
        public static final int top_update_count = 2131296274;
        public static final int top_update_count_base = 2131296273;
        public static final int transparentFrameWindowStyle = 2131296277;
    }
    
    /**
     * String resource IDs carry package byte 0x7F and type byte 0x0A. app_name, 2131361792 =
     * 0x7F0A0000, is entry 0, app_show_name is entry 1 and app_crop is entry 2. Every field in
     * this file is a compile-time constant, so Java inlines the literal into each class that reads
     * it. After a value changes, every caller must be recompiled or it keeps the old ID.
     * Resources.getString with an ID absent from the compiled table throws
     * Resources.NotFoundException.
     */
    public static final class StringIds {
        // STRING RESOURCE BEGIN

        public static final int homepage_tab_class = 2131361803;
        /**
         * The homepage_tab_* and homepage_*_time names hold consecutive IDs 2131361803 to
         * 2131361813, entries 11 to 21.
         */
        public static final int homepage_tab_classification = 2131361804;
        public static final int homepage_tab_roster = 2131361805;
        public static final int homepage_tab_archive = 2131361806;
        public static final int homepage_tab_more = 2131361807;
        public static final int homepage_tab_application = 2131361808;
        public static final int homepage_send_message_time = 2131361809;
        public static final int homepage_update_message_time = 2131361810;
        public static final int homepage_delete_message_time = 2131361811;
        public static final int homepage_message_time_tips = 2131361812;
        public static final int homepage_send_sure_tips = 2131361813;

        /**
         * archive_title through archive_no_next are consecutive, 2131361816 to 2131361825 (entries
         * 24 to 33).
         */
        public static final int archive_title = 2131361816;
        public static final int archive_head_string1 = 2131361817;
        public static final int archive_head_string1_parent = 2131361818;
        public static final int archive_head_string2 = 2131361819;
        public static final int archive_time = 2131361820;
        public static final int archive_tab_button1 = 2131361821;
        public static final int archive_tab_button2 = 2131361822;
        public static final int archive_tab_button3 = 2131361823;
        public static final int archive_no_previous = 2131361824;
        public static final int archive_no_next = 2131361825;

        /**
         * The numeric order does not follow declaration order here. archive_table_line1 is
         * 2131361827, the female, man and unknow variants at line 150 follow it at 2131361828 to
         * 2131361830, and parent_line1 to parent_line9 come later at 2131361836 to 2131361844.
         */
        public static final int archive_table_line1 = 2131361827;
        public static final int archive_table_parent_line1 = 2131361836;
        public static final int archive_table_parent_line2 = 2131361837;
        public static final int archive_table_parent_line3 = 2131361838;
        public static final int archive_table_parent_line4 = 2131361839;
        public static final int archive_table_parent_line5 = 2131361840;
        public static final int archive_table_parent_line6 = 2131361841;
        public static final int archive_table_parent_line7 = 2131361842;
        public static final int archive_table_parent_line8 = 2131361843;
        public static final int archive_table_parent_line9 = 2131361844;

        public static final int archive_table_line1_female = 2131361828;
        public static final int archive_table_line1_man = 2131361829;
        public static final int archive_table_line1_unknow = 2131361830;
        public static final int archive_table_line2 = 2131361831;
        public static final int archive_table_line3 = 2131361832;
        public static final int archive_table_line4 = 2131361833;
        public static final int archive_table_parent1 = 2131361834;
        public static final int archive_table_parent2 = 2131361835;

        /**
         * This ID, 2131361826, falls numerically between archive_no_next (2131361825) and
         * archive_table_line1 (2131361827), although it is declared further down.
         */
        public static final int archive_pieview_ceontent = 2131361826;

        /**
         * archive_up_more is one above archive_down_more (2131361853 against 2131361852), the
         * reverse of their declaration order.
         */
        public static final int archive_up_more = 2131361853;
        public static final int archive_down_more = 2131361852;

        public static final int archive_tests_counts = 2131361856;
        public static final int archive_tests = 2131361857;
        public static final int archive_tests_accuracy = 2131361858;
        public static final int archive_reading_accuracy = 2131361859;
        public static final int archive_get_score = 2131361860;
        public static final int archive_average_score = 2131361861;
        public static final int archive_max_score = 2131361862;
        public static final int archive_rangking = 2131361863;
        public static final int archive_place = 2131361864;
        /**
         * archive_progress_color, archive_ranking_color and archive_perfomance_criti_color are
         * string IDs despite their names. They resolve through getString, not getColor. The same
         * holds for contact_order_color and evaluate_select_color.
         */
        public static final int archive_progress_color = 2131361865;
        public static final int archive_ranking_color = 2131361866;
        public static final int archive_perfomance_criti_color = 2131361869;

        public static final int archive_growth_photo_count = 2131361893;

        
        /**
         * add_growth_cancel_quit (2131361868) is paired numerically with add_growth_sure_quit at
         * line 326 (2131361867).
         */
        public static final int add_growth_cancel_quit = 2131361868;
        public static final int evaluate_data_get_fail = 2131362134;
        public static final int evaluate_much_tip = 2131362133;
        public static final int evaluate_to_gourp = 2131362135;
        public static final int add_to_growth = 2131362137;
        public static final int contact_evaluate_success = 2131362121;
        public static final int contact_evaluate_show_content = 2131362122;
        public static final int critism_perfor_content = 2131362127;
        public static final int critism_success_perfor_content = 2131362128;
        public static final int contact_fragment_critism_contnet = 2131362129;
        public static final int contact_fragment_critism_success = 2131362130;
        public static final int contact_fragment_praise_contnet = 2131362131;
        public static final int contact_fragment_evaluate = 2131362132;
        public static final int evaluate_define_temple = 2131362119;
        public static final int evaluate_define_save = 2131362107;
        public static final int contact_fragment_critism_add_contnet = 2131362126;
        public static final int contact_fragment_evaluate_edit = 2131362117;
        public static final int contact_fragment_evaluate_back = 2131362118;
        public static final int contact_fragment_praise_add_contnet = 2131362123;
        /**
         * This is a string ID, not a color resource.
         */
        public static final int contact_order_color = 2131362106;
        public static final int contact_fragment_praise_sure = 2131362096;
        public static final int contact_fragment_praise_total = 2131362110;
        public static final int contact_fragment_criti_total = 2131362111;
        public static final int contact_fragment_criti = 2131362109;
        public static final int contact_fragment_praise = 2131362108;
        public static final int contact_fragment_say = 2131362116;
        public static final int contact_fragment_today_evaluate = 2131362112;
        public static final int contact_fragment_sort_criti = 2131362115;
        public static final int contact_fragment_sort_praise = 2131362114;
        public static final int contact_fragment_sort_name = 2131362113;
        public static final int contact_fragment_message = 2131362083;
        public static final int contact_close = 2131362139;
        public static final int contact_say_tips = 2131362140;
        public static final int contact_say_temp = 2131362141;
        public static final int evaluate_define = 2131362101;
        public static final int evaluate_define_hint = 2131362100;
        public static final int evaluate_defined_new = 2131362098;
        public static final int evaluate_empty = 2131362105;
        public static final int evaluate_item_empty = 2131362102;
        public static final int evaluate_item_exists = 2131362103;
        public static final int evaluate_content = 2131362099;
        public static final int evaluate_item_has_emoji = 2131362104;
        public static final int avatar_title = 2131362218;
        public static final int enter_title = 2131362249;
        public static final int enter_homework_content = 2131362250;
        public static final int error_text = 2131362251;
        public static final int formater_pub_text = 2131362398;
        /**
         * This is a string ID, so reading it as a color uses the wrong resource type.
         */
        public static final int evaluate_select_color = 2131361875;
        public static final int archive_growth_test_tips = 2131361901;
        public static final int archive_forbidden_test_tips = 2131361900;
        public static final int archive_phone_none = 2131361896;
        public static final int archive_give = 2131361897;
        public static final int archive_call_phone = 2131361898;
        public static final int archive_phone_invalid = 2131361895;
        public static final int archive_add_content = 2131361894;
        public static final int feed_content_overlimit = 2131361936;
        public static final int feed_no_content = 2131361935;
        public static final int choose_contacter_first = 2131361937;
        public static final int binding_mobile = 2131362386;
        public static final int enter_eclass_experience = 2131362488;
        public static final int cancel_share = 2131362486;
        /**
         * The group_app_from_* IDs are not consecutive: group_app_from_pc is 2131362000, while the
         * others are 2131362336 to 2131362339.
         */
        public static final int group_app_from_iOS = 2131362337;
        public static final int group_app_from_anroid = 2131362336;
        public static final int group_app_from_pc = 2131362000;
        public static final int group_app_from_cyyun = 2131362339;
        public static final int group_app_from_jsj = 2131362338;
        public static final int group_fragment_send_fail = 2131362016;
        public static final int group_upload_fail_des = 2131361968;
        public static final int group_fragment_collect = 2131362003;
        public static final int group_fragment_zan = 2131362004;
        public static final int group_fragment_cancel_grow = 2131362002;
        public static final int group_fragment_grow = 2131362001;
        public static final int group_attach_list = 2131362006;
        public static final int group_task_details = 2131362007;
        public static final int group_task_analysis = 2131362008;
        public static final int group_details = 2131362005;
        public static final int group_person_commented = 2131361987;
        public static final int group_person_zaned = 2131361986;
        public static final int group_person_zan = 2131361985;
        public static final int group_person_trend = 2131361984;
        public static final int group_message_details = 2131362009;
        public static final int group_task_comment = 2131361999;
        public static final int group_fragment_comment = 2131361998;
        public static final int group_my_private_message = 2131362010;
        public static final int group_fragment_unreaded = 2131361997;
        public static final int group_fragment_readed = 2131361996;
        public static final int group_fragment_answer = 2131361995;
        public static final int group_mysend = 2131361994;
        public static final int group_collect = 2131361993;
        public static final int group_personal = 2131361992;
        public static final int group_get_classify_fail = 2131361991;
        public static final int group_fragment_tab_mine = 2131361990;
        public static final int group_fragment_tab_teacher = 2131361989;
        public static final int group_fragment_tab_all_trends = 2131361988;
        public static final int group_fragment_tab_all = 2131361983;
        public static final int group_get_feed_success = 2131361981;
        public static final int group_get_feed_failure = 2131361982;
        /**
         * failure2 is one above failure1 (2131361976 against 2131361975), declared in the reverse
         * order.
         */
        public static final int group_get_feeds_failure2 = 2131361976;
        public static final int group_get_feeds_failure1 = 2131361975;
        public static final int group_get_msg_num_success = 2131361969;
        public static final int group_get_msg_num_failure = 2131361970;
        public static final int group_get_feeds_success = 2131361974;
        public static final int group_get_msg_failure = 2131361980;
        public static final int group_get_msg_success = 2131361979;
        public static final int group_load_classify_failure2 = 2131361973;
        public static final int group_load_classify_failure1 = 2131361972;
        public static final int group_load_classify_success = 2131361971;
        public static final int group_task_remark_failure = 2131361978;
        public static final int group_task_remark_success = 2131361977;
        public static final int group_trend_ever_delete = 2131362038;
        public static final int group_comment_too_long = 2131362039;
        public static final int group_remove_record = 2131362034;
        public static final int group_delete_fail = 2131362037;
        public static final int group_delete_message = 2131362036;
        public static final int homework_already_delete = 2131362056;
        public static final int group_delete_trend = 2131362033;
        public static final int group_message_be_gived_private = 2131362023;
        public static final int group_message_give_private = 2131362024;
        public static final int group_message_task = 2131362026;
        public static final int group_message_deadline = 2131362025;
        public static final int group_message_score = 2131362027;
        public static final int group_message_show = 2131362028;
        public static final int group_message_like = 2131362030;
        public static final int group_message_comment = 2131362029;
        /**
         * bind_now, 2131362496, is entry 704 (2131362496 - 2131361792). It sits one below
         * find_pwd_dialog_title, 2131362497, the highest string ID here.
         */
        public static final int bind_now = 2131362496;
        public static final int bind_student_text1 = 2131362491;
        public static final int bind_student_text2 = 2131362492;
        public static final int bind_student_text3 = 2131362493;
        public static final int bind_teacher_text1 = 2131362494;
        public static final int bind_teacher_text2 = 2131362495;
        public static final int bind_title_text = 2131362490;
        public static final int find_password = 2131362346;
        public static final int get_verify_code = 2131362354;
        public static final int formater_regain = 2131362355;
        public static final int commit_success = 2131362366;
        public static final int commit = 2131362367;
        public static final int add_class_info = 2131362377;
        public static final int already_commit = 2131362307;
        public static final int arrange_homework = 2131362314;
        public static final int formater_time_line = 2131362477;
        public static final int homework_arrange_choose_class_title = 2131362260;
        public static final int homework_allow_subsuite = 2131362058;
        public static final int commit_homework = 2131362312;
        public static final int commit_homework_title = 2131362316;

        /**
         * This name is used as it stands. Its value, 2131362432, is entry 640 of the string type.
         */
        public static final int _data_data_ = 2131362432;
        public static final int add_growth_sure_quit = 2131361867;
        public static final int add_pic = 2131361952;
        public static final int add_to_growth_tips = 2131362138;
        public static final int all_people = 2131362473;
        public static final int answer_tip = 2131362409;
        public static final int app_crop = 2131361794;
        /**
         * app_name is the lowest string ID in this class, 0x7F0A0000.
         */
        public static final int app_name = 2131361792;
        public static final int app_show_name = 2131361793;
        public static final int appraised_success = 2131362400;
        public static final int archive_classroom_tests = 2131361850;
        public static final int archive_classroom_tests_detail = 2131361854;
        public static final int archive_edit_delete = 2131361846;
        public static final int archive_edit_edit = 2131361847;
        public static final int archive_edit_save = 2131361845;
        public static final int archive_group_test_name = 2131361888;
        public static final int archive_growth_day = 2131361889;
        public static final int archive_growth_month = 2131361890;
        public static final int archive_growth_month_day = 2131361891;
        public static final int archive_growth_year = 2131361892;
        public static final int archive_identity_parent = 2131361886;
        public static final int archive_identity_student = 2131361884;
        public static final int archive_identity_teacher = 2131361885;
        public static final int archive_last_semester = 2131361879;
        public static final int archive_next_semester = 2131361880;
        public static final int archive_no_nextterm = 2131361877;
        public static final int archive_no_preterm = 2131361876;
        public static final int archive_performance_no_data = 2131361882;
        public static final int archive_performance_rating = 2131361848;
        public static final int archive_score_name = 2131361878;
        public static final int archive_send_msg = 2131361899;
        public static final int archive_send_word = 2131361851;
        public static final int archive_send_word_hint = 2131361887;
        public static final int archive_sendword_no_data = 2131361883;
        public static final int archive_test_no_data = 2131361881;
        public static final int archive_test_score = 2131361849;
        public static final int archive_write_send_word = 2131361855;
        public static final int before_curr_time = 2131361941;
        public static final int cancel = 2131362069;
        public static final int click_record = 2131361954;
        public static final int comment_post_ing = 2131361966;
        public static final int commit_already = 2131362315;
        public static final int complete = 2131362378;
        public static final int contact_fragment_sort = 2131362082;
        /**
         * The crop_* strings are consecutive in reverse declaration order: save is 2131361795,
         * rotate 2131361796 and discard 2131361797.
         */
        public static final int crop_discard_text = 2131361797;
        public static final int crop_rotate_text = 2131361796;
        public static final int crop_save_text = 2131361795;
        public static final int daifa_homework = 2131362313;
        public static final int daifa_homework_tip1 = 2131362317;
        public static final int daifa_homework_tip11 = 2131362318;
        public static final int daifa_homework_tip2 = 2131362319;
        public static final int delete = 2131362071;
        public static final int delete_account_alert_text = 2131362484;
        public static final int desc_shrinkup = 2131362430;
        public static final int desc_spread = 2131362431;
        public static final int edit_mobile = 2131362393;
        public static final int edition = 2131362324;
        public static final int experience_eclass = 2131362485;
        public static final int feedback_contact_edit_hint = 2131362239;
        public static final int feedback_contact_title = 2131362238;
        public static final int feedback_edit_hint = 2131362237;
        public static final int feedback_edit_send = 2131362240;
        public static final int feedback_title = 2131362236;
        /**
         * find_pwd_dialog_title, 2131362497 = entry 705, is the highest string ID in this class.
         */
        public static final int find_pwd_dialog_title = 2131362497;
        public static final int format_classes = 2131362475;
        public static final int format_visible = 2131362474;
        public static final int formater_analysis_not_public = 2131362403;
        public static final int formater_knowledge_point = 2131362480;
        public static final int formater_notice_cannot_login_by_mobile = 2131362395;
        public static final int formater_provider = 2131362481;
        public static final int get_substitutestate_fail = 2131362450;
        public static final int get_substitutestate_success = 2131362449;
        public static final int grade = 2131362322;
        public static final int group_admin = 2131362031;
        public static final int group_all_comments = 2131362032;
        public static final int group_fragment_deadline = 2131362011;
        public static final int group_fragment_new_feed = 2131362013;
        public static final int group_fragment_send_message_fail = 2131362018;
        public static final int group_fragment_send_time_out = 2131362017;
        public static final int group_fragment_without_new_feed = 2131362014;
        public static final int group_fragment_zan_num = 2131362015;
        public static final int group_submit_num = 2131362019;
        public static final int group_task_deadline = 2131362012;
        public static final int group_without_message = 2131362020;
        public static final int group_without_teacher_trend = 2131362022;
        public static final int group_without_trend = 2131362021;
        public static final int guide_comment = 2131362459;
        public static final int guide_detail = 2131362462;
        public static final int guide_free_edit = 2131362460;
        public static final int guide_group_tab_all = 2131362456;
        public static final int guide_grow_record = 2131362463;
        public static final int guide_learning_analysis = 2131362465;
        public static final int guide_message = 2131362457;
        public static final int guide_praise = 2131362458;
        public static final int guide_report = 2131362461;
        public static final int guide_setting = 2131362464;
        public static final int guide_student_btnAdd = 2131362455;
        public static final int guide_teacher_btnAdd = 2131362454;
        public static final int have_sent_non_accept = 2131362427;
        public static final int have_sent_notice = 2131362426;
        /**
         * These recipient-screen strings occupy 2131362084 to 2131362095, entries 292 to 303.
         * Declaration order is alphabetical, not numeric.
         */
        public static final int homepage_tab_classification_recipent_activity_cancel = 2131362084;
        public static final int homepage_tab_classification_recipent_activity_cancel_select_all = 2131362093;
        public static final int homepage_tab_classification_recipent_activity_chosen = 2131362095;
        public static final int homepage_tab_classification_recipent_activity_comma = 2131362090;
        public static final int homepage_tab_classification_recipent_activity_count = 2131362091;
        public static final int homepage_tab_classification_recipent_activity_etc = 2131362089;
        public static final int homepage_tab_classification_recipent_activity_not_actived = 2131362094;
        public static final int homepage_tab_classification_recipent_activity_ok = 2131362085;
        public static final int homepage_tab_classification_recipent_activity_person = 2131362088;
        public static final int homepage_tab_classification_recipent_activity_recipient = 2131362086;
        public static final int homepage_tab_classification_recipent_activity_select_all = 2131362092;
        public static final int homepage_tab_classification_recipent_activity_status = 2131362087;
        public static final int homework_accuracy = 2131362326;
        public static final int homework_answer_accuracy = 2131362334;
        public static final int homework_answer_public_time = 2131362335;
        public static final int homework_arrange_homework_heading = 2131362244;
        public static final int homework_arrange_issue = 2131362243;
        public static final int homework_arrange_no_time = 2131362248;
        public static final int homework_arrange_please_choose = 2131362247;
        /**
         * The public_item pairs run consecutively: item1 text1 and text2 are 2131362254 and
         * 2131362255, item2 is 2131362256 and 2131362257, and item3 is 2131362258 and 2131362259.
         */
        public static final int homework_arrange_public_item1_text1 = 2131362254;
        public static final int homework_arrange_public_item1_text2 = 2131362255;
        public static final int homework_arrange_public_item2_text1 = 2131362256;
        public static final int homework_arrange_public_item2_text2 = 2131362257;
        public static final int homework_arrange_public_item3_text1 = 2131362258;
        public static final int homework_arrange_public_item3_text2 = 2131362259;
    }
}
//EOF
