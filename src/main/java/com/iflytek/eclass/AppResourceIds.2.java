package com.iflytek.eclass;

/** 资源ID */
public final class AppResourceIds 
{
	/** 字符串ID */
	public static final class StringIds{
		/**
		 * Each value is a compile-time constant, so javac copies the number into every class that
		 * reads it. After a value changes, every user must be recompiled or it keeps the old
		 * number. Being constant expressions, they can also serve as switch case labels. Each must
		 * equal the ID the Android resource build gives the matching resource, or a lookup returns
		 * some other resource or throws Resources.NotFoundException. For example, 2131362142 is
		 * 0x7F0A015E, which splits into package byte 0x7F, type byte 0x0A and entry index 0x015E
		 * (350).
		 */
		public static final int info_send_success=2131362142;
		public static final int info_send_fail=2131362143;
		public static final int info_edit_success=2131362144;
		public static final int info_edit_fail=2131362145;
		public static final int mistake_info=2131362147;
		public static final int mistake_num=2131362148;
		
		public static final int info_cannot_connect=2131362149;
		public static final int info_check_fail=2131362146;
		public static final int info_login_wrong_password=2131362150;
		public static final int info_login_account_not_exist=2131362151;
		public static final int info_token_fail=2131362035;
		public static final int info_doubleclick_logout=2131362152;
		public static final int info_login_fail_student=2131362153;
		public static final int info_no_collection=2131362154;
		public static final int info_no_published=2131362155;
		public static final int info_no_massage=2131362156;
		public static final int info_no_data=2131362157;
		public static final int info_no_fail_data=2131362158;
		public static final int play_error=2131362159;
		public static final int info_loadfail=2131362160;
		public static final int info_server_error=2131362161;
		public static final int info_user_unauthorized=2131362162;
		/**
		 * These two are declared out of numeric order, 2131362164 before 2131362163. Declaration
		 * order in this class carries no meaning; only the values matter.
		 */
		public static final int info_connect_time_out=2131362164;
		public static final int info_nonet=2131362163;
		public static final int please_waiting=2131361801;
		public static final int info_data_parse_error=2131362166;
		public static final int info_connect_exception=2131362165;
		public static final int share=2131362136;
		/**
		 * Every value in this class lies between this one, 2131361798 (0x7F0A0006), and 2131362525
		 * (0x7F0A02DD), so all share the high 16 bits 0x7F0A. A value outside that range would
		 * name a resource of another type or package.
		 */
		public static final int no_way_to_share_image=2131361798;
		public static final int runningFaceDetection=2131361799;
		
		public static final int viewpager_indicator=2131361800;
		public static final int loginview_error2=2131361802;
		
		public static final int label_add_in_archive=2131361948;
		public static final int label_exists=2131361949;
		public static final int label_add_failed=2131361947;
		public static final int label_length_too_short=2131361945;
		public static final int label_length_too_long=2131361946;
		public static final int no_file=2131361944;
		public static final int post_success=2131361942;
		public static final int post_failed=2131361943;
		public static final int label_notice=2131361938;
		public static final int label_homework=2131361939;
		public static final int set_deadline_first=2131361940;
		public static final int record_too_short=2131361958;
		public static final int record_permission_denied=2131361959;
		public static final int sure_to_quit=2131361960;
		public static final int recording_cannot_quit=2131361962;
		public static final int recording_sure_to_quit=2131361961;
		
		public static final int send_ok=2131361934;
		
		public static final int send = 2131362070;
		public static final int sure = 2131362068;
		public static final int rerecord = 2131361956;
		public static final int record_finish = 2131362073;
		public static final int record_start = 2131362072;
		public static final int record = 2131362067;
		public static final int record_click_play = 2131362074;
		public static final int record_click_stop = 2131362075;
		public static final int record_length_too_short = 2131362076;
		public static final int record_ability_stop = 2131362077;
		public static final int record_no_sd_card = 2131362078;
		public static final int record_exception = 2131362079;
		
		public static final int set_post_deadline = 2131361967;

		public static final int set_post_notice = 2131362422;
		public static final int set_post_notice_remind = 2131362423;
		
		public static final int notification =2131362368;
		
		public static final int input_new_password=2131362362;
		public static final int set_new_password=2131362361;
		public static final int input_number_alpha_combination=2131362363;
		public static final int input_password_again=2131362364;
		public static final int msg_two_pwd_not_same=2131362365;
		public static final int msg_exit_reset_pwd=2131362369;
		
