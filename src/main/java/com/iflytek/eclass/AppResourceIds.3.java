package com.iflytek.eclass;

/**
 * Resource identifiers for layouts and views.
 */
public final class AppResourceIds {
    /**
     * Every field here is a compile-time constant, so javac copies the number into each class that
     * reads it. Changing a value without recompiling those classes leaves them holding the old
     * number. Being constants also lets these fields serve as switch case labels, where two fields
     * with the same value would fail to compile.
     */
    public static final class LayoutIds {
        /**
         * The values rise by exactly one per line in the listed order, starting here at
         * 2130903040. The names are in alphabetical order, so name order and value order agree
         * within this class.
         */
        public static final int activity_blank_container = 2130903040;
        public static final int activity_crop = 2130903041;
        public static final int activity_homework_report = 2130903042;
        public static final int activity_micro_course = 2130903043;
        public static final int add_growth_lay = 2130903044;
        public static final int album_detail_pager = 2130903045;
        public static final int album_grid_item = 2130903046;
        public static final int album_view = 2130903047;
        public static final int analysis_unused_item = 2130903048;
        public static final int analysis_used_time_item = 2130903049;
        public static final int application_fragment = 2130903050;
        public static final int archive_add_lay = 2130903051;
        public static final int archive_commen_attach_item = 2130903052;
        public static final int archive_edit_view = 2130903053;
        public static final int archive_fragment = 2130903054;
        public static final int archive_fragment_left = 2130903055;
        public static final int archive_fragment_middle = 2130903056;
        public static final int archive_fragment_right = 2130903057;
        public static final int archive_head_fragment_layout = 2130903058;
        public static final int archive_head_layout = 2130903059;
        public static final int archive_middle_performance = 2130903060;
        public static final int archive_performance_rating = 2130903061;
        public static final int archive_picture_gridlist_item = 2130903062;
        public static final int archive_send_word = 2130903063;
        public static final int archive_test = 2130903064;
        public static final int archive_view = 2130903065;
        public static final int archive_view_left = 2130903066;
        public static final int archive_view_middle = 2130903067;
        public static final int archive_view_right = 2130903068;
        public static final int archive_write_sendword = 2130903069;
        public static final int archivie_growth_test = 2130903070;
        public static final int archivie_record_feed = 2130903071;
        public static final int archivie_record_horn = 2130903072;
        public static final int archivie_record_performance = 2130903073;
        public static final int archivie_record_send_word = 2130903074;
        public static final int archivie_record_test = 2130903075;
        public static final int attach_item = 2130903076;
        public static final int audio_archive_single_view = 2130903077;
        public static final int audio_pic_tweet_view = 2130903078;
        public static final int audio_pic_view = 2130903079;
        public static final int audio_single_pic_view = 2130903080;
        public static final int audio_single_view = 2130903081;
        public static final int audio_small_single_view = 2130903082;
        public static final int audio_text_view = 2130903083;
        public static final int avatar_view = 2130903084;
        public static final int bottom_comment_lay = 2130903085;
        public static final int chinese_character_stroke = 2130903086;
        public static final int circle_audio_view = 2130903087;
        public static final int class_list_item = 2130903088;
        public static final int class_list_selector = 2130903089;
        public static final int class_question_detail_layout = 2130903090;
        public static final int class_select_list = 2130903091;
        public static final int classify_grid_item = 2130903092;
        public static final int classroom_test = 2130903093;
        public static final int clazz_select_item = 2130903094;
        public static final int collapsible_textview = 2130903095;
        public static final int collected_gridlist_item = 2130903096;
        public static final int common_content_lay = 2130903097;
        public static final int contact_class_sel_item = 2130903098;
        public static final int contact_classes_sel_diaog = 2130903099;
        public static final int contact_dialog_success = 2130903100;
        public static final int contact_fragment = 2130903101;
        public static final int contact_list_item = 2130903102;
        public static final int contact_sort_layout = 2130903103;
        public static final int contactlist = 2130903104;
        public static final int dead_line_lay = 2130903105;
        public static final int deadline_dialog = 2130903106;
        public static final int dialog_check = 2130903107;
        public static final int dialog_choose = 2130903108;
        public static final int dialog_choose_cancel = 2130903109;
        public static final int dialog_choose_class = 2130903110;
        public static final int dialog_choose_receive_class = 2130903111;
        public static final int dialog_choosing_menu = 2130903112;
        public static final int dialog_contact_select = 2130903113;
        public static final int dialog_edit = 2130903114;
        public static final int dialog_edit_multi_line = 2130903115;
        public static final int dialog_evaluate_loading = 2130903116;
        public static final int dialog_loading = 2130903117;
        public static final int dialog_mark = 2130903118;
        public static final int dialog_menu = 2130903119;
        public static final int dialog_message_select = 2130903120;
        public static final int dialog_select_menu = 2130903121;
        public static final int dialog_share = 2130903122;
        public static final int dialog_subject_list = 2130903123;
        public static final int evaluate_define = 2130903124;
        public static final int evaluate_define_item = 2130903125;
        public static final int evaluate_dialog = 2130903126;
        public static final int evaluate_list_item = 2130903127;
        public static final int evaluate_list_item_edit = 2130903128;
        public static final int expression_item = 2130903129;
        public static final int feed_collected_item = 2130903130;
        public static final int feed_collected_view = 2130903131;
        public static final int feed_detail_scan_people = 2130903132;
        public static final int feed_label_custom = 2130903133;
        public static final int feed_label_edit = 2130903134;
        public static final int feed_post_view = 2130903135;
        public static final int feed_published_item1 = 2130903136;
        public static final int feed_published_item2 = 2130903137;
        public static final int feed_published_view = 2130903138;
        public static final int feed_tag = 2130903139;
        public static final int feed_tag_add = 2130903140;
        public static final int fragment_add_class_info = 2130903141;
        public static final int fragment_bind_mobile = 2130903142;
        public static final int fragment_bind_mobile_pre = 2130903143;
        public static final int fragment_common_question = 2130903144;
        public static final int fragment_common_webview = 2130903145;
        public static final int fragment_experience_eclass = 2130903146;
        public static final int fragment_find_password = 2130903147;
        public static final int fragment_homework_lib_analysis = 2130903148;
        public static final int fragment_homework_lib_questions = 2130903149;
        public static final int fragment_micro_course = 2130903150;
        public static final int fragment_reset_password = 2130903151;
        public static final int fragment_subject_list = 2130903152;
        public static final int fragment_trend_filter_by_tag = 2130903153;
        public static final int fragment_upload_task_list = 2130903154;
        public static final int group_attach_item = 2130903155;
        public static final int group_attach_view = 2130903156;
        public static final int group_commen_attach_item = 2130903157;
        public static final int group_comment_normol_item = 2130903158;
        public static final int group_comment_simple_item = 2130903159;
        public static final int group_feed_attachment_ppt_word_detail_view = 2130903160;
        public static final int group_feed_copy_content_menu = 2130903161;
        public static final int group_feed_detail_header = 2130903162;
        public static final int group_feed_detail_view = 2130903163;
        public static final int group_feed_list_item = 2130903164;
        public static final int group_feed_tag = 2130903165;
        public static final int group_fragment = 2130903166;
        public static final int group_list_view = 2130903167;
        public static final int group_message_comment = 2130903168;
        public static final int group_message_comment_item = 2130903169;
        public static final int group_message_comment_view = 2130903170;
        public static final int group_message_deadline = 2130903171;
        public static final int group_message_deadline_item = 2130903172;
        public static final int group_message_deadline_view = 2130903173;
        public static final int group_message_detail_header = 2130903174;
        public static final int group_message_detail_view = 2130903175;
        public static final int group_message_homework = 2130903176;
        public static final int group_message_homework_item = 2130903177;
        public static final int group_message_homework_view = 2130903178;
        public static final int group_message_info_item = 2130903179;
        public static final int group_message_like = 2130903180;
        public static final int group_message_like_item = 2130903181;
        public static final int group_message_like_view = 2130903182;
        public static final int group_message_list_item = 2130903183;
        public static final int group_message_score = 2130903184;
        public static final int group_message_score_item = 2130903185;
        public static final int group_message_score_view = 2130903186;
        public static final int group_message_show = 2130903187;
        public static final int group_message_show_item = 2130903188;
        public static final int group_message_show_view = 2130903189;
        public static final int group_message_system_view = 2130903190;
        public static final int group_message_view = 2130903191;
        public static final int group_receivers_behind_tag = 2130903192;
        public static final int group_task_detail_header = 2130903193;
        public static final int group_task_detail_view = 2130903194;
        public static final int group_task_list_item = 2130903195;
        public static final int growth_attach_item = 2130903196;
        public static final int guide_window_layout = 2130903197;
        public static final int homepage_class_pop = 2130903198;
        public static final int homepage_class_pop_item = 2130903199;
        public static final int homepage_send_notice = 2130903200;
        public static final int homepage_send_share = 2130903201;
        public static final int homepage_view = 2130903202;
        public static final int homework_analysis_commit = 2130903203;
        public static final int homework_analysis_detai_completion_list_iteml = 2130903204;
        public static final int homework_analysis_detail = 2130903205;
        public static final int homework_analysis_detail_2 = 2130903206;
        public static final int homework_analysis_midea_report = 2130903207;
        public static final int homework_arrange = 2130903208;
        public static final int homework_book_list_item = 2130903209;
        public static final int homework_card_item_choice = 2130903210;
        public static final int homework_card_item_judgment = 2130903211;
        public static final int homework_card_item_subjective = 2130903212;
        public static final int homework_card_picgrid_item = 2130903213;
        public static final int homework_card_picgrid_item_normal = 2130903214;
        public static final int homework_card_view = 2130903215;
        public static final int homework_choose_deadline = 2130903216;
        public static final int homework_choose_deadline_two = 2130903217;
        public static final int homework_commit = 2130903218;
        public static final int homework_commit_list = 2130903219;
        public static final int homework_commit_steptwo = 2130903220;
        public static final int homework_midea_report = 2130903221;
        public static final int homework_oral_book_diag = 2130903222;
        public static final int homework_oral_show_lay = 2130903223;
        public static final int homework_total_remark = 2130903224;
        public static final int image_detail_fragment = 2130903225;
        public static final int image_detail_pager = 2130903226;
        public static final int input_editext = 2130903227;
        public static final int layout_adapter_find_password_dialog = 2130903228;
        public static final int layout_add_class_info_list_adapter = 2130903229;
        public static final int layout_choose_item_view = 2130903230;
        public static final int layout_class_select_list = 2130903231;
        public static final int layout_comment_box = 2130903232;
        public static final int layout_comment_box_add = 2130903233;
        public static final int layout_comment_box_expression = 2130903234;
        public static final int layout_comment_box_record = 2130903235;
        public static final int layout_dialog_find_password = 2130903236;
        public static final int layout_experience_share_adapter = 2130903237;
        public static final int layout_experience_share_dialog = 2130903238;
        public static final int layout_judge_item_view = 2130903239;
        public static final int layout_loading_view = 2130903240;
        public static final int layout_login_accounts_candidate_adapter = 2130903241;
        public static final int layout_login_accounts_list_popwindow = 2130903242;
        public static final int layout_micro_course_adapter = 2130903243;
        public static final int layout_page_incator_horizontal_adapter = 2130903244;
        public static final int layout_pager_lib_question = 2130903245;
        public static final int layout_pager_lib_question_analysis = 2130903246;
        public static final int layout_slideshow = 2130903247;
        public static final int layout_subject_choose_adapter = 2130903248;
        public static final int layout_subjective_item_view = 2130903249;
        public static final int layout_top_bar = 2130903250;
        public static final int layout_upload_task_adapter = 2130903251;
        public static final int learning_analysis_eclass_page = 2130903252;
        public static final int learning_analysis_homework_item = 2130903253;
        public static final int learning_analysis_homework_page = 2130903254;
        public static final int learning_analysis_item = 2130903255;
        public static final int learning_analysis_listening_page = 2130903256;
        public static final int learning_analysis_view = 2130903257;
        public static final int list_choose_class_item = 2130903258;
        public static final int list_commit_homework_item = 2130903259;
        public static final int list_homework_item = 2130903260;
        public static final int list_homework_item_new = 2130903261;
        public static final int list_item = 2130903262;
        public static final int listview_header = 2130903263;
        public static final int listview_white_header = 2130903264;
        public static final int load_pie_bottom = 2130903265;
        public static final int login_view = 2130903266;
        public static final int media_record_view = 2130903267;
        public static final int mistake_range_view = 2130903268;
        public static final int mistake_rank_item = 2130903269;
        public static final int mistake_subjnum_item = 2130903270;
        public static final int movie_recorder_view = 2130903271;
        public static final int my_collect_picture_gridlist_item = 2130903272;
        public static final int my_collection_commen_attach_item = 2130903273;
        public static final int null_layout = 2130903274;
        public static final int offic_item = 2130903275;
        public static final int overlay = 2130903276;
        public static final int person_main_view = 2130903277;
        public static final int pic_grid_delete_item = 2130903278;
        public static final int picgrid_item = 2130903279;
        public static final int picgrid_item_normal = 2130903280;
        public static final int picture_gridlist_item = 2130903281;
        public static final int published_gridlist_item = 2130903282;
        public static final int pull_to_refresh_header_horizontal = 2130903283;
        public static final int pull_to_refresh_header_vertical = 2130903284;
        public static final int quit_create_dialog = 2130903285;
        public static final int recipient_expand_popupwind = 2130903286;
        public static final int recipient_layout = 2130903287;
        public static final int record_show_layout = 2130903288;
        public static final int rect_audio_view = 2130903289;
        public static final int remind_view = 2130903290;
        public static final int report_sortlist_item = 2130903291;
        public static final int report_view = 2130903292;
        public static final int report_view_chart = 2130903293;
        public static final int report_view_rank = 2130903294;
        public static final int report_view_rank_improve_item = 2130903295;
        public static final int report_view_rank_score_item = 2130903296;
        public static final int report_view_survey = 2130903297;
        public static final int score_manager_info_view = 2130903298;
        public static final int setting_end_time_dialog = 2130903299;
        public static final int setting_start_time_dialog = 2130903300;
        public static final int settings_about = 2130903301;
        public static final int settings_app_item = 2130903302;
        public static final int settings_common_problem = 2130903303;
        public static final int settings_edit_mobile_activity = 2130903304;
        public static final int settings_edit_pass = 2130903305;
        public static final int settings_feedback = 2130903306;
        public static final int settings_fragment = 2130903307;
        public static final int settings_message_push = 2130903308;
        public static final int settings_userinfo_view = 2130903309;
        public static final int settings_view = 2130903310;
        public static final int share_item = 2130903311;
        public static final int shooting_view = 2130903312;
        public static final int slide_list_item = 2130903313;
        public static final int slide_view_merge = 2130903314;
        public static final int stu_homework_list_view = 2130903315;
        public static final int student_list_item = 2130903316;
        public static final int subject_list_item = 2130903317;
        public static final int system_message_item1 = 2130903318;
        public static final int system_message_item2 = 2130903319;
        public static final int task_detail_remark_people = 2130903320;
        public static final int task_feed_list_item = 2130903321;
        public static final int teacher_homework_list_view = 2130903322;
        public static final int test_score_lineview = 2130903323;
        public static final int tips_layout_final = 2130903324;
        public static final int tips_layout_normal = 2130903325;
        public static final int tips_popupwindow = 2130903326;
        public static final int toast_error = 2130903327;
        public static final int toast_hook = 2130903328;
        public static final int toast_notice = 2130903329;
        public static final int umeng_fb_activity_conversation = 2130903330;
        public static final int umeng_fb_contact = 2130903331;
        public static final int umeng_fb_contact_spinner = 2130903332;
        public static final int umeng_fb_fragment = 2130903333;
        public static final int umeng_fb_input_contact = 2130903334;
        public static final int umeng_fb_input_conversation = 2130903335;
        public static final int umeng_fb_reply_item = 2130903336;
        public static final int umeng_fb_welcome_item = 2130903337;
        public static final int upload_list_item = 2130903338;
        public static final int upload_manager_view = 2130903339;
        public static final int userinfo_class_item = 2130903340;
        public static final int video_player_view = 2130903341;
        public static final int viewpager_item = 2130903342;
        public static final int web_browse_view = 2130903343;
        public static final int xlistview_footer = 2130903344;
        /**
         * This is the last and highest layout value: 2130903345 = 2130903040 + 305, so the class
         * holds 306 consecutive numbers. Any new entry given a number inside
         * 2130903040..2130903345 would equal an existing layout field.
         */
        public static final int xlistview_header = 2130903345;
    }

