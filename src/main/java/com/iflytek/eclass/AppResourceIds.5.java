package com.iflytek.eclass;

/**
 * Holds integer identifier constants grouped in the nested Id class. Every field is a static final
 * int with a literal value, so Java copies the number into each class that reads it at compile
 * time. If a value here changes, every class that uses it must be recompiled too, or it keeps
 * using the old number.
 */
public final class AppResourceIds {
	/**
	 * Fields are listed in ASCII order of their names, not in order of value. Moving a line
	 * changes no value. Uppercase letters sort before lowercase, which is why mClasses_content
	 * comes before main and negTop3_tv comes before negother_lay.
	 */
	public static final class Id {
		/**
		 * Every value in this class is positive and lies between 2131099656 (pullFromStart) and
		 * 2131100954 (item_pause_on_fling). Zero and negative numbers never appear as an id here.
		 */
		public static final int image_view=2131099995;
		public static final int image_view_bottom=2131100505;
		public static final int imageview_audio_loading=2131099912;
		public static final int img=2131100552;
		/**
		 * img1 to img4 (2131100061, 064, 067, 070) and layout1 to layout4 (2131100059, 062, 065,
		 * 068) each go up in steps of 3. Looking up the n-th one by adding an offset works only
		 * while that spacing holds, so each is safer read by its own name.
		 */
		public static final int img1=2131100061;
		public static final int img2=2131100064;
		public static final int img3=2131100067;
		public static final int img4=2131100070;
		public static final int img_emotion=2131099921;
		public static final int img_lay=2131100842;
		public static final int img_message=2131099925;
		public static final int img_pic=2131099922;
		public static final int img_recorder=2131099923;
		public static final int img_tab_all=2131100275;
		public static final int img_video=2131099924;
		public static final int improve_grid=2131100814;
		public static final int improve_layout=2131100813;
		public static final int index_text=2131100573;
		/**
		 * indicator is 2131099702, far from indicator_0 to indicator_3, so it is not the first
		 * element of that run.
		 */
		public static final int indicator=2131099702;
		public static final int indicatorLayout=2131100908;
		/**
		 * indicator_0 to indicator_3 are the consecutive values 2131100909 to 2131100912. Code
		 * that picks one by index from indicator_0 relies on that spacing. Inserting or
		 * renumbering any of the four breaks it.
		 */
		public static final int indicator_0=2131100909;
		public static final int indicator_1=2131100910;
		public static final int indicator_2=2131100911;
		public static final int indicator_3=2131100912;
		public static final int indicator_text=2131100572;
		/**
		 * Field names are matched exactly by the code that refers to them. Unusual spellings and
		 * mixed case here, such as input_Editext, must stay as they are unless every reference
		 * changes with them.
		 */
		public static final int input_Editext=2131100262;
		public static final int inputmethod_layout=2131100182;
		public static final int introduction_text=2131100179;
		public static final int ispublic_content=2131100414;
		public static final int ispublic_deadline_ico=2131100421;
		public static final int ispublic_img=2131100415;
		public static final int ispublic_name=2131100413;
		/**
		 * Within each item group the values follow the sequence base, _text, _hook. For example,
		 * item1 is 2131100039, item1_text is 2131100040 and item1_hook is 2131100041, even though
		 * _hook sorts before _text by name. item4 (2131100137) does not continue this run.
		 */
		public static final int item1=2131100039;
		public static final int item1_hook=2131100041;
		public static final int item1_text=2131100040;
		public static final int item2=2131100042;
		public static final int item2_hook=2131100044;
		public static final int item2_text=2131100043;
		public static final int item3=2131100045;
		public static final int item3_hook=2131100047;
		public static final int item3_text=2131100046;
		public static final int item4=2131100137;
		public static final int item_bg=2131100764;
		public static final int item_clear_disc_cache=2131100952;
		public static final int item_clear_memory_cache=2131100951;
		public static final int item_container=2131100556;
		public static final int item_layout=2131100533;
		public static final int item_pause_on_fling=2131100954;
		public static final int item_pause_on_scroll=2131100953;
		public static final int knowledge_layout=2131100583;
		public static final int knowledge_point_text=2131100584;
		public static final int label_add=2131100110;
		public static final int label_arrow=2131099699;
		public static final int label_ico=2131099698;
		public static final int label_layout=2131099693;
		public static final int label_name=2131100107;
		public static final int label_rlayout=2131099697;
		public static final int labels_show=2131099886;
		public static final int last_operater_divider=2131100258;
		public static final int last_watch_lay=2131099808;
		public static final int layout=2131099715;
		public static final int layout1=2131100059;
		public static final int layout2=2131100062;
		public static final int layout3=2131100065;
		public static final int layout4=2131100068;
		public static final int layout_left=2131099748;
		public static final int layout_middle=2131099749;
		public static final int layout_play_btn=2131099916;
		public static final int layout_right=2131099864;
		public static final int layout_summary=2131100443;
		public static final int learning_analysis_app_name=2131100644;
		public static final int left=2131100036;
		public static final int left_area=2131100591;
		public static final int left_divider=2131100737;
		public static final int left_img=2131100592;
		public static final int left_layout=2131100677;
		public static final int left_page_button=2131100170;
		public static final int left_text=2131100593;
		public static final int like_ico=2131100298;
		public static final int line=2131100645;
		public static final int lineView=2131099765;
		public static final int linearlayout=2131100439;
		public static final int list_header_view=2131099750;
		public static final int list_item_textview=2131100691;
		public static final int listening_avg_use_time=2131100648;
		public static final int listening_header_view=2131100670;
		public static final int listening_last_thirty_day=2131100662;
		public static final int listening_last_thirty_day_line=2131100664;
		public static final int listening_last_thirty_txt=2131100663;
		public static final int listening_last_week_analysis=2131100659;
		public static final int listening_last_week_line=2131100661;
		public static final int listening_last_week_txt=2131100660;
		public static final int listening_load_failure=2131100672;
		public static final int listening_load_more=2131100666;
		public static final int listening_load_more_img=2131100668;
		public static final int listening_load_more_txt=2131100667;
		public static final int listening_order_img=2131100655;
		public static final int listening_total_user=2131100647;
		public static final int listening_unused_gridView=2131100650;
		public static final int listening_unused_more=2131100651;
		public static final int listening_unused_more_img=2131100653;
		public static final int listening_unused_more_txt=2131100652;
		public static final int listening_use_time_order=2131100654;
		public static final int listening_used_time_list=2131100665;
		public static final int listening_yesterday_analysis=2131100656;
		public static final int listening_yesterday_line=2131100658;
		public static final int listening_yesterday_no_data=2131100669;
		public static final int listening_yesterday_txt=2131100657;
		public static final int listening_yesterday_unstudy=2131100649;
		public static final int listview=2131100073;
		public static final int ll_more_columns=2131100017;
		public static final int load_fail=2131100751;
		public static final int loading=2131099813;
		public static final int loading_progressbar=2131100076;
		public static final int loading_txt=2131100175;
		public static final int loading_view=2131100163;
		public static final int login_bottom_button_left=2131100710;
		public static final int login_bottom_button_right=2131100711;
		public static final int login_btn=2131100706;
		public static final int login_button_img=2131100707;
		public static final int login_button_text=2131100708;
		public static final int login_container=2131100694;
		public static final int login_logo_full=2131100695;
		public static final int login_logo_min=2131100697;
		public static final int login_logoimg=2131100696;
		public static final int login_logoimg2=2131100712;
		public static final int login_main=2131100693;
		public static final int logo=2131100823;
		public static final int logout=2131100881;
		/**
		 * mClasses_content, mHorizontalScrollView and mViewPager start with a lowercase m followed
		 * by an uppercase letter. That is why they sort ahead of main and the other names
		 * beginning with ma.
		 */
		public static final int mClasses_content=2131100016;
		public static final int mHorizontalScrollView=2131100015;
		public static final int mViewPager=2131100019;
		public static final int main=2131100503;
		public static final int main_img=2131100153;
		/**
		 * manualOnly, pullFromStart, pullFromEnd, pullDownFromTop, pullUpFromBottom and rotate all
		 * fall in the narrow range 2131099656 to 2131099662. This sets them apart from the
		 * view-like ids elsewhere in the list.
		 */
		public static final int manualOnly=2131099659;
		public static final int mask=2131099706;
		public static final int menu_bar=2131100117;
		public static final int message=2131100279;
		public static final int message_content=2131100900;
		public static final int message_detail_btn=2131100292;
		public static final int message_info_layout=2131100296;
		public static final int message_layout=2131100306;
		public static final int message_list=2131100297;
		public static final int message_name=2131100307;
		public static final int message_pic=2131100899;
		public static final int message_push_setting=2131100851;
		public static final int message_receive_time_btn=2131100854;
		public static final int message_receive_time_setting=2131100855;
		public static final int message_unread_total=2131100293;
		public static final int middle_header_view=2131099863;
		public static final int min=2131100024;
		public static final int min_picker=2131100485;
		public static final int min_title=2131100482;
		public static final int mistake_num=2131100735;
		public static final int mistake_num_layout=2131100725;
		public static final int mistake_share=2131100729;
		public static final int mistake_share_list=2131100731;
		public static final int mistake_total_num=2131100726;
		public static final int mistake_upload=2131100728;
		public static final int mistake_upload_list=2131100730;
		public static final int mobile=2131100833;
		public static final int mobile_edit=2131100146;
		public static final int mobile_text=2131100865;
		public static final int mobile_text1=2131100870;
		public static final int mobile_text2=2131100871;
		public static final int month=2131099889;
		public static final int msg=2131100884;
		public static final int my_answer_layout=2131100578;
		public static final int mycollect=2131100844;
		public static final int mysend=2131100845;
		public static final int name=2131099996;
		public static final int name_text=2131100535;
		public static final int negOther_tv=2131099831;
		/**
		 * The negTop, negother and negtive ids run from 2131099823 to 2131099831, and the posTop,
		 * posOther and positive ids run from 2131099814 to 2131099822. In each block, a _lay value
		 * comes directly before its matching _tv value. For example, negTop1_lay is 2131099824 and
		 * negTop1_tv is 2131099825.
		 */
		public static final int negTop1_lay=2131099824;
		public static final int negTop1_tv=2131099825;
		public static final int negTop2_lay=2131099826;
		public static final int negTop2_tv=2131099827;
		public static final int negTop3_lay=2131099828;
		public static final int negTop3_tv=2131099829;
		public static final int negother_lay=2131099830;
		public static final int negtive_lay=2131099823;
		public static final int new_commend=2131100308;
		public static final int new_message=2131100280;
		public static final int new_message_push_btn=2131100850;
		public static final int new_num=2131100272;
		public static final int next_step=2131100451;
		public static final int next_step_button=2131100151;
		public static final int no=2131100031;
		public static final int no_content_layout=2131100101;
		public static final int non_data=2131100732;
		public static final int non_preview=2131100201;
		public static final int non_scan_notice=2131100236;
		public static final int non_submit_layout=2131100321;
		public static final int non_submit_num=2131100322;
		public static final int non_submit_people=2131100324;
		public static final int non_submit_strench=2131100323;
		public static final int none_define_content=2131100082;
		public static final int not_activated=2131100895;
		public static final int not_allow_view=2131099862;
		public static final int notice_ever_scan_divider=2131100227;
		public static final int notice_non_scan_divider=2131100234;
		public static final int notice_text=2131100440;
		public static final int notice_time_img=2131099926;
		public static final int notice_tips=2131100449;
		public static final int notify_end_time=2131100859;
		public static final int notify_start_time=2131100857;
		public static final int ntop_layout=2131100452;
		public static final int null_background=2131100185;
		public static final int object=2131100816;
		public static final int office_layout=2131099906;
		public static final int office_name=2131099909;
		public static final int office_size=2131099910;
		public static final int office_type=2131099907;
		public static final int ok_btn=2131100027;
		public static final int online_layout=2131100412;
		public static final int only_play_btn=2131100129;
		public static final int only_record_layout=2131100128;
		public static final int only_record_length=2131100130;
		public static final int ontime_submit_layout=2131100313;
		public static final int ontime_submit_num=2131100314;
		public static final int ontime_submit_people=2131100316;
		public static final int ontime_submit_strech=2131100315;
		public static final int open_button=2131100203;
		public static final int operate_btn=2131100025;
		public static final int oprater_layout=2131100248;
		public static final int opt_container=2131100541;
		public static final int oral_accuracy=2131100495;
		public static final int oral_book_btn=2131100418;
		public static final int oral_evaluation_btn=2131100419;
		public static final int oral_evaluation_text=2131100420;
		public static final int oral_evaluation_txt=2131100417;
		public static final int oral_fluency=2131100494;
		public static final int oral_speed=2131100496;
		public static final int order_down=2131100013;
		public static final int order_up=2131100010;
		public static final int other_info=2131100267;
		public static final int p_layout=2131100028;
		public static final int page=2131100290;
		public static final int page_num_text=2131100172;
		public static final int pager=2131099701;
		public static final int parent2=2131099793;
		public static final int pass=2131100864;
		public static final int percent=2131100035;
		/**
		 * performance_contrent and send_word_contrent are spelled this way as identifiers.
		 * References must use the same spelling.
		 */
		public static final int performance_contrent=2131099837;
		public static final int performance_list=2131099832;
		public static final int performance_load_failure=2131099762;
		public static final int performance_no_data=2131099761;
		public static final int performance_teacher=2131099840;
		public static final int performance_time_day=2131099838;
		public static final int performance_time_month=2131099839;
		public static final int performance_type=2131099834;
		public static final int person_name_1=2131100739;
		public static final int phone=2131100843;
		public static final int photo_add_btn=2131100718;
		public static final int photo_add_layout=2131100717;
		public static final int photo_img=2131100534;
		public static final int pic=2131100094;
		public static final int pic_audio=2131099665;
		public static final int pic_audio_tweet=2131099667;
		public static final int picgrid=2131099972;
		public static final int picture=2131099841;
		public static final int pieView=2131099758;
		public static final int pie_chart_container=2131100385;
		public static final int pie_chart_no_data=2131100386;
		public static final int pie_data_view=2131099759;
		public static final int play_btn=2131099911;
		public static final int play_progress=2131100527;
		public static final int play_record_layout=2131100524;
		public static final int play_record_stop_btn=2131100528;
		public static final int play_record_stop_layout=2131100526;
		public static final int posOther_lay=2131099821;
		public static final int posOther_tv=2131099822;
		public static final int posTop1_lay=2131099815;
		public static final int posTop1_tv=2131099816;
		public static final int posTop2_lay=2131099817;
		public static final int posTop2_tv=2131099818;
		public static final int posTop3_lay=2131099819;
		public static final int posTop3_tv=2131099820;
		public static final int positive_lay=2131099814;
		public static final int post_description=2131099971;
		public static final int post_feed_title=2131100114;
		public static final int post_save=2131100115;
		public static final int post_scroll=2131099970;
		public static final int post_selected=2131100126;
		public static final int praise=2131100002;
		public static final int praise_Info_ll=2131100240;
		public static final int praise_img=2131100000;
		public static final int praise_layout=2131100239;
		public static final int praise_people_tv=2131100243;
		public static final int praise_total=2131099997;
		public static final int praise_txt=2131100001;
		public static final int preview=2131099707;
		public static final int preview_button=2131100200;
		public static final int preview_img=2131100131;
		public static final int progress=2131100034;
		public static final int progress_get_comment=2131100244;
		public static final int progress_img=2131100766;
		public static final int progresslayout=2131100033;
		public static final int provider_name_text=2131100571;
		public static final int publish_time=2131100098;
		public static final int published_day=2131100138;
		public static final int published_month=2131100139;
		/**
		 * pullDownFromTop and pullUpFromBottom sort between published_month and pullFromEnd
		 * because uppercase D and U come before lowercase f in ASCII.
		 */
		public static final int pullDownFromTop=2131099660;
		public static final int pullFromEnd=2131099657;
		public static final int pullFromStart=2131099656;
		public static final int pullUpFromBottom=2131099661;
		public static final int pull_to_refresh_image=2131100742;
		public static final int pull_to_refresh_progress=2131100743;
		public static final int pull_to_refresh_sub_text=2131100745;
		public static final int pull_to_refresh_text=2131100744;
		public static final int push_button=2131100867;
		public static final int push_message=2131100866;
		public static final int push_message_off=2131100869;
		public static final int push_message_on=2131100868;
		public static final int qrcode=2131100072;
		public static final int question_detail_date=2131099946;
		public static final int question_detail_know=2131099953;
		public static final int question_detail_layout_tip=2131099951;
		public static final int question_detail_pager=2131099943;
		public static final int question_detail_pic_index=2131099947;
		public static final int question_detail_question_index=2131099942;
		public static final int question_detail_tv_sharer=2131099952;
		public static final int question_detail_tv_tip=2131099954;
		public static final int question_info=2131099944;
		/**
		 * rank and report_view_rank are separate ids with separate values (2131100733 and
		 * 2131100811). One cannot stand in for the other.
		 */
		public static final int rank=2131100733;
		public static final int reading_accuracy=2131099962;
		public static final int receiver_choose=2131100124;
		public static final int receiver_ico=2131100125;
		public static final int receiver_text=2131100266;
		public static final int recipient_back=2131100748;
		public static final int recipient_ok=2131100749;
		public static final int record_ing=2131100713;
		public static final int record_ing_bg=2131100715;
		/**
		 * record_ing_bg_copy (2131100716) sits next to record_ing_bg (2131100715). The _left and
		 * _right variants (2131100518 to 2131100522) form a different run, interleaved with sec
		 * (2131100520).
		 */
		public static final int record_ing_bg_copy=2131100716;
		public static final int record_ing_bg_copy_left=2131100519;
		public static final int record_ing_bg_copy_right=2131100522;
		public static final int record_ing_bg_left=2131100518;
		public static final int record_ing_bg_right=2131100521;
		public static final int record_ing_layout=2131100714;
		public static final int record_layout=2131099732;
		public static final int record_length=2131100132;
		public static final int record_op_btn=2131100529;
		/**
		 * record_op_btn is 2131100529 and record_op_btn_1 is 2131100719. The suffix does not mean
		 * the value comes next in sequence.
		 */
		public static final int record_op_btn_1=2131100719;
		public static final int record_op_name=2131100722;
		public static final int record_picture=2131100329;
		public static final int record_picture_mask=2131100330;
		public static final int record_redo=2131100723;
		public static final int record_redo_btn=2131100724;
		public static final int record_related=2131100127;
		public static final int record_stop_btn=2131100721;
		public static final int record_stop_layout=2131100720;
		public static final int record_time_length=2131100525;
		public static final int record_view=2131099734;
		public static final int record_with_pic=2131099733;
		public static final int recorder_btn=2131100509;
		public static final int recorder_img=2131100510;
		public static final int related_message_push=2131100853;
		public static final int remind_view_btn=2131100763;
		public static final int remind_view_content=2131100757;
		public static final int remind_view_deadline=2131100756;
		public static final int remind_view_icon_clock=2131100759;
		public static final int remind_view_layout=2131100754;
		public static final int remind_view_lefttime=2131100760;
		public static final int remind_view_lefttime_end=2131100761;
		public static final int remind_view_message=2131100762;
		public static final int remind_view_time_layout=2131100758;
		public static final int remind_view_top=2131100755;
		public static final int reply_content=2131100295;
		public static final int reply_time=2131100294;
		public static final int report_view_chart=2131100777;
		public static final int report_view_rank=2131100811;
		public static final int report_view_survey=2131100817;
		public static final int result=2131100433;
		public static final int resultbutton=2131100437;
		public static final int right=2131100038;
		public static final int right_answer_layout=2131100579;
		public static final int right_area=2131100595;
		public static final int right_arrow=2131100877;
		public static final int right_arrow_img=2131100539;
		public static final int right_divider=2131099960;
		public static final int right_header_view=2131099865;
		public static final int right_img=2131100597;
		public static final int right_page_button=2131100171;
		public static final int right_text=2131100596;
		public static final int right_text_item=2131100580;
		public static final int right_toggle=2131100557;
		public static final int rl_column=2131100014;
		public static final int role_img=2131100096;
		public static final int root_layout=2131100562;
		public static final int rotate=2131099662;
		public static final int save=2131099681;
		public static final int save_btn=2131100108;
		public static final int school=2131100862;
		public static final int school_name_text=2131100142;
		public static final int school_text=2131100863;
		public static final int score=2131100765;
		public static final int score_ave=2131100820;
		public static final int score_grid=2131100812;
		public static final int score_max=2131100818;
		public static final int score_min=2131100819;
		public static final int scrollView=2131099742;
		/**
		 * scrollView (2131099742) and scrollview (2131100860) differ only in letter case. Java
		 * treats them as two distinct fields with different values, so a case slip in a reference
		 * compiles but points at the other id.
		 */
		public static final int scrollview=2131100860;
		public static final int scrollview_tips=2131099949;
		public static final int sec=2131100520;
		/**
		 * selcet_all, selcet_checkbox, selcet_expend_img and show_selelct_pic_* are used under
		 * these exact spellings. They are distinct from the select_* ids next to them.
		 */
		public static final int selcet_all=2131099936;
		public static final int selcet_checkbox=2131099994;
		public static final int selcet_expend_img=2131100747;
		public static final int select=2131099703;
		public static final int select_class_members=2131100746;
		public static final int select_condition_list=2131100490;
		public static final int select_content=2131100423;
		public static final int select_img=2131100424;
		public static final int select_item=2131100422;
		public static final int select_tick=2131099965;
		public static final int send=2131100837;
		public static final int send_add=2131100350;
		public static final int send_colon=2131100336;
		public static final int send_comment_btn=2131100287;
		public static final int send_from=2131100212;
		public static final int send_homework=2131100355;
		public static final int send_homework_img=2131100356;
		public static final int send_homework_text=2131100357;
		public static final int send_message=2131100237;
		public static final int send_notice=2131100353;
		public static final int send_notice_img=2131100354;
		public static final int send_notice_time=2131099927;
		public static final int send_or_not=2131100530;
		public static final int send_score=2131100358;
		public static final int send_score_img=2131100359;
		public static final int send_share=2131100360;
		public static final int send_share_img=2131100361;
		public static final int send_time=2131100190;
		public static final int send_toast_lay=2131100352;
		public static final int send_txt=2131100333;
		public static final int send_txt_colon=2131100334;
		public static final int send_word_contrent=2131099843;
		public static final int send_word_list=2131099777;
		public static final int send_word_teacher=2131099845;
		public static final int send_word_teacher_photo=2131099842;
		public static final int send_word_time=2131099844;
		public static final int send_x=2131100362;
		public static final int sendword_load_failure=2131099779;
		public static final int sendword_no_data=2131099778;
		public static final int setup=2131100840;
		public static final int share=2131100848;
		public static final int share_btn=2131099980;
		public static final int share_classes=2131099691;
		public static final int share_grid=2131100554;
		public static final int share_to_classes=2131099690;
		public static final int show_homework_deadtime=2131100689;
		public static final int show_more_non_scan=2131100233;
		public static final int show_more_scan=2131100226;
		public static final int show_more_zan=2131100242;
		public static final int show_selelct_pic_img=2131100507;
		public static final int show_selelct_pic_layout=2131100506;
		public static final int single_audio=2131099664;
		public static final int single_audio_view=2131100403;
		public static final int single_pic_audio=2131099668;
		public static final int slideshowView=2131099716;
		public static final int small_single_audio=2131099669;
		public static final int softImm_relayout=2131100246;
		public static final int sort=2131099982;
		/**
		 * sort1 to sort3 take the even values 2131100770, 772 and 774, and sort1img to sort3img
		 * take the odd values in between. Each image id is its label id plus one only while that
		 * pairing holds.
		 */
		public static final int sort1=2131100770;
		public static final int sort1img=2131100771;
		public static final int sort2=2131100772;
		public static final int sort2img=2131100773;
		public static final int sort3=2131100774;
		public static final int sort3img=2131100775;
		public static final int sort_critism_lay=2131100011;
		public static final int sort_praise_lay=2131100008;
		public static final int sortlay=2131099981;
		public static final int sortlist=2131100776;
		public static final int src_pic=2131099917;
		public static final int start_record=2131100516;
		public static final int start_record_layout=2131100515;
		public static final int start_time_layout=2131100856;
		public static final int status_text=2131100600;
		public static final int stop_record=2131100523;
		public static final int stop_record_layout=2131100517;
		public static final int stu_homework_list=2131100888;
		public static final int student_bottom_divider=2131100894;
		public static final int student_divider=2131100889;
		public static final int student_down_divider=2131100893;
		public static final int student_item=2131100891;
		public static final int student_up_divider=2131100890;
		/**
		 * sub_text_1 to sub_text_3 are 2131100156 to 2131100158, directly after sub_text_layout at
		 * 2131100155.
		 */
		public static final int sub_text_1=2131100156;
		public static final int sub_text_2=2131100157;
		public static final int sub_text_3=2131100158;
		public static final int sub_text_layout=2131100155;
		public static final int subj=2131100736;
		public static final int subj_gridview=2131100727;
		public static final int subjectName=2131100897;
		public static final int subject_contents=2131099764;
		public static final int subject_layout=2131100896;
		public static final int subject_list=2131100075;
		public static final int subject_name_text=2131100540;
		public static final int subject_text=2131100589;
		public static final int subjectsScrollView=2131099763;
		public static final int submit_btn=2131100311;
		public static final int submit_layout=2131100103;
		public static final int submit_people_num=2131100328;
		public static final int submited_txt=2131100312;
		public static final int summary1=2131100444;
	}
}