		public static final int password_rule_text=2131362370;
		public static final int web_browser_label=2131362371;
		public static final int web_url_invalid=2131362372;
		public static final int video_source_invalid=2131362375;
		public static final int video_player_label=2131362373;
		public static final int video_path_invalid=2131362374;
		public static final int please_choose_one_subject=2131362385;
		public static final int question_none=2131362376;
		public static final int subject_choose=2131362383;
		public static final int send_add_label=2131361921;
		public static final int send_cancel=2131361911;
		public static final int send_delete=2131361913;
		public static final int send_finish=2131361912;
		public static final int send_choose_receiver=2131361920;
		public static final int send_custom_label=2131361924;
		public static final int send_deadline=2131361922;
		public static final int send_defined=2131361923;
		public static final int send_edit_label=2131361925;
		public static final int send_video=2131361906;
		public static final int send_cam=2131361905;
		public static final int send_mic=2131361907;
		public static final int send_share=2131361908;
		public static final int send_homework1=2131361903;
		public static final int send_homework2=2131361904;
		
		public static final int send_share_tips_parent=2131361814;
		public static final int send_share_tips_teacher=2131361815;
		
		public static final int send_select_toast=2131361917;
		public static final int send_notice=2131361914;
		public static final int send_notice_title=2131361915;
		public static final int send_score=2131361916;
		public static final int set_deadline=2131361932;
		public static final int set__duty_deadline=2131361933;
		public static final int send_all_classes=2131361930;
		public static final int send_all_persons=2131361929;
		public static final int send_text_description=2131361931;
		public static final int send_description_hint=2131361919;
		public static final int send_save=2131361918;
		public static final int recipent_unselect=2131362097;
		
		public static final int set_deadline_time=2131362252;
		
		public static final int notice_deadline_tips=2131362253;
		
		public static final int homework_not_find_tips=2131362262;
		public static final int select_nor_grade=2131362263;
		public static final int select_nor_version=2131362264;
		public static final int select_nor_volume=2131362265;
		public static final int homework_no_content=2131362266;
		public static final int student_analysis=2131362267;
		public static final int use_time=2131362269;
		public static final int homework_finish_time=2131362276;
		public static final int user_count=2131362268;
		public static final int yesterday_unuse=2131362270;
		public static final int user_order=2131362271;
		public static final int homework_arrange_receiver=2131362245;
		public static final int homework_quantity=2131362274;
		public static final int homework_difficulty=2131362275;
		/**
		 * The name ends in color, but the value, 2131362277, lies in the same 0x7F0A range as
		 * every string here. The same holds for submit_delay_color, submit_deliver_color and
		 * homework_title_color.
		 */
		public static final int submit_timely_color=2131362277;
		public static final int homework_submit_show=2131362272;
		public static final int submit_delay_color=2131362278;
		public static final int homework_submit_untime_show=2131362273;
		public static final int submit_deliver_color=2131362279;
		public static final int yesterday_none_user=2131362280;
		
		public static final int homework_arrange_title=2131362241;
		public static final int homework_title=2131362242;
		public static final int homework_arrange_public_type=2131362246;
		public static final int homework_arrange_tips=2131362332;
		
		public static final int phone_data_loading=2131361902;
		
		/**
		 * These five names end in color, but their values run 2131361870 to 2131361874, inside the
		 * 0x7F0A range of this class. They resolve with the same resource type as every other
		 * entry.
		 */
		public static final int test_grade_color=2131361870;
		public static final int test_XY_color=2131361871;
		public static final int test_line_color=2131361872;
		public static final int test_color_white=2131361873;
		public static final int test_circle_color=2131361874;
		
		public static final int media_play=2131361955;
		public static final int media_stop=2131361957;
		
		public static final int record_audio_no_permission=2131362080;
		public static final int record_movie_no_permission=2131362081;
		
		public static final int post_ing=2131361964;
		public static final int post_timeout=2131361963;
		
		public static final int right_answer=2131362411;
		public static final int my_answer=2131362410;
		public static final int question_analysis=2131362412;
		public static final int knowledge_point=2131362413;
		public static final int title_formater=2131362405;
		public static final int homework_report=2131362404;
		public static final int lib_task=2131362406;
		public static final int next_question=2131362407;
		public static final int last_question=2131362408;
		public static final int wrong=2131362415;
		public static final int right=2131362414;
		
		public static final int msg_commit_confirm=2131362416;
		public static final int msg_first_page=2131362417;
		public static final int msg_last_page=2131362418;
		public static final int msg_loading=2131362419;
		