    /**
     * The names here are sorted, but the values are neither sorted nor contiguous, so no id can be
     * found from another by adding an offset. Every value shown is at or above 2131099648, and
     * every value in LayoutIds is at or below 2130903345. So no view id equals a layout id, even
     * when the two classes share a field name.
     */
    public static final class Id {
        /**
         * These four hold the lowest view ids, 2131099648 to 2131099651. In value order they run
         * STROKE, FILL, CIRCLE, RECTANGLE, which differs from the name order used for listing.
         */
        public static final int CIRCLE = 2131099650;
        public static final int FILL = 2131099649;
        public static final int RECTANGLE = 2131099651;
        public static final int STROKE = 2131099648;
        /**
         * ScrollLayout comes after STROKE because names are ordered by character code, and every
         * uppercase letter sorts before every lowercase one. A case-insensitive sort would move it
         * among the lowercase "s" names.
         */
        public static final int ScrollLayout = 2131100289;
        public static final int a_toggle = 2131100542;
        public static final int about = 2131100880;
        public static final int account_image = 2131100559;
        public static final int account_listview = 2131100551;
        public static final int account_name = 2131100560;
        public static final int account_text = 2131100536;
        public static final int accuracy_txt = 2131100486;
        public static final int add = 2131100508;
        public static final int add_btn = 2131099725;
        public static final int add_homework = 2131100887;
        public static final int add_homework_text = 2131100455;
        public static final int add_layout = 2131100511;
        public static final int add_pic = 2131100513;
        public static final int add_pic_layout = 2131100512;
        public static final int add_pic_text = 2131100549;
        public static final int add_recorder_layout = 2131100514;
        public static final int add_to_templ = 2131100080;
        public static final int all_class_members = 2131100750;
        public static final int all_comments_show = 2131100270;
        public static final int alpha = 2131099991;
        public static final int alpha_blank = 2131099992;
        public static final int already_commit_number = 2131100680;
        public static final int already_commit_text = 2131100679;
        /**
         * The five star ids run 2131100371 to 2131100375, one apart, in the same order as their
         * suffixes 0 to 4. Computing amount_star_0 + n for n in 0..4 gives the matching field only
         * while this spacing holds.
         */
        public static final int amount_star_0 = 2131100371;
        public static final int amount_star_1 = 2131100372;
        public static final int amount_star_2 = 2131100373;
        public static final int amount_star_3 = 2131100374;
        public static final int amount_star_4 = 2131100375;
        public static final int analysis_eclass_lay = 2131100603;
        public static final int analysis_eclass_no_data = 2131100628;
        public static final int analysis_homework_detail = 2131100631;
        public static final int analysis_homework_list = 2131100640;
        public static final int analysis_homework_name = 2131100630;
        public static final int analysis_homework_no_data = 2131100641;
        public static final int analysis_homework_submit = 2131100632;
        public static final int analysis_layout = 2131100581;
        public static final int analysis_learning_entry = 2131099714;
        public static final int analysis_listening_lay = 2131100646;
        public static final int analysis_listening_no_data = 2131100671;
        public static final int analysis_text = 2131100582;
        public static final int answer = 2131100434;
        public static final int answer_card_accuracy = 2131100219;
        public static final int answer_card_img = 2131099885;
        public static final int answer_card_lay = 2131100218;
        public static final int answer_card_public_time = 2131100901;
        public static final int answer_public_time = 2131100220;
        public static final int answer_tip_text = 2131100576;
        public static final int answer_widget_container = 2131100577;
        public static final int app_item = 2131100827;
        public static final int app_linear = 2131099718;
        public static final int app_list = 2131100673;
        public static final int appraise = 2131100367;
        /**
         * The four percentage ids run 2131100387 to 2131100390, one apart, in suffix order 0 to 3.
         * They start 12 above amount_star_4, so they do not continue the star run.
         */
        public static final int appraise_persent_0 = 2131100387;
        public static final int appraise_persent_1 = 2131100388;
        public static final int appraise_persent_2 = 2131100389;
        public static final int appraise_persent_3 = 2131100390;
        public static final int appraise_time = 2131100305;
        /**
         * The name archive exists only in this class. Its value 2131099653 is unrelated to any
         * number in LayoutIds.
         */
        public static final int archive = 2131099653;
        public static final int archive_details_rl = 2131099773;
        /**
         * LayoutIds also has an archive_fragment, with 2130903054. The enclosing class name is the
         * only thing that tells the two apart, so an unqualified or wrongly qualified reference
         * compiles but yields the other number.
         */
        public static final int archive_fragment = 2131099672;
        public static final int archive_head_class = 2131099806;
        public static final int archive_head_date = 2131099809;
        public static final int archive_head_image = 2131099804;
        public static final int archive_head_layout = 2131099803;
        public static final int archive_head_left = 2131099810;
        public static final int archive_head_name = 2131099805;
        public static final int archive_head_num = 2131099807;
        public static final int archive_head_right = 2131099811;
        /**
         * archive_head_view is a view id; LayoutIds has an archive_head_layout, and so does this
         * class (2131099803). Same-named fields in the two classes never share a value.
         */
        public static final int archive_head_view = 2131099743;
        public static final int archive_middle_lay = 2131099868;
        public static final int archive_perf_details_rl = 2131099760;
        public static final int archive_perform_botm_dotted = 2131099836;
        public static final int archive_perform_line1 = 2131099833;
        public static final int archive_perform_top_dotted = 2131099835;
        public static final int archive_record_perf_lay = 2131099893;
        public static final int archive_record_send_word_lay = 2131099901;
        public static final int archive_record_test_lay = 2131099850;
        public static final int archive_right_lay = 2131099869;
        public static final int archive_send_word_bg = 2131099775;
        public static final int archive_single_audio = 2131099670;
        /**
         * Tabs 1 and 2 occupy adjacent ids: bg1 2131099744, button1 2131099745, bg2 2131099746,
         * button2 2131099747. Tab 3 sits at 2131099866 and 2131099867, so tab 3 is not tab 1 + 4.
         * Each button id is its background id + 1 for all three tabs.
         */
        public static final int archive_tab_bg1 = 2131099744;
        public static final int archive_tab_bg2 = 2131099746;
        public static final int archive_tab_bg3 = 2131099866;
        public static final int archive_tab_button1 = 2131099745;
        public static final int archive_tab_button2 = 2131099747;
        public static final int archive_tab_button3 = 2131099867;
        /**
         * archive_table_edit1 to edit4 hold 2131099780 to 2131099783. The parent1 run below picks
         * up directly at 2131099784.
         */
        public static final int archive_table_edit1 = 2131099780;
        public static final int archive_table_edit2 = 2131099781;
        public static final int archive_table_edit3 = 2131099782;
        public static final int archive_table_edit4 = 2131099783;
        /**
         * The parent1 run holds nine consecutive values, 2131099784 for edit1 through 2131099792
         * for edit9.
         */
        public static final int archive_table_parent1_edit1 = 2131099784;
        public static final int archive_table_parent1_edit2 = 2131099785;
        public static final int archive_table_parent1_edit3 = 2131099786;
        public static final int archive_table_parent1_edit4 = 2131099787;
        public static final int archive_table_parent1_edit5 = 2131099788;
        public static final int archive_table_parent1_edit6 = 2131099789;
        public static final int archive_table_parent1_edit7 = 2131099790;
        public static final int archive_table_parent1_edit8 = 2131099791;
        public static final int archive_table_parent1_edit9 = 2131099792;
        /**
         * parent2 starts at 2131099794, one number past parent1_edit9 + 1, because 2131099793 is
         * not used by any field here. So parent2_editN = parent1_editN + 10, not + 9. For example,
         * 2131099784 + 10 = 2131099794.
         */
        public static final int archive_table_parent2_edit1 = 2131099794;
        public static final int archive_table_parent2_edit2 = 2131099795;
        public static final int archive_table_parent2_edit3 = 2131099796;
        public static final int archive_table_parent2_edit4 = 2131099797;
        public static final int archive_table_parent2_edit5 = 2131099798;
        public static final int archive_table_parent2_edit6 = 2131099799;
        public static final int archive_table_parent2_edit7 = 2131099800;
        public static final int archive_table_parent2_edit8 = 2131099801;
        public static final int archive_table_parent2_edit9 = 2131099802;
        /**
         * The three term fields are not in value order. archive_term_pre is 2131099755,
         * archive_term_name 2131099756 and archive_term_next 2131099757, so their numbers follow
         * pre, name, next rather than the listed name, next, pre.
         */
        public static final int archive_term_name = 2131099756;
        public static final int archive_term_next = 2131099757;
        public static final int archive_term_pre = 2131099755;
        /**
         * In value order the test section runs archive_test_lay 2131099846, archive_test_line1
         * 2131099847, archive_test_top_dotted 2131099848, archive_test_botm_dotted 2131099849,
         * then archive_record_test_lay 2131099850. The alphabetical listing scatters these five
         * across the class.
         */
        public static final int archive_test_botm_dotted = 2131099849;
        public static final int archive_test_lay = 2131099846;
        public static final int archive_test_line1 = 2131099847;
        /**
         * The three "more" fields are not in suffix order by value. archive_test_score_more is
         * 2131099767, the _txt variant 2131099768 and the _img variant 2131099769, so _txt
         * precedes _img numerically.
         */
        public static final int archive_test_score_more = 2131099767;
        public static final int archive_test_score_more_img = 2131099769;
        public static final int archive_test_score_more_txt = 2131099768;
        public static final int archive_test_top_dotted = 2131099848;
        public static final int archive_view = 2131099673;
        public static final int archive_write_send_word = 2131099774;
        public static final int arrow_right = 2131100684;
        public static final int attach_beyond = 2131100300;
        public static final int attach_layout = 2131099884;
        public static final int attach_list = 2131100187;
        public static final int attach_num_txt = 2131100186;
        public static final int attach_pic = 2131100192;
        public static final int attach_text = 2131100441;
        public static final int attach_view = 2131099739;
        /**
         * The attachment fields also differ from name order. attachment_name is 2131100197,
         * attachment_size 2131100198, attachment_operation_layout 2131100199 and
         * attachment_download_layout 2131100204. The last stands five above the others' run.
         */
        public static final int attachment_download_layout = 2131100204;
        public static final int attachment_name = 2131100197;
        public static final int attachment_operation_layout = 2131100199;
        public static final int attachment_size = 2131100198;
    }
}
