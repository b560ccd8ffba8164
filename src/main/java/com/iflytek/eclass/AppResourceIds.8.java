package com.iflytek.eclass;

/**
 * Holds drawable identifiers as plain int constants. Every field is static final with a literal
 * initializer, so javac copies the value into each class that reads it. A changed value reaches a
 * caller only after that caller is recompiled. Because they are compile-time constants, the fields
 * can also serve as switch case labels.
 */
public final class AppResourceIds {

    // drawable
	public static final class Drawable2 {
		/**
		 * The nested class only groups constants and has no instance state. Values rise by exactly
		 * one per line, in the same order as the names. The names are sorted by character code,
		 * and '_' sorts before letters, so ico_zan_yellow precedes icon. The first value is
		 * 2130838201 and the last, thumb_puppy, is 2130838652, giving 452 distinct values
		 * (2130838652 - 2130838201 + 1). No value repeats, so any of them can share one switch
		 * without a duplicate-label error.
		 */
		public static final int ico_smile = 2130838201;
		public static final int ico_smile_dis = 2130838202;
		public static final int ico_smile_nor = 2130838203;
		public static final int ico_smile_pre = 2130838204;
		public static final int ico_smile_selector = 2130838205;
		public static final int ico_star_gray = 2130838206;
		public static final int ico_star_yellow = 2130838207;
		public static final int ico_tick_orange_choose = 2130838208;
		public static final int ico_vedio_dis = 2130838209;
		public static final int ico_vedio_nor = 2130838210;
		public static final int ico_vedio_pre = 2130838211;
		public static final int ico_video_selector = 2130838212;
		public static final int ico_weike = 2130838213;
		public static final int ico_word_b = 2130838214;
		public static final int ico_zan_bar = 2130838215;
		public static final int ico_zan_yellow = 2130838216;
		/**
		 * icon sits 16 steps after ico_smile: 2130838201 + 16 = 2130838217. Renaming a field keeps
		 * its value. Moving a field to a new place in the sorted list breaks the one-step pattern
		 * unless every later value is renumbered too.
		 */
		public static final int icon = 2130838217;
		/**
		 * The three audio frames are consecutive, so dynamic1 + 2 gives dynamic3 (2130838218 + 2 =
		 * 2130838220). Code that picks a frame by adding an index to dynamic1 relies on this
		 * spacing. Offset 3 lands on icon_jw_emotion_del_nor, which is not a frame.
		 */
		public static final int icon_audio_dynamic1 = 2130838218;
		public static final int icon_audio_dynamic2 = 2130838219;
		public static final int icon_audio_dynamic3 = 2130838220;
		public static final int icon_jw_emotion_del_nor = 2130838221;
		public static final int icon_jw_emotion_del_prs = 2130838222;
		public static final int icon_mobile_blue = 2130838223;
		public static final int icon_mobile_gray = 2130838224;
		public static final int icon_pic_selector = 2130838225;
		public static final int icon_record_selector = 2130838226;
		public static final int icon_verify_blue = 2130838227;
		public static final int icon_verify_orange = 2130838228;
		public static final int imageloader_error = 2130838229;
		public static final int imageloader_false = 2130838230;
		public static final int imageloader_loading = 2130838231;
		public static final int imageloader_none = 2130838232;
		/**
		 * Upload frames 0 to 5 are consecutive, so img_upload_anim0 + n is frame n for n from 0 to
		 * 5. For example, anim3 is 2130838233 + 3 = 2130838236. An index of 6 or more lands on
		 * indicator_autocrop and later names, not on a frame.
		 */
		public static final int img_upload_anim0 = 2130838233;
		public static final int img_upload_anim1 = 2130838234;
		public static final int img_upload_anim2 = 2130838235;
		public static final int img_upload_anim3 = 2130838236;
		public static final int img_upload_anim4 = 2130838237;
		public static final int img_upload_anim5 = 2130838238;
		public static final int indicator_autocrop = 2130838239;
		public static final int information_bg_user = 2130838240;
		public static final int input_add_attch_click = 2130838241;
		public static final int input_add_pic = 2130838242;
		public static final int input_btn_close_nor = 2130838243;
		public static final int input_btn_close_pre = 2130838244;
		public static final int input_btn_left_nor = 2130838245;
		public static final int input_btn_left_pre = 2130838246;
		public static final int input_btn_record_nor = 2130838247;
		public static final int input_btn_record_pause_nor = 2130838248;
		public static final int input_btn_record_pause_pre = 2130838249;
		public static final int input_btn_record_play_nor = 2130838250;
		public static final int input_btn_record_play_pre = 2130838251;
		public static final int input_btn_record_pre = 2130838252;
		public static final int input_btn_record_stop_nor = 2130838253;
		public static final int input_btn_record_stop_pre = 2130838254;
		public static final int input_bubble_box_bg = 2130838255;
		public static final int input_delete_pic = 2130838256;
		public static final int input_ico_keyboard_dis = 2130838257;
		public static final int input_ico_keyboard_nor = 2130838258;
		public static final int input_ico_keyboard_pre = 2130838259;
		public static final int input_ico_photo_nor = 2130838260;
		public static final int input_ico_photo_pre = 2130838261;
		public static final int input_ico_plus_dis = 2130838262;
		public static final int input_ico_plus_nor = 2130838263;
		public static final int input_ico_plus_pre = 2130838264;
		public static final int input_ico_smile_dis = 2130838265;
		public static final int input_ico_smile_nor = 2130838266;
		public static final int input_ico_smile_pre = 2130838267;
		public static final int input_ico_voice = 2130838268;
		public static final int input_keyboard = 2130838269;
		public static final int input_record_click = 2130838270;
		public static final int input_send = 2130838271;
		public static final int input_smile_click = 2130838272;
		public static final int input_sound_left = 2130838273;
		public static final int input_sound_left_transparent = 2130838274;
		public static final int input_sound_right = 2130838275;
		public static final int input_sound_right_transparent = 2130838276;
		public static final int input_stop_record = 2130838277;
		/**
		 * inputbox follows every input_ name because '_' sorts before 'b'. A new name starting
		 * with "input" belongs among the input_ entries or after inputbox_login, depending on that
		 * character order.
		 */
		public static final int inputbox = 2130838278;
		public static final int inputbox_login = 2130838279;
		public static final int item_background1 = 2130838280;
		public static final int item_background2 = 2130838281;
		public static final int item_contactselect = 2130838282;
		public static final int item_point_bg = 2130838283;
		public static final int item_selectbg = 2130838284;
		public static final int label_selector = 2130838285;
		public static final int learning_analysis_tab_bg = 2130838286;
		public static final int letter_show = 2130838287;
		public static final int line_bg = 2130838288;
		public static final int line_left = 2130838289;
		public static final int line_right = 2130838290;
		public static final int list_item_bg = 2130838291;
		public static final int listview_loading = 2130838292;
		public static final int listview_loading_progress = 2130838293;
		public static final int loading_audio_bg = 2130838294;
		public static final int loading_dot_blue = 2130838295;
		public static final int loading_dot_yellow = 2130838296;
		public static final int loadingfailure = 2130838297;
		public static final int login_bg = 2130838298;
		public static final int login_bg_min = 2130838299;
		public static final int login_bottom_button = 2130838300;
		public static final int login_button = 2130838301;
		public static final int login_button_disable = 2130838302;
		public static final int login_button_normal = 2130838303;
		public static final int login_button_press = 2130838304;
		public static final int login_chooseuser_expand = 2130838305;
		public static final int login_chooseuser_hide = 2130838306;
		public static final int login_enterexp = 2130838307;
		public static final int login_loading = 2130838308;
		public static final int login_loading_progress = 2130838309;
		public static final int login_pass_icon_edit = 2130838310;
		public static final int login_pass_icon_normal = 2130838311;
		public static final int login_user_icon_edit = 2130838312;
		public static final int login_user_icon_normal = 2130838313;
		public static final int logo_b = 2130838314;
		public static final int logo_mini = 2130838315;
		public static final int logo_s = 2130838316;
		/**
		 * m_1 to m_6 are consecutive, so m_1 + 5 = m_6 (2130838317 + 5 = 2130838322). Offset 6
		 * would reach main_gridview_selector.
		 */
		public static final int m_1 = 2130838317;
		public static final int m_2 = 2130838318;
		public static final int m_3 = 2130838319;
		public static final int m_4 = 2130838320;
		public static final int m_5 = 2130838321;
		public static final int m_6 = 2130838322;
		public static final int main_gridview_selector = 2130838323;
		public static final int mask_arrange_homework = 2130838324;
		public static final int mask_contact_evaluate_dialog_say_view = 2130838325;
		public static final int mask_contact_evaluate_dialog_sure_view = 2130838326;
		public static final int mask_group_tab_all = 2130838327;
		public static final int message_ico_commets_parise = 2130838328;
		public static final int message_ico_report = 2130838329;
		public static final int message_news_btn_audio = 2130838330;
		public static final int message_news_btn_vedio = 2130838331;
		public static final int message_news_pic_comments_default = 2130838332;
		public static final int message_news_pic_deadline_default = 2130838333;
		public static final int message_news_pic_homework_default = 2130838334;
		public static final int message_news_user_default_b = 2130838335;
		public static final int mi = 2130838336;
		public static final int mistake_num_back = 2130838337;
		public static final int more_jxttiyanguan = 2130838338;
		public static final int new_msg = 2130838339;
		public static final int nodata = 2130838340;
		public static final int number_excellent_bg = 2130838341;
		public static final int number_fail_bg = 2130838342;
		public static final int number_good_bg = 2130838343;
		public static final int number_qualified_bg = 2130838344;
		public static final int office_ico_icw_s = 2130838345;
		public static final int office_ico_ppt_s = 2130838346;
		public static final int office_ico_word_s = 2130838347;
		public static final int office_pic_fujian = 2130838348;
		public static final int order = 2130838349;
		public static final int order_down = 2130838350;
		public static final int order_popover = 2130838351;
		public static final int order_up = 2130838352;
		public static final int page_indicator = 2130838353;
		public static final int page_indicator_focused = 2130838354;
		public static final int panel_add_function = 2130838355;
		public static final int panel_menu_select = 2130838356;
		public static final int password_btn_next_nor = 2130838357;
		public static final int password_btn_nor = 2130838358;
		public static final int password_btn_pre = 2130838359;
		public static final int password_btn_pre_nor = 2130838360;
		public static final int password_input_box = 2130838361;
		public static final int photo_choose_bg = 2130838362;
		public static final int pic_average = 2130838363;
		public static final int pic_default = 2130838364;
		public static final int pic_highest = 2130838365;
		public static final int pic_improve = 2130838366;
		public static final int pic_more_one = 2130838367;
		public static final int pic_more_two = 2130838368;
		public static final int pic_phone = 2130838369;
		public static final int pic_score = 2130838370;
		/**
		 * pig_lowest sorts after pic_score because 'g' comes after 'c'. It therefore sits apart
		 * from the other pic_ entries in the listing, even though its value is only one above
		 * theirs.
		 */
		public static final int pig_lowest = 2130838371;
		public static final int popwindow = 2130838372;
		public static final int popwindow_arrow_down = 2130838373;
		public static final int popwindow_arrow_up = 2130838374;
		public static final int popwindow_down = 2130838375;
		public static final int popwindow_down1 = 2130838376;
		public static final int popwindow_down_left = 2130838377;
		public static final int popwindow_down_right = 2130838378;
		public static final int popwindow_up = 2130838379;
		public static final int popwindow_up_left = 2130838380;
		public static final int popwindow_up_right = 2130838381;
		public static final int post_loading_progress = 2130838382;
		public static final int preview_btn_play_nor = 2130838383;
		public static final int preview_btn_play_pre = 2130838384;
		public static final int preview_btn_stop_nor = 2130838385;
		public static final int preview_btn_stop_pre = 2130838386;
		public static final int preview_play_btn = 2130838387;
		public static final int preview_play_message = 2130838388;
		public static final int preview_stop_btn = 2130838389;
		public static final int progress_none = 2130838390;
		public static final int progress_shooting = 2130838391;
		public static final int progress_yellow = 2130838392;
		public static final int progressbar_login = 2130838393;
		public static final int progressbar_shooting = 2130838394;
		public static final int progressbar_xrx = 2130838395;
		/**
		 * rank_1 to rank_3 are consecutive, so rank_1 + 2 = rank_3 (2130838396 + 2 = 2130838398).
		 * Offset 3 reaches rank_banner_bg rather than a fourth rank.
		 */
		public static final int rank_1 = 2130838396;
		public static final int rank_2 = 2130838397;
		public static final int rank_3 = 2130838398;
		public static final int rank_banner_bg = 2130838399;
		public static final int rank_tab_bg = 2130838400;
		public static final int rank_tab_bg_normal = 2130838401;
		public static final int rank_tab_bg_press = 2130838402;
		public static final int rank_tab_diver = 2130838403;
		public static final int rank_tab_textcolor = 2130838404;
		public static final int receiver_selector = 2130838405;
		public static final int recipent_back_arrow = 2130838406;
		public static final int recipent_item_selector = 2130838407;
		public static final int recipent_selected = 2130838408;
		public static final int recipent_unselected = 2130838409;
		public static final int recipet_triangle_down = 2130838410;
		public static final int recipet_triangle_right = 2130838411;
		public static final int record_addpic_btn_selector = 2130838412;
		public static final int record_addpic_default = 2130838413;
		public static final int record_addpic_pre = 2130838414;
		public static final int record_bg = 2130838415;
		public static final int record_btn_rerecord_default = 2130838416;
		public static final int record_btn_rerecord_pre = 2130838417;
		public static final int record_ico_play_default = 2130838418;
		public static final int record_ico_play_press = 2130838419;
		public static final int record_ico_record_default = 2130838420;
		public static final int record_ico_record_press = 2130838421;
		public static final int record_ico_stop_default = 2130838422;
		public static final int record_ico_stop_pre = 2130838423;
		public static final int record_play_btn = 2130838424;
		public static final int record_play_btn_selector = 2130838425;
		public static final int record_play_normal = 2130838426;
		public static final int record_play_press = 2130838427;
		public static final int record_redo_btn_selector = 2130838428;
		public static final int record_rerecord_btn_selector = 2130838429;
		public static final int record_stop_btn = 2130838430;
		public static final int record_stop_btn_selector = 2130838431;
		public static final int record_stop_normal = 2130838432;
		public static final int record_stop_press = 2130838433;
		public static final int record_view_rect_bg = 2130838434;
		public static final int record_voice_bg_empty = 2130838435;
		public static final int record_voice_bg_gray = 2130838436;
		public static final int record_voice_red = 2130838437;
		public static final int rectangle_audio_bg = 2130838438;
		public static final int remind_view_btn_selector = 2130838439;
		public static final int remind_view_close_selector = 2130838440;
		public static final int reminder_normal = 2130838441;
		public static final int reminder_pressed = 2130838442;
		public static final int resend_upload = 2130838443;
		public static final int round_arrow_down = 2130838444;
		public static final int round_arrow_up = 2130838445;
		public static final int school_name_bg = 2130838446;
		public static final int scoremanager = 2130838447;
		public static final int scrollbar_line = 2130838448;
		public static final int seekbar_horizontal = 2130838449;
		public static final int select_arrow = 2130838450;
		public static final int select_arrow_down = 2130838451;
		public static final int selected = 2130838452;
		public static final int selected_arrow_down = 2130838453;
		public static final int selected_arrow_up = 2130838454;
		public static final int selector_choose_item_toggle_bg = 2130838455;
		public static final int selector_findpwd_usrlist_item_bg = 2130838456;
		public static final int selector_get_vericode_text = 2130838457;
		public static final int selector_get_verify_btn_bg = 2130838458;
		public static final int selector_get_verify_btn_text_color = 2130838459;
		public static final int selector_group_black_press_effect = 2130838460;
		public static final int selector_group_text_press_effect = 2130838461;
		public static final int selector_lib_ques_indictor_btn_bg = 2130838462;
		public static final int selector_lib_ques_indictor_btn_text_color = 2130838463;
		public static final int selector_next_step_btn_bg = 2130838464;
		public static final int selector_next_step_btn_text_color = 2130838465;
		public static final int selector_page_btn_bg = 2130838466;
		public static final int selector_page_btn_text_color = 2130838467;
		public static final int send_add = 2130838468;
		public static final int send_cam = 2130838469;
		public static final int send_homework1 = 2130838470;
		public static final int send_homework2 = 2130838471;
		public static final int send_hook_normal = 2130838472;
		public static final int send_hook_selected = 2130838473;
		public static final int send_image_cam = 2130838474;
		public static final int send_mic = 2130838475;
		public static final int send_other = 2130838476;
		public static final int send_record_sure = 2130838477;
		public static final int send_text = 2130838478;
		public static final int send_video = 2130838479;
		public static final int send_x = 2130838480;
		public static final int sepline_blackwhite = 2130838481;
		public static final int settings_avatar_bg = 2130838482;
		public static final int settings_banner_arrow_right = 2130838483;
		public static final int settings_banner_bg = 2130838484;
		public static final int settings_icon_app = 2130838485;
		public static final int settings_icon_collect = 2130838486;
		public static final int settings_icon_feedback = 2130838487;
		public static final int settings_icon_help = 2130838488;
		public static final int settings_icon_send = 2130838489;
		public static final int settings_icon_share = 2130838490;
		public static final int shadow = 2130838491;
		public static final int shooting_play = 2130838492;
		public static final int shooting_record = 2130838493;
		public static final int shooting_stop = 2130838494;
		public static final int slipbutton_left = 2130838495;
		public static final int slipbutton_right = 2130838496;
		public static final int slipbutton_thum = 2130838497;
		public static final int subject_item_bg = 2130838498;
		public static final int subject_pre = 2130838499;
		public static final int submit_triangle_blue = 2130838500;
		public static final int submit_triangle_gray = 2130838501;
		public static final int submit_triangle_green = 2130838502;
		public static final int submit_triangle_red = 2130838503;
		public static final int tab_bottom_holo = 2130838504;
		public static final int tag_normal = 2130838505;
		public static final int tag_pressed = 2130838506;
		public static final int task_btn_blue_nor = 2130838507;
		public static final int task_btn_blue_pre = 2130838508;
		public static final int task_btn_green_nor = 2130838509;
		public static final int task_btn_green_pre = 2130838510;
		public static final int task_ico_cha = 2130838511;
		public static final int task_ico_deadline = 2130838512;
		public static final int task_ico_lianghao = 2130838513;
		public static final int task_ico_reddot = 2130838514;
		public static final int task_ico_submit = 2130838515;
		public static final int task_ico_youxiu = 2130838516;
		public static final int task_ico_zhongdeng = 2130838517;
		public static final int task_label = 2130838518;
		public static final int task_shadow_gray_bg = 2130838519;
		public static final int task_submit_btn_disable = 2130838520;
		public static final int task_submit_people_num = 2130838521;
		public static final int task_table_bg = 2130838522;
		/**
		 * The thumb_ block runs from thumb_amitabha (2130838523) to thumb_puppy (2130838652),
		 * which is 130 consecutive values (2130838652 - 2130838523 + 1). thumb_amitabha + i names
		 * an entry only for i from 0 to 129. The block follows character order, so numbered names
		 * such as thumb_cry_1 sit where their letters place them, between thumb_coldsweat and
		 * thumb_cycle.
		 */
		public static final int thumb_amitabha = 2130838523;
		public static final int thumb_anger = 2130838524;
		public static final int thumb_aoman = 2130838525;
		public static final int thumb_awkward = 2130838526;
		public static final int thumb_bad = 2130838527;
		public static final int thumb_baiyan = 2130838528;
		public static final int thumb_basketball = 2130838529;
		public static final int thumb_beer = 2130838530;
		public static final int thumb_bheart = 2130838531;
		public static final int thumb_bike = 2130838532;
		public static final int thumb_bikini = 2130838533;
		public static final int thumb_birthdaycake = 2130838534;
		public static final int thumb_bishi = 2130838535;
		public static final int thumb_bizui = 2130838536;
		public static final int thumb_bomb = 2130838537;
		public static final int thumb_boy = 2130838538;
		public static final int thumb_cahan = 2130838539;
		public static final int thumb_caidao = 2130838540;
		public static final int thumb_caterpillar = 2130838541;
		public static final int thumb_chajin = 2130838542;
		public static final int thumb_cheer = 2130838543;
		public static final int thumb_chong = 2130838544;
		public static final int thumb_chrismastree = 2130838545;
		public static final int thumb_ciya = 2130838546;
		public static final int thumb_clap = 2130838547;
		public static final int thumb_cloud = 2130838548;
		public static final int thumb_coffee = 2130838549;
		public static final int thumb_coldsweat = 2130838550;
		public static final int thumb_cry_1 = 2130838551;
		public static final int thumb_cycle = 2130838552;
		public static final int thumb_da = 2130838553;
		public static final int thumb_dabian = 2130838554;
		public static final int thumb_dabing = 2130838555;
		public static final int thumb_dajiao = 2130838556;
		public static final int thumb_daku = 2130838557;
		public static final int thumb_dangao = 2130838558;
		public static final int thumb_danu = 2130838559;
		public static final int thumb_dao = 2130838560;
		public static final int thumb_devil = 2130838561;
		public static final int thumb_deyi = 2130838562;
		public static final int thumb_diaoxie = 2130838563;
		public static final int thumb_disdain = 2130838564;
		public static final int thumb_down = 2130838565;
		public static final int thumb_droopingeyes = 2130838566;
		public static final int thumb_e = 2130838567;
		public static final int thumb_eyes = 2130838568;
		public static final int thumb_fadai = 2130838569;
		public static final int thumb_fadou = 2130838570;
		public static final int thumb_fan = 2130838571;
		public static final int thumb_fanu = 2130838572;
		public static final int thumb_feiwen = 2130838573;
		public static final int thumb_fendou = 2130838574;
		public static final int thumb_fire = 2130838575;
		public static final int thumb_first = 2130838576;
		public static final int thumb_football = 2130838577;
		public static final int thumb_frog = 2130838578;
		public static final int thumb_gangga = 2130838579;
		public static final int thumb_geili = 2130838580;
		public static final int thumb_gift = 2130838581;
		public static final int thumb_girl = 2130838582;
		public static final int thumb_gouyin = 2130838583;
		public static final int thumb_great = 2130838584;
		public static final int thumb_grin = 2130838585;
		public static final int thumb_gun = 2130838586;
		public static final int thumb_guzhang = 2130838587;
		public static final int thumb_haha = 2130838588;
		public static final int thumb_haixiu = 2130838589;
		public static final int thumb_happiness = 2130838590;
		public static final int thumb_haqian = 2130838591;
		public static final int thumb_heart = 2130838592;
		public static final int thumb_heng = 2130838593;
		public static final int thumb_highspeed = 2130838594;
		public static final int thumb_hua = 2130838595;
		public static final int thumb_huaixiao = 2130838596;
		public static final int thumb_hufen = 2130838597;
		public static final int thumb_huishou = 2130838598;
		public static final int thumb_huitou = 2130838599;
		public static final int thumb_jidong = 2130838600;
		public static final int thumb_jingkong = 2130838601;
		public static final int thumb_jingya = 2130838602;
		public static final int thumb_kafei = 2130838603;
		public static final int thumb_keai = 2130838604;
		public static final int thumb_kelian = 2130838605;
		public static final int thumb_ketou = 2130838606;
		public static final int thumb_kiss = 2130838607;
		public static final int thumb_koala = 2130838608;
		public static final int thumb_ktv = 2130838609;
		public static final int thumb_ku = 2130838610;
		public static final int thumb_kuaikule = 2130838611;
		public static final int thumb_kulou = 2130838612;
		public static final int thumb_kun = 2130838613;
		public static final int thumb_lanqiu = 2130838614;
		public static final int thumb_laugh_1 = 2130838615;
		public static final int thumb_laughtears = 2130838616;
		public static final int thumb_left = 2130838617;
		public static final int thumb_lenghan = 2130838618;
		public static final int thumb_lightning = 2130838619;
		public static final int thumb_lips = 2130838620;
		public static final int thumb_lipstick = 2130838621;
		public static final int thumb_liuhan = 2130838622;
		public static final int thumb_liulei = 2130838623;
		public static final int thumb_liwu = 2130838624;
		public static final int thumb_lol_1 = 2130838625;
		public static final int thumb_love = 2130838626;
		public static final int thumb_lovekiss_1 = 2130838627;
		public static final int thumb_low = 2130838628;
		public static final int thumb_ma = 2130838629;
		public static final int thumb_man = 2130838630;
		public static final int thumb_mask = 2130838631;
		public static final int thumb_meng = 2130838632;
		public static final int thumb_monkey = 2130838633;
		public static final int thumb_moon = 2130838634;
		public static final int thumb_muscle = 2130838635;
		public static final int thumb_nanguo = 2130838636;
		public static final int thumb_naughty = 2130838637;
		public static final int thumb_no = 2130838638;
		public static final int thumb_note = 2130838639;
		public static final int thumb_notwell = 2130838640;
		public static final int thumb_octopus = 2130838641;
		public static final int thumb_ok = 2130838642;
		public static final int thumb_partypopper = 2130838643;
		public static final int thumb_peifu = 2130838644;
		public static final int thumb_pig = 2130838645;
		public static final int thumb_pijiu = 2130838646;
		public static final int thumb_pingpang = 2130838647;
		public static final int thumb_pizui = 2130838648;
		public static final int thumb_plane = 2130838649;
		public static final int thumb_poop = 2130838650;
		public static final int thumb_pride = 2130838651;
		/**
		 * This is the highest value in the class. A new name that sorts after it would take
		 * 2130838653 to keep the step of one.
		 */
		public static final int thumb_puppy = 2130838652;
	}

}