		public static final int msg_see_other_task_prohibited=2131362401;
		public static final int msg_not_appraise_all=2131362402;
		
		public static final int upload_title=2131362345;
		public static final int upload_waiting=2131362340;
		public static final int upload_uploading=2131362341;
		public static final int upload_uploading_no_point=2131362342;
		public static final int upload_stop=2131362343;
		public static final int upload_finish=2131362344;
		
		public static final int non_share_info=2131362306;
		public static final int non_upload_info=2131362305;
		
		public static final int next_step=2131362349;
		public static final int input_mobile_number=2131362347;
		public static final int input_verify_code=2131362348;
		
		public static final int msg_verify_code_sent=2131362350;
		public static final int msg_mobile_not_exist=2131362351;
		
		public static final int msg_verify_code_incorrect=2131362352;
		public static final int msg_error_too_many_times=2131362353;
		public static final int msg_verify_code_fail=2131362356;
		
		public static final int service_error=2131362357;
		public static final int msg_user_not_exist=2131362358;
		public static final int msg_vericode_generate_error=2131362359;
		public static final int msg_sms_send_error=2131362360;
		
		public static final int please_get_vericode_first=2131362498;
		
		public static final int msg_label_is_empty=2131362482;
		
		public static final int msg_no_micro_courses=2131362483;
		
		public static final int msg_online_logout=2131362489;
		
		public static final int notice_change_info=2131362379;
		public static final int notice_complete_class_info_teacher=2131362381;
		public static final int notice_complete_class_info_student=2131362382;
		public static final int omit=2131362420;
		public static final int notice_subject_conflict=2131362384;
		
		public static final int notice_please_appraise=2131362399;

		public static final int notice_msg_delay=2131362388;
		
		public static final int notice_wrong_mobile_format=2131362389;
		public static final int incorrect_mobile_format=2131362387;
		
		public static final int notice_number_bind_by_other=2131362390;
		public static final int notice_number_bind_by_other2=2131362391;
		
		public static final int notice_msg_sent_two_many_times=2131362392;
		
		public static final int notice_number_bind_fail=2131362394;
		
		public static final int set_substitutestate_success=2131362451;
		
		public static final int set_substitutestate_fail=2131362452;
		
		public static final int message_no_token=2131362436;
		
		public static final int task_list_title=2131362433;
		
		public static final int settingsfragment_get_channel_fail=2131362437;
		public static final int settingsfragment_create_qrcode_fail=2131362438;
		public static final int settingsaboutview_get_updateinfo_fail=2131362439;
		public static final int settingsaboutview_get_locaolinfo_fail=2131362440;
		public static final int settingeditpassview_editpassword_success=2131362441;
		/**
		 * The five failure entries are consecutive in suffix order, fail1=2131362442 through
		 * fail5=2131362446.
		 */
		public static final int settingeditpassview_editpassword__fail1=2131362442;
		public static final int settingeditpassview_editpassword__fail2=2131362443;
		public static final int settingeditpassview_editpassword__fail3=2131362444;
		public static final int settingeditpassview_editpassword__fail4=2131362445;
		public static final int settingeditpassview_editpassword__fail5=2131362446;
		
		public static final int settingsfeedbackview_feedback_success=2131362447;
		
		public static final int settingsfeedbackview_feedback_fail=2131362448;
		
		public static final int uploading=2131362434;
		public static final int upload_fail=2131362435;
		
		public static final int message_scan_num=2131362428;
		
		public static final int pull_to_refresh_from_bottom_pull_label=2131362467;
		public static final int pull_to_refresh_from_bottom_release_label=2131362468;
		public static final int pull_to_refresh_from_bottom_refreshing_label=2131362469;
		public static final int today=2131362479;
		public static final int yesterday=2131362478;
		public static final int share_text=2131362487;
		public static final int scan_notice=2131362429;
		
		public static final int tag_teacher=2131362471;
		public static final int tag_all=2131362470;
		public static final int partial_people=2131362472;
		public static final int umeng_channel=2131362466;
		
		public static final int pop1=2131362453;
		
