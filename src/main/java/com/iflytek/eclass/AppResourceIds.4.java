package com.iflytek.eclass;

/**
 * Holds integer identifiers grouped by kind in nested classes. Every field is a static final int
 * set to a literal, so it is a compile-time constant that javac copies into each class that reads
 * it. Changing a value here has no effect on classes already compiled against the old one until
 * they are rebuilt too.
 */
public final class AppResourceIds {
	/**
	 * Identifiers are listed in name order, not value order, and the values have gaps. A new entry
	 * therefore cannot be given "the next number" by looking at its neighbour. Each name maps to
	 * one value, and no two entries shown here share a value.
	 */
	public static final class Id {
		public static final int attachview = 2131100442;
		public static final int attchments_images_img = 2131100400;
		public static final int attchments_images_layout = 2131100399;
		public static final int attchments_only_record_layout = 2131100402;
		public static final int attchments_record_layout = 2131100405;
		public static final int audio_duration = 2131099914;
		public static final int audio_pic = 2131099915;
		public static final int audio_seekbar = 2131099913;
		public static final int audioplayview_image_play = 2131100504;
		public static final int avatar = 2131099920;
		/**
		 * avatar and avater are separate constants with different values (2131099920 and
		 * 2131100734). Code that refers to one does not reach the element behind the other.
		 */
		public static final int avater = 2131100734;
		public static final int b_toggle = 2131100543;
		public static final int back = 2131099687;
		public static final int back1 = 2131100902;
		public static final int back_arrow = 2131100194;
		public static final int back_text = 2131100195;
		public static final int banner = 2131100113;
		public static final int bind_title_text = 2131100154;
		public static final int binding_now_btn = 2131100159;
		public static final int both = 2131099658;
		public static final int bottom_banner = 2131099950;
		public static final int bottom_commet = 2131099695;
		public static final int bottom_container = 2131100548;
		public static final int bottom_divider = 2131100193;
		public static final int bottom_layout = 2131099692;
		public static final int bottom_line = 2131100271;
		public static final int bottom_part = 2131100116;
		public static final int btn_cancel = 2131100048;
		public static final int btn_commit = 2131100181;
		public static final int btn_delete = 2131100933;
		public static final int btn_delete_imgs = 2131100401;
		public static final int btn_delete_record = 2131100404;
		public static final int btn_delete_record_img = 2131100406;
		public static final int btn_delete_video_img = 2131099976;
		public static final int btn_divider = 2131100037;
		public static final int btn_get_verify = 2131100165;
		public static final int btn_layout = 2131100450;
		public static final int btn_next_step = 2131100167;
		public static final int btn_reupload = 2131100932;
		public static final int btttt = 2131100687;
		public static final int button = 2131100883;
		/**
		 * Only the img and text entries of this group run in sequence. They go button0 =
		 * 2131100339, button0img = 2131100340, button0text = 2131100341, then button1img =
		 * 2131100342 up to button3text = 2131100347.
		 */
		public static final int button0 = 2131100339;
		public static final int button0img = 2131100340;
		public static final int button0text = 2131100341;
		/**
		 * button1, button2 and button3 sit apart from button0 and from their own img/text entries,
		 * and are not in order themselves: button2 = 2131100055 is lower than button1 =
		 * 2131100056. No button id can be derived from another by adding an offset.
		 */
		public static final int button1 = 2131100056;
		public static final int button1img = 2131100342;
		public static final int button1text = 2131100343;
		public static final int button2 = 2131100055;
		public static final int button2img = 2131100344;
		public static final int button2text = 2131100345;
		public static final int button3 = 2131100057;
		public static final int button3img = 2131100346;
		public static final int button3text = 2131100347;
		public static final int buttonAdd = 2131100363;
		public static final int buttonC = 2131100054;
		public static final int buttonL = 2131100052;
		public static final int buttonR = 2131100071;
		public static final int buttonY = 2131100051;
		public static final int buttonZ = 2131100053;
		public static final int button_cancel = 2131100058;
		public static final int buttonlayout = 2131100030;
		public static final int by_crtism = 2131100012;
		public static final int by_name = 2131100007;
		public static final int by_praise = 2131100009;
		public static final int c_toggle = 2131100544;
		public static final int cache_size_info = 2131100878;
		public static final int camera = 2131100861;
		public static final int cancel = 2131099871;
		public static final int cancel_btn = 2131100026;
		public static final int cancel_download_button = 2131100207;
		public static final int cancel_record_btn = 2131100531;
		public static final int cancel_share_btn = 2131100555;
		/**
		 * cancel, cancel_btn and cancle are three distinct values (2131099871, 2131100026,
		 * 2131100074). Renaming one to match another would change which value callers get.
		 */
		public static final int cancle = 2131100074;
		public static final int category_line = 2131100018;
		public static final int center_text = 2131100594;
		/**
		 * Each chartN group takes four consecutive values in the order chart, text, data, name.
		 * For example, chart1 = 2131100779, chart1text = 2131100780, chart1data = 2131100781,
		 * chart1name = 2131100782. The next group starts at chart2 = 2131100783, so group N begins
		 * at 2131100779 + 4 × (N − 1), up to chart8 = 2131100807. The text entry is listed last in
		 * each group but holds the second value.
		 */
		public static final int chart1 = 2131100779;
		public static final int chart1data = 2131100781;
		public static final int chart1name = 2131100782;
		public static final int chart1text = 2131100780;
		public static final int chart2 = 2131100783;
		public static final int chart2data = 2131100785;
		public static final int chart2name = 2131100786;
		public static final int chart2text = 2131100784;
		public static final int chart3 = 2131100787;
		public static final int chart3data = 2131100789;
		public static final int chart3name = 2131100790;
		public static final int chart3text = 2131100788;
		public static final int chart4 = 2131100791;
		public static final int chart4data = 2131100793;
		public static final int chart4name = 2131100794;
		public static final int chart4text = 2131100792;
		public static final int chart5 = 2131100795;
		public static final int chart5data = 2131100797;
		public static final int chart5name = 2131100798;
		public static final int chart5text = 2131100796;
		public static final int chart6 = 2131100799;
		public static final int chart6data = 2131100801;
		public static final int chart6name = 2131100802;
		public static final int chart6text = 2131100800;
		public static final int chart7 = 2131100803;
		public static final int chart7data = 2131100805;
		public static final int chart7name = 2131100806;
		public static final int chart7text = 2131100804;
		public static final int chart8 = 2131100807;
		public static final int chart8data = 2131100809;
		public static final int chart8name = 2131100810;
		public static final int chart8text = 2131100808;
		/**
		 * chart_bg = 2131100778 is one below chart1, just ahead of the chart groups rather than
		 * after them.
		 */
		public static final int chart_bg = 2131100778;
		/**
		 * check1 to check6 run consecutively from 2131100426 to 2131100431. checktrue and
		 * checkfalse come later, at 2131100435 and 2131100436, with the higher value on
		 * checkfalse.
		 */
		public static final int check1 = 2131100426;
		public static final int check2 = 2131100427;
		public static final int check3 = 2131100428;
		public static final int check4 = 2131100429;
		public static final int check5 = 2131100430;
		public static final int check6 = 2131100431;
		public static final int check_main = 2131100692;
		public static final int check_new_version = 2131100825;
		public static final int check_to_templ = 2131100081;
		public static final int checkfalse = 2131100436;
		public static final int checktrue = 2131100435;
		public static final int chinese_character_stroke_close = 2131099929;
		public static final int chinese_character_stroke_root = 2131099928;
		public static final int choose_class_item = 2131100674;
		public static final int choose_class_titile = 2131100049;
		public static final int choose_layout = 2131099696;
		public static final int circle_image_bg = 2131099931;
		public static final int className = 2131099964;
		public static final int class_allnumbers = 2131099935;
		public static final int class_button = 2131099938;
		public static final int class_hook = 2131100676;
		public static final int class_img_tab = 2131099939;
		public static final int class_info_list = 2131100143;
		public static final int class_item = 2131099963;
		public static final int class_list = 2131099956;
		public static final int class_name = 2131099934;
		public static final int class_number = 2131100675;
		public static final int class_question_detail_jing = 2131099945;
		public static final int class_select_outside = 2131099957;
		public static final int class_text = 2131100935;
		public static final int classroom_test_list = 2131099772;
		public static final int clazz_name_text = 2131100538;
		public static final int clean_cache_layout = 2131100875;
		public static final int clean_size = 2131100876;
		public static final int clear = 2131099741;
		/**
		 * clear1 and clear2 are consecutive (2131100838, 2131100839), but clear is 2131099741 and
		 * is not part of that run.
		 */
		public static final int clear1 = 2131100838;
		public static final int clear2 = 2131100839;
		public static final int clipview = 2131099918;
		public static final int close_btn = 2131099978;
		public static final int collection = 2131099654;
		public static final int comment = 2131100438;
		public static final int comment_box = 2131100184;
		public static final int comment_content = 2131100191;
		public static final int comment_content_ly = 2131099689;
		public static final int comment_ico = 2131100291;
		public static final int comment_input = 2131100284;
		public static final int comment_layout = 2131100188;
		public static final int comment_name = 2131100189;
		public static final int commented_num = 2131100136;
		public static final int comments_list = 2131100269;
		public static final int commit = 2131100050;
		public static final int commit_count = 2131100369;
		public static final int complete_btn = 2131100144;
		public static final int complete_no_data = 2131100394;
		public static final int completion_list_item_container = 2131100365;
		public static final int completion_time = 2131100366;
		public static final int completion_time_and_order = 2131100391;
		public static final int completion_time_order_img = 2131100392;
		public static final int connect2 = 2131099870;
		public static final int connect_to_parent = 2131099812;
		public static final int contact = 2131099993;
		public static final int contact_critism_layout = 2131100003;
		public static final int contact_item_enter = 2131100006;
		public static final int contact_list = 2131099987;
		public static final int contact_list_view = 2131100939;
		public static final int contactbtn = 2131099983;
		public static final int container = 2131099684;
		public static final int contct_praise_layout = 2131099999;
		public static final int content = 2131100029;
		public static final int content_layout = 2131100152;
		public static final int content_text = 2131100574;
		public static final int copy_content = 2131100208;
		public static final int cost_time = 2131100478;
		public static final int course_catagory_text = 2131100570;
		public static final int course_name_text = 2131100569;
		public static final int cqdl_btn_addMyCollection = 2131099955;
		public static final int cqdl_ll_bottom = 2131099948;
		public static final int create_mask = 2131100351;
		public static final int criti_img = 2131100004;
		public static final int criti_total = 2131099998;
		public static final int critism = 2131100005;
		public static final int currClass = 2131099984;
		public static final int custom_label = 2131100109;
		public static final int custom_label_layout = 2131100106;
		public static final int cut_pic_view = 2131099919;
		public static final int d_toggle = 2131100545;
		public static final int date = 2131100022;
		public static final int date_layout = 2131100564;
		public static final int datetime = 2131100898;
		public static final int day = 2131099888;
		public static final int deadline = 2131100210;
		public static final int deadline_arrow = 2131100120;
		public static final int deadline_date = 2131100122;
		public static final int deadline_dt = 2131100121;
		public static final int deadline_ico = 2131100119;
		public static final int deadline_rlayout = 2131100118;
		public static final int deadline_time = 2131100123;
		public static final int deadline_tv = 2131100211;
		public static final int deadline_txt = 2131100327;
		public static final int deadlineview = 2131100020;
		public static final int default_banner = 2131099717;
		public static final int define_content = 2131099872;
		public static final int delay_submit_layout = 2131100317;
		public static final int delay_submit_num = 2131100318;
		public static final int delay_submit_people = 2131100320;
		public static final int delay_submit_strench = 2131100319;
		public static final int delete = 2131099705;
		public static final int delete_icon = 2131100561;
		public static final int delete_txt = 2131100140;
		public static final int delete_upload_recorder = 2131100602;
		public static final int delete_upload_tasks = 2131100283;
		public static final int desc_op_tv = 2131099967;
		public static final int desc_tv = 2131099966;
		public static final int details = 2131100247;
		/**
		 * The stars are numbered from 0 here, difficulty_star_0 = 2131100378 to difficulty_star_4
		 * = 2131100382. The homework_*_star groups below are numbered from 1. Index code written
		 * for one numbering is off by one for the other.
		 */
		public static final int difficulty_star_0 = 2131100378;
		public static final int difficulty_star_1 = 2131100379;
		public static final int difficulty_star_2 = 2131100380;
		public static final int difficulty_star_3 = 2131100381;
		public static final int difficulty_star_4 = 2131100382;
		public static final int disabled = 2131099655;
		public static final int discard = 2131099682;
		public static final int divide_line = 2131100147;
		public static final int divide_line_top = 2131100563;
		public static final int divider = 2131100173;
		public static final int divider1 = 2131100466;
		public static final int divider2 = 2131100475;
		public static final int divider_line = 2131100335;
		public static final int divider_view = 2131100537;
		public static final int dividing_line = 2131099694;
		public static final int dotLayout = 2131100586;
		public static final int dotted_line_long = 2131100683;
		public static final int down_divider = 2131100105;
		public static final int download_button = 2131100202;
		public static final int download_progress_bar = 2131100206;
		public static final int download_update_progress = 2131100205;
		public static final int e_toggle = 2131100546;
		public static final int eclass_avg_use_time = 2131100605;
		public static final int eclass_header_view = 2131100627;
		public static final int eclass_last_thirty_day = 2131100619;
		public static final int eclass_last_thirty_day_line = 2131100621;
		public static final int eclass_last_thirty_txt = 2131100620;
		public static final int eclass_last_week_analysis = 2131100616;
		public static final int eclass_last_week_line = 2131100618;
		public static final int eclass_last_week_txt = 2131100617;
		public static final int eclass_load_failure = 2131100629;
		public static final int eclass_load_more = 2131100623;
		public static final int eclass_load_more_img = 2131100625;
		public static final int eclass_load_more_txt = 2131100624;
		public static final int eclass_order_img = 2131100612;
		public static final int eclass_total_user = 2131100604;
		public static final int eclass_unused_gridView = 2131100607;
		public static final int eclass_unused_more = 2131100608;
		public static final int eclass_unused_more_img = 2131100610;
		public static final int eclass_unused_more_txt = 2131100609;
		public static final int eclass_use_time_order = 2131100611;
		public static final int eclass_used_time_list = 2131100622;
		public static final int eclass_yesterday_analysis = 2131100613;
		public static final int eclass_yesterday_line = 2131100615;
		public static final int eclass_yesterday_no_data = 2131100626;
		public static final int eclass_yesterday_txt = 2131100614;
		public static final int eclass_yesterday_unstudy = 2131100606;
		public static final int edit = 2131099740;
		/**
		 * edit1 to edit3 are consecutive (2131100834 to 2131100836), while edit itself is
		 * 2131099740.
		 */
		public static final int edit1 = 2131100834;
		public static final int edit2 = 2131100835;
		public static final int edit3 = 2131100836;
		public static final int edit_mobile = 2131100164;
		public static final int edit_name = 2131100700;
		public static final int edit_name_clear = 2131100701;
		public static final int edit_name_image = 2131100699;
		public static final int edit_name_layout = 2131100698;
		public static final int edit_new_password = 2131100178;
		public static final int edit_pass = 2131100704;
		public static final int edit_pass_clear = 2131100705;
		public static final int edit_pass_image = 2131100703;
		public static final int edit_password_again = 2131100180;
		public static final int edit_task = 2131100310;
		public static final int edit_verify = 2131100166;
		public static final int edition = 2131100489;
		public static final int empty_text = 2131100176;
		public static final int empty_view = 2131100476;
		public static final int end_time_layout = 2131100858;
		public static final int etComment = 2131100286;
		public static final int evaluate_back = 2131100077;
		public static final int evaluate_cancel = 2131100091;
		public static final int evaluate_content = 2131100093;
		public static final int evaluate_dedifine_list = 2131100083;
		public static final int evaluate_df_new = 2131100078;
		public static final int evaluate_img = 2131100086;
		public static final int evaluate_item_lay = 2131100092;
		public static final int evaluate_lay = 2131099977;
		public static final int evaluate_list = 2131100090;
		public static final int evaluate_long_divider = 2131100085;
		public static final int evaluate_much = 2131099985;
		public static final int evaluate_much_appraise = 2131099989;
		public static final int evaluate_much_criti = 2131099990;
		public static final int evaluate_much_temp = 2131099988;
		public static final int evaluate_much_txt = 2131099986;
		public static final int evaluate_no_data = 2131100089;
		public static final int evaluate_say = 2131100088;
		public static final int evaluate_say_txt = 2131100079;
		public static final int evaluate_short_divider = 2131100084;
		public static final int evaluate_sure = 2131099979;
		public static final int evaluate_txt = 2131100087;
		public static final int ever_non_scan_layout = 2131100231;
		public static final int ever_non_scan_notice_layout = 2131100235;
		public static final int ever_non_scan_num = 2131100232;
		public static final int ever_non_scan_people = 2131100238;
		public static final int ever_scan_layout = 2131100224;
		public static final int ever_scan_notice_layout = 2131100228;
		public static final int ever_scan_num = 2131100225;
		public static final int ever_scan_people = 2131100230;
		public static final int ever_send_time_layout = 2131100222;
		public static final int ever_send_time_txt = 2131100223;
		public static final int expand_icon = 2131100702;
		public static final int experience_eclass = 2131100846;
		public static final int experience_enter_text = 2131100709;
		public static final int explinear = 2131100288;
		public static final int expression_show = 2131100285;
		public static final int f_toggle = 2131100547;
		public static final int feed_back = 2131100879;
		public static final int feed_back_content = 2131100491;
		public static final int feed_collected_list = 2131100102;
		public static final int feed_content = 2131100099;
		public static final int feed_info = 2131100303;
		public static final int feed_layout = 2131100263;
		public static final int feed_pictures = 2131100100;
		public static final int feed_post_layout = 2131100112;
		public static final int feed_post_scroll = 2131099969;
		public static final int feed_published_list = 2131100141;
		public static final int feedback = 2131100849;
		public static final int finish = 2131099704;
		public static final int fl_inner = 2131100741;
		public static final int flip = 2131099663;
		public static final int footprogress = 2131100174;
		public static final int fragment_container = 2131099679;
		public static final int framelayout = 2131100348;
		public static final int get_verify_code = 2131100149;
		public static final int grade = 2131100487;
		public static final int grade_detail = 2131100769;
		public static final int grid = 2131099720;
		public static final int grid_hint = 2131099719;
		public static final int grid_line = 2131099721;
		public static final int gridview = 2131099708;
		public static final int group = 2131099652;
		public static final int group_down_divider = 2131099937;
		public static final int group_tab_all = 2131100274;
		public static final int group_title_parent = 2131100276;
		public static final int group_title_teacher = 2131100273;
		public static final int group_up_divider = 2131099932;
		public static final int groupimage = 2131099933;
		public static final int grow_record_img = 2131100260;
		public static final int grow_record_layout = 2131100259;
		public static final int grow_record_tv = 2131100261;
		public static final int growth_average_grade = 2131099857;
		public static final int growth_day = 2131099722;
		public static final int growth_feed_content = 2131099883;
		public static final int growth_feed_day = 2131099878;
		public static final int growth_feed_dotted = 2131099881;
		public static final int growth_feed_month = 2131099879;
		public static final int growth_feed_teacher = 2131099887;
		public static final int growth_feed_time = 2131099880;
		public static final int growth_feed_whole_lay = 2131099882;
		public static final int growth_listview_all = 2131099751;
		public static final int growth_load_failure = 2131099754;
		public static final int growth_max_grade = 2131099861;
		public static final int growth_month = 2131099891;
		public static final int growth_no_data = 2131099752;
		public static final int growth_no_data_img = 2131099753;
		public static final int growth_performance_content = 2131099895;
		public static final int growth_performance_dotted = 2131099724;
		public static final int growth_performance_img = 2131099894;
		public static final int growth_performance_teacher = 2131099896;
		public static final int growth_performance_time = 2131099892;
		public static final int growth_ranking = 2131099855;
		public static final int growth_ranking_number = 2131099860;
		public static final int growth_ranking_type = 2131099859;
		public static final int growth_send_word_dotted = 2131099900;
		public static final int growth_send_word_time = 2131099899;
		public static final int growth_subject_name = 2131099852;
		public static final int growth_sw_content = 2131099903;
		public static final int growth_sw_day = 2131099897;
		public static final int growth_sw_image = 2131099902;
		public static final int growth_sw_month = 2131099898;
		public static final int growth_sw_teacher = 2131099904;
		public static final int growth_test_day = 2131099874;
		public static final int growth_test_dotted = 2131099877;
		public static final int growth_test_month = 2131099875;
		public static final int growth_test_name = 2131099853;
		public static final int growth_test_score = 2131099851;
		public static final int growth_test_time = 2131099876;
		public static final int growth_total_ranking = 2131099856;
		public static final int guide_arrange_homework_image = 2131100905;
		public static final int guide_arrange_homework_text = 2131100904;
		public static final int guide_layout = 2131100903;
		public static final int guide_txt = 2131100332;
		public static final int guide_win = 2131100331;
		public static final int handle = 2131100245;
		public static final int hanzi_layout = 2131099730;
		public static final int hanzi_text = 2131099731;
		public static final int help = 2131100847;
		public static final int help_image_back = 2131100829;
		public static final int hint = 2131100821;
		public static final int hint2 = 2131100767;
		public static final int hint2text = 2131100768;
		public static final int holder = 2131100886;
		public static final int homepage_add_tab = 2131100349;
		public static final int homepage_button_tab = 2131100338;
		public static final int homepage_main = 2131100337;
		public static final int homework_amount = 2131100376;
		public static final int homework_analysis_detail_content_root = 2131100368;
		public static final int homework_btn = 2131100410;
		public static final int homework_button = 2131100872;
		public static final int homework_commit_choose_cost_time = 2131100479;
		public static final int homework_commit_cost_time_layout = 2131100483;
		public static final int homework_commit_cost_time_title_layout = 2131100480;
		public static final int homework_completion_list = 2131100393;
		public static final int homework_content = 2131099968;
		public static final int homework_cost_time_layout = 2131100477;
		public static final int homework_count_des = 2131100465;
		public static final int homework_count_layout = 2131100458;
		/**
		 * homework_count_star1 to homework_count_star5 run from 2131100460 to 2131100464. Star k
		 * is 2131100459 + k, and 2131100459 is homework_count_title.
		 */
		public static final int homework_count_star1 = 2131100460;
		public static final int homework_count_star2 = 2131100461;
		public static final int homework_count_star3 = 2131100462;
		public static final int homework_count_star4 = 2131100463;
		public static final int homework_count_star5 = 2131100464;
		public static final int homework_count_title = 2131100459;
		public static final int homework_difficulty = 2131100383;
		public static final int homework_difficulty_des = 2131100474;
		public static final int homework_difficulty_layout = 2131100467;
		/**
		 * homework_difficulty_star1 to homework_difficulty_star5 run from 2131100469 to
		 * 2131100473. Star k is 2131100468 + k, and 2131100468 is homework_difficulty_title. This
		 * run is separate from the difficulty_star_0 group above.
		 */
		public static final int homework_difficulty_star1 = 2131100469;
		public static final int homework_difficulty_star2 = 2131100470;
		public static final int homework_difficulty_star3 = 2131100471;
		public static final int homework_difficulty_star4 = 2131100472;
		public static final int homework_difficulty_star5 = 2131100473;
		public static final int homework_difficulty_text = 2131100377;
		public static final int homework_difficulty_title = 2131100468;
		public static final int homework_evaluating = 2131100497;
		public static final int homework_excellent_count = 2131100499;
		public static final int homework_fail_count = 2131100501;
		public static final int homework_finish_time = 2131100633;
		public static final int homework_goodpass_count = 2131100500;
		public static final int homework_header_view = 2131100642;
		public static final int homework_list = 2131100453;
		public static final int homework_load_failure = 2131100643;
		public static final int homework_message_off = 2131100874;
		public static final int homework_message_on = 2131100873;
		public static final int homework_message_text = 2131100411;
		public static final int homework_name = 2131100398;
		public static final int homework_online_lay = 2131100409;
		public static final int homework_oral_evaluation = 2131100416;
		public static final int homework_oral_lay = 2131100221;
		public static final int homework_oral_result = 2131100493;
		public static final int homework_quantity = 2131100639;
		/**
		 * homework_quantity_star1 to homework_quantity_star5 run from 2131100634 to 2131100638.
		 * homework_quantity follows at 2131100639, and homework_quantity_text is far off at
		 * 2131100370.
		 */
		public static final int homework_quantity_star1 = 2131100634;
		public static final int homework_quantity_star2 = 2131100635;
		public static final int homework_quantity_star3 = 2131100636;
		public static final int homework_quantity_star4 = 2131100637;
		public static final int homework_quantity_star5 = 2131100638;
		public static final int homework_quantity_text = 2131100370;
		public static final int homework_submit_layout = 2131100364;
		public static final int homework_time_cost = 2131100384;
		public static final int homework_title = 2131100678;
		public static final int homework_title_layout = 2131100395;
		public static final int homework_total_remark = 2131100498;
		public static final int homework_unread_count = 2131100502;
		public static final int hook_img = 2131100590;
		public static final int horizontal_listview = 2131100169;
		public static final int hour = 2131100023;
		public static final int hour_picker = 2131100484;
		public static final int hour_title = 2131100481;
		public static final int ico_star = 2131100396;
		public static final int icon = 2131100828;
		public static final int icon_img = 2131100598;
		public static final int icon_mobile = 2131100145;
		public static final int icon_pic = 2131100407;
		public static final int icon_play_video = 2131099738;
		public static final int icon_recorder = 2131100408;
		public static final int icon_reupload = 2131100601;
		public static final int icon_verify = 2131100148;
		/**
		 * A field named id inside class Id is referenced as Id.id. Within this class, the simple
		 * name id means this constant.
		 */
		public static final int id = 2131100425;
		public static final int identity = 2131100892;
		public static final int image = 2131099680;
		/**
		 * New entries go into name order with their own value. Existing values are left unchanged,
		 * because compiled callers keep the number they were built with.
		 */
		public static final int image_type = 2131099908;
	}
}