		public static final int homework_card_title=2131362396;
		public static final int homework_commit_before_join=2131362301;
		public static final int homework_commit_cost_time=2131362285;
		public static final int homework_commit_count=2131362283;
		public static final int homework_commit_difficulty=2131362284;
		public static final int homework_commit_fail=2131362300;
		public static final int homework_commit_hour=2131362286;
		public static final int homework_commit_min=2131362287;
		public static final int homework_commit_nextstep=2131362281;
		public static final int homework_commit_nocontent=2131362303;
		public static final int homework_commit_repeat=2131362057;
		public static final int homework_commit_success=2131362299;
		public static final int homework_commit_timeout=2131362302;
		public static final int homework_commit_title=2131362282;
		public static final int homework_commiting=2131362288;
		/**
		 * The count entries are declared five, four, one, three, two, but their values ascend one
		 * apart in the order one=2131362289 to five=2131362293. Code that steps from one to the
		 * next by adding 1 depends on the resource build keeping them adjacent.
		 */
		public static final int homework_count_five=2131362293;
		public static final int homework_count_four=2131362292;
		public static final int homework_count_one=2131362289;
		public static final int homework_count_three=2131362291;
		public static final int homework_count_two=2131362290;
		public static final int homework_delete=2131362055;
		public static final int homework_delete_commit=2131362054;
		public static final int homework_detail_unread=2131362310;
		/**
		 * As with the counts, the values ascend one apart from one=2131362294 to five=2131362298,
		 * continuing directly after homework_count_five=2131362293.
		 */
		public static final int homework_difficulty_five=2131362298;
		public static final int homework_difficulty_four=2131362297;
		public static final int homework_difficulty_one=2131362294;
		public static final int homework_difficulty_three=2131362296;
		public static final int homework_difficulty_two=2131362295;
		public static final int homework_evaluating=2131362328;
		public static final int homework_fluency=2131362325;
		public static final int homework_oral_failure=2131362330;
		public static final int homework_oral_hint=2131362331;
		public static final int homework_oral_reject=2131362333;
		public static final int homework_oral_tips=2131362329;
		public static final int homework_readed=2131362311;
		public static final int homework_speed=2131362327;
		public static final int homework_subsute=2131362304;
		public static final int homework_title_color=2131362261;
		public static final int info_null=2131362380;
		public static final int label_add=2131361926;
		public static final int label_delete_failed=2131361950;
		public static final int label_return=2131361927;
		public static final int label_save=2131361951;
		public static final int login_bottom_button_left=2131362225;
		public static final int login_bottom_button_right=2131362226;
		public static final int login_button_normal_text=2131362223;
		public static final int login_button_press_text=2131362224;
		public static final int login_name_hint=2131362221;
		public static final int login_pass_hint=2131362222;
		public static final int login_tips_text=2131362234;
		public static final int login_update_cancle=2131362230;
		public static final int login_update_last=2131362235;
		public static final int login_update_left=2131362228;
		public static final int login_update_no_sdcard=2131362233;
		public static final int login_update_right=2131362229;
		public static final int login_update_str_mustupdate=2131362232;
		public static final int login_update_str_newversion=2131362231;
		public static final int login_update_title=2131362227;
		public static final int my_micro_course=2131362476;
		public static final int no_homework_tip=2131362320;
		public static final int non_set_notice=2131362424;
		public static final int none_content=2131362120;
		public static final int pic=2131361953;
		public static final int praise_perfor_content=2131362124;
		public static final int praise_success_perfor_content=2131362125;
		public static final int processing=2131362397;
		public static final int send_album=2131361909;
		public static final int send_input_label=2131361928;
		public static final int send_posting=2131361965;
		public static final int send_preview=2131361910;
		public static final int set_homework_deadtime=2131362321;
		public static final int setting=2131362174;
		public static final int setting_QQ_group=2131362199;
		public static final int setting_QQ_group_name=2131362202;
		public static final int setting_about=2131362193;
		public static final int setting_about_app=2131362194;
		public static final int setting_app=2131362189;
		public static final int setting_avatar_edit=2131362175;
		public static final int setting_avatar_edit_fail=2131362178;
		public static final int setting_avatar_edit_success=2131362177;
		public static final int setting_avatar_editing=2131362176;
		public static final int setting_cache_size=2131362181;
		public static final int setting_check_new_version=2131362182;
		public static final int setting_clean_cache=2131362180;
		public static final int setting_common_help=2131362184;
		public static final int setting_common_problem=2131362185;
		public static final int setting_copyright=2131362204;
		public static final int setting_edit_pass1=2131362190;
		public static final int setting_edit_pass2=2131362191;
		public static final int setting_edit_pass3=2131362192;
		public static final int setting_experience=2131362187;
		public static final int setting_feed_back=2131362186;
		public static final int setting_help=2131362183;
		public static final int setting_how_login=2131362205;
		public static final int setting_iflytek=2131362203;
		public static final int setting_message_item_end_time=2131362217;
		public static final int setting_message_item_notify=2131362212;
		public static final int setting_message_item_push=2131362210;
		public static final int setting_message_item_receieve_intro=2131362215;
		public static final int setting_message_item_receieve_time=2131362214;
		public static final int setting_message_item_start_time=2131362216;
		public static final int setting_message_item_system=2131362211;
		public static final int setting_message_notify_intro=2131362213;
		public static final int setting_message_notify_off_info=2131362220;
		public static final int setting_message_notify_on_info=2131362219;
		public static final int setting_message_title=2131362209;
		public static final int setting_push_message=2131362179;
		public static final int setting_question_id=2131362206;
		public static final int setting_question_title=2131362207;
		public static final int setting_setup_editemail=2131362171;
		public static final int setting_setup_editmobile=2131362170;
		public static final int setting_setup_editpass=2131362172;
		public static final int setting_setup_email=2131362169;
		public static final int setting_setup_logout=2131362173;
		public static final int setting_setup_mobile=2131362168;
		public static final int setting_share=2131362188;
		public static final int setting_solve_problem_method=2131362208;
		public static final int setting_surprise=2131362198;
		public static final int setting_userinfo=2131362167;
		public static final int setting_version_name=2131362195;
		public static final int setting_weibo=2131362196;
		public static final int setting_weibo_number=2131362200;
		public static final int setting_weixin=2131362197;
		public static final int setting_weixin_name=2131362201;
		public static final int task_CH=2131362052;
		public static final int task_L=2131362049;
		public static final int task_L_H=2131362051;
		public static final int task_Y=2131362048;
		public static final int task_ZH=2131362050;
		public static final int task_analysis=2131362421;
		public static final int task_delay_submit=2131362042;
		public static final int task_ever_submit=2131362043;
		public static final int task_ever_submited=2131362047;
		public static final int task_non_submit=2131362044;
		public static final int task_ontime_submit=2131362041;
		public static final int task_person=2131362046;
		public static final int task_remark_fail=2131362053;
		public static final int task_stu_send=2131362045;
		public static final int task_submit=2131362040;
		public static final int uncommit=2131362308;
		public static final int unread=2131362309;
		public static final int volume=2131362323;
		public static final int will_send_notice=2131362425;
		public static final int xlistview_footer_hint_normal=2131362065;
		public static final int xlistview_footer_hint_ready=2131362066;
		public static final int xlistview_header_down_normal=2131362062;
		public static final int xlistview_header_down_ready=2131362063;
		public static final int xlistview_header_hint_loading=2131362061;
		public static final int xlistview_header_hint_normal=2131362059;
		public static final int xlistview_header_hint_ready=2131362060;
		public static final int xlistview_header_last_time=2131362064;
		
		/** 用户反馈*/
		public static final int umeng_fb_title=2131362501,
				umeng_fb_write_contact_title=2131362502,
				umeng_fb_change_contact_title=2131362503,
				umeng_fb_contact_info=2131362504,
				umeng_fb_send=2131362505,
				umeng_fb_reply_content_default=2131362506,
				umeng_fb_notification_ticker_text=2131362507,
				umeng_fb_notification_content_formatter_single_msg=2131362508,
				umeng_fb_notification_content_formatter_multiple_msg=2131362509,
				umeng_fb_feedback=2131362510,
				umeng_fb_contact_info_hint=2131362499,
				umeng_fb_contact_save=2131362511,
				umeng_fb_contact_qq=2131362516,
				umeng_fb_contact_email=2131362517,
				umeng_fb_contact_phone=2131362518,
				umeng_fb_contact_other=2131362519,
				umeng_fb_send_fail=2131362520,
				umeng_fb_sending=2131362521,
				umeng_fb_contact_key_qq=2131362522,
				umeng_fb_contact_key_email=2131362523,
				umeng_fb_contact_key_phone=2131362524,
				umeng_fb_contact_key_other=2131362525,
				umeng_fb_time_right_now=2131362512,
				umeng_fb_time_minutes_ago=2131362513,
				umeng_fb_time_this_year_format=2131362514,
				umeng_fb_time_pre_year_format=2131362515,
				umeng_fb_back=2131362500;
	}
	
	/** 菜单ID*/
	public static final class MenuIds{
		/**
		 * 2131427328 is 0x7F0B0000. It shares package byte 0x7F with the strings but has type byte
		 * 0x0B and entry index 0, so it is the first entry of its type. Like the strings, it is
		 * inlined into callers at compile time.
		 */
		public static final int menu=2131427328;		
	}
	
	
}
