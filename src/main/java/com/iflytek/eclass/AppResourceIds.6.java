package com.iflytek.eclass;

// Excerpt: this file shows part of the class AppResourceIds. It holds the resource
// identifier constants for the Id and Drawable2 groups.
public final class AppResourceIds {

    /**
     * Every identifier here has the form 0x7f06xxxx, and only the low 16 bits tell entries apart.
     * Fields are listed in name order but their values are not numerically ordered, so a field's
     * position says nothing about its value.
     */
    public static final class Id {
		/**
		 * summary2 to summary4 happen to be adjacent (0x31d, 0x31e, 0x31f), but adjacency is not a
		 * rule in this group. See text1 to text4 below.
		 */
		public static final int summary2=0x7f06031d;
		public static final int summary3=0x7f06031e;
		public static final int summary4=0x7f06031f;
		public static final int sunmit_name=0x7f0601c8;
		public static final int superscript=0x7f06049a;
		public static final int sure=0x7f060028;
		public static final int sure_btn=0x7f06034c;
		public static final int sure_record_btn=0x7f060374;
		public static final int surfaceview=0x7f060442;
		public static final int system_message_push=0x7f0604b4;
		public static final int tab1=0x7f06049e;
		public static final int tab2=0x7f06049f;
		public static final int tadd_homework_text=0x7f060329;
		public static final int tag_all_btn=0x7f060275;
		/**
		 * The tag_* values run consecutively in counting order, not name order: tag_first
		 * 0x7f06001a, tag_second 0x7f06001b, tag_three 0x7f06001c, tag_four 0x7f06001d, tag_five
		 * 0x7f06001e. Because declarations are alphabetical, tag_five is listed before tag_four
		 * even though its value is one higher.
		 */
		public static final int tag_first=0x7f06001a;
		public static final int tag_five=0x7f06001e;
		public static final int tag_four=0x7f06001d;
		public static final int tag_icon=0x7f060269;
		public static final int tag_img=0x7f060136;
		public static final int tag_list_container=0x7f060268;
		public static final int tag_list_view=0x7f0601cf;
		public static final int tag_name=0x7f060137;
		public static final int tag_second=0x7f06001b;
		public static final int tag_teacher_btn=0x7f060276;
		public static final int tag_three=0x7f06001c;
		public static final int tagview=0x7f060034;
		public static final int talk_collection_img=0x7f06025a;
		public static final int talk_collection_layout=0x7f060259;
		public static final int talk_collection_tv=0x7f06025b;
		public static final int talk_comment_img=0x7f060260;
		public static final int talk_comment_layout=0x7f06025f;
		public static final int talk_comment_tv=0x7f060261;
		public static final int talk_info_tv=0x7f060239;
		public static final int talk_pitcure=0x7f06004e;
		public static final int talk_praise_img=0x7f06025d;
		public static final int talk_praise_layout=0x7f06025c;
		public static final int talk_praise_tv=0x7f06025e;
		public static final int talk_single_layout=0x7f06004f;
		public static final int talk_single_picture=0x7f060050;
		public static final int talk_single_picture_mask=0x7f060051;
		public static final int task_analysis=0x7f060295;
		public static final int task_details=0x7f0602a5;
		public static final int task_layout=0x7f0602a6;
		public static final int task_level=0x7f060237;
		public static final int task_level_layout=0x7f060236;
		public static final int task_level_tv=0x7f060238;
		public static final int task_pic=0x7f06028b;
		public static final int task_remark=0x7f060235;
		public static final int teacher_avater=0x7f06028e;
		public static final int teacher_name=0x7f060290;
		public static final int test_accuracy=0x7f060139;
		public static final int test_lay=0x7f0600e1;
		public static final int test_list=0x7f060076;
		public static final int test_load_failure=0x7f06007b;
		public static final int test_no_data=0x7f06007a;
		public static final int test_rangking_after_lay=0x7f0600d2;
		public static final int test_rangking_before_lay=0x7f0600ce;
		public static final int test_score_lay=0x7f060101;
		public static final int text=0x7f060389;
		/**
		 * text1 to text4 step by three (0x19c, 0x19f, 0x1a2, 0x1a5), while tab1 and tab2 step by
		 * one (0x49e, 0x49f). No identifier can be computed from another by a fixed offset, so
		 * refer to each field by name.
		 */
		public static final int text1=0x7f06019c;
		public static final int text2=0x7f06019f;
		public static final int text3=0x7f0601a2;
		public static final int text4=0x7f0601a5;
		public static final int text_info_layout=0x7f060398;
		public static final int through_message_num=0x7f060245;
		public static final int time=0x7f060386;
		public static final int time_day=0x7f060395;
		public static final int time_label=0x7f060320;
		public static final int time_month=0x7f06040d;
		public static final int timeline=0x7f06004b;
		public static final int timeline_dot=0x7f06040e;
		public static final int tip=0x7f060310;
		public static final int tip_layout=0x7f06039f;
		public static final int tips_go=0x7f0604eb;
		public static final int tips_img=0x7f0604ea;
		public static final int tips_layout=0x7f060326;
		public static final int title=0x7f060026;
		public static final int title_text=0x7f0603b7;
		public static final int title_txt=0x7f06050c;
		public static final int top_banner=0x7f060124;
		public static final int top_bar=0x7f060023;
		public static final int top_button_left=0x7f060125;
		public static final int top_layout=0x7f060025;
		public static final int trend_num=0x7f0601e5;
		public static final int trends_listview=0x7f060444;
		public static final int trends_listview_all=0x7f060217;
		public static final int ttips_layout=0x7f060328;
		public static final int tweet_img_volume=0x7f060450;
		public static final int tweet_time_record=0x7f060451;
		public static final int txt_audio=0x7f060012;
		public static final int type=0x7f0600f2;
		public static final int type_pic=0x7f060224;
		public static final int umeng_fb_action_collapse=0x7f0604f3;
		public static final int umeng_fb_contact_spinner=0x7f0604fa;
		public static final int umeng_fb_contact_title=0x7f0604f2;
		public static final int umeng_fb_container=0x7f0604f1;
		public static final int umeng_fb_reply_content=0x7f0604fd;
		public static final int umeng_fb_reply_date=0x7f0604fe;
		public static final int umeng_fb_reply_item_view_line=0x7f0604f9;
		public static final int umeng_fb_reply_item_view_tag=0x7f0604f8;
		public static final int umeng_fb_reply_list=0x7f0604f7;
		public static final int umeng_fb_resend=0x7f0604ff;
		public static final int umeng_fb_send_btn=0x7f0604fb;
		public static final int umeng_fb_send_content=0x7f0604fc;
		public static final int umeng_fb_send_layout=0x7f0604f5;
		public static final int umeng_fb_spinnerTarget=0x7f0604f4;
		public static final int umeng_fb_swipe_container=0x7f0604f6;
		public static final int umeng_fb_welcome_info=0x7f060500;
		public static final int unMarkingLay=0x7f060412;
		public static final int uncommit_text=0x7f060409;
		public static final int unmarking_number=0x7f06040a;
		public static final int unread_image=0x7f060410;
		public static final int unused_img=0x7f06003d;
		public static final int unused_name=0x7f06003e;
		public static final int up_list_img=0x7f060251;
		public static final int up_list_layout=0x7f06026c;
		public static final int update=0x7f060496;
		public static final int upload_fail_text=0x7f06027a;
		public static final int upload_img=0x7f060501;
		public static final int upload_info_layout=0x7f060279;
		public static final int upload_list=0x7f060506;
		public static final int upload_status=0x7f060503;
		public static final int upload_title=0x7f060502;
		public static final int used_name=0x7f06003f;
		public static final int used_time=0x7f060041;
		public static final int used_time_img=0x7f060040;
		public static final int user=0x7f06048f;
		public static final int user_avatar=0x7f0601bf;
		public static final int user_content=0x7f06028d;
		public static final int user_name=0x7f0601c1;
		public static final int user_name_tv=0x7f060231;
		public static final int userinfo=0x7f0604a9;
		public static final int v_dot1=0x7f0603ab;
		public static final int v_dot2=0x7f0603ac;
		public static final int verify_edit=0x7f0601f6;
		public static final int version=0x7f060498;
		public static final int video_layout=0x7f060057;
		public static final int video_length=0x7f060147;
		public static final int video_loading=0x7f060509;
		public static final int video_play_btn=0x7f060146;
		public static final int video_preview=0x7f060058;
		public static final int video_preview_image=0x7f060396;
		public static final int video_preview_image_mask=0x7f060397;
		public static final int video_preview_img=0x7f060145;
		public static final int video_preview_mask=0x7f060059;
		public static final int video_replay=0x7f06050a;
		public static final int videoview_bg=0x7f060508;
		public static final int view=0x7f0604d2;
		public static final int viewPager=0x7f0603a9;
		public static final int view_content=0x7f0604d5;
		public static final int view_pager=0x7f060208;
		public static final int volume=0x7f060348;
		public static final int web_container=0x7f060202;
		public static final int web_progressBar=0x7f06050d;
		public static final int web_view=0x7f060201;
		public static final int webview=0x7f0604a0;
		public static final int webview_question=0x7f060200;
		public static final int wheel_view=0x7f060175;
		public static final int without_video_type=0x7f060017;
		public static final int work_title_text=0x7f0602ed;
		public static final int writer_send_word_btn=0x7f060080;
		public static final int wrong_toggle=0x7f06038e;
		public static final int wv_chinese_character_stroke=0x7f06011a;
		public static final int x_list=0x7f060211;
		/**
		 * The footer entries hold 0x50e to 0x510 and the header entries 0x511 to 0x516, but name
		 * order interleaves them. For example, xlistview_header_content is 0x511 and
		 * xlistview_header_arrow is 0x515.
		 */
		public static final int xlistview_footer_content=0x7f06050e;
		public static final int xlistview_footer_hint_textview=0x7f060510;
		public static final int xlistview_footer_progressbar=0x7f06050f;
		public static final int xlistview_header_arrow=0x7f060515;
		public static final int xlistview_header_content=0x7f060511;
		public static final int xlistview_header_hint_textview=0x7f060513;
		public static final int xlistview_header_progressbar=0x7f060516;
		public static final int xlistview_header_text=0x7f060512;
		public static final int xlistview_header_time=0x7f060514;
		public static final int yes=0x7f060180;
		public static final int zan_num=0x7f0601e6;
		public static final int zaned_num=0x7f0601e7;
	};

	/**
	 * Every identifier here has the form 0x7f02xxxx. Unlike Id, these values run without gaps in
	 * name order, starting at 0x7f020000. Each value therefore equals 0x7f020000 plus the field's
	 * zero-based position in this list.
	 */
	public static final class Drawable2 {
		public static final int add_growth_nor=0x7f020000;
		public static final int add_growth_pre=0x7f020001;
		public static final int add_growth_selector=0x7f020002;
		public static final int add_growth_share_selector=0x7f020003;
		public static final int add_normal=0x7f020004;
		public static final int add_pressed=0x7f020005;
		public static final int analysis_bg=0x7f020006;
		public static final int analysis_homework_arrow=0x7f020007;
		public static final int analysis_homework_item_divider=0x7f020008;
		public static final int analysis_learning_entry=0x7f020009;
		public static final int anlaysis_app_item_bg=0x7f02000a;
		public static final int anlysis_order_arrow_down=0x7f02000b;
		public static final int anlysis_order_arrow_up=0x7f02000c;
		public static final int answer_card=0x7f02000d;
		public static final int answer_card_img=0x7f02000e;
		public static final int answersheet_halfright=0x7f02000f;
		public static final int answersheet_right=0x7f020010;
		public static final int answersheet_wrong=0x7f020011;
		public static final int application_hot=0x7f020012;
		public static final int application_new=0x7f020013;
		public static final int archi_group_round=0x7f020014;
		/**
		 * Example of the position rule: archive_arrow_left is the 22nd field, position 21 = 0x15,
		 * so its value is 0x7f020015.
		 */
		public static final int archive_arrow_left=0x7f020015;
		public static final int archive_arrow_left_normal=0x7f020016;
		public static final int archive_arrow_left_press=0x7f020017;
		public static final int archive_arrow_right=0x7f020018;
		public static final int archive_arrow_right_normal=0x7f020019;
		public static final int archive_arrow_right_press=0x7f02001a;
		public static final int archive_bg_card_interface=0x7f02001b;
		public static final int archive_bg_card_middle=0x7f02001c;
		public static final int archive_bg_card_top=0x7f02001d;
		public static final int archive_bg_card_under=0x7f02001e;
		public static final int archive_bg_linetime_top=0x7f02001f;
		public static final int archive_bg_linetime_under=0x7f020020;
		public static final int archive_body_bg=0x7f020021;
		public static final int archive_connect=0x7f020022;
		public static final int archive_details_arrow=0x7f020023;
		public static final int archive_dotted_line=0x7f020024;
		public static final int archive_down_more=0x7f020025;
		public static final int archive_group_cry=0x7f020026;
		public static final int archive_group_line_middle=0x7f020027;
		public static final int archive_group_smile=0x7f020028;
		public static final int archive_growth_boy=0x7f020029;
		public static final int archive_growth_girl=0x7f02002a;
		public static final int archive_growth_recorded=0x7f02002b;
		public static final int archive_growth_send_word=0x7f02002c;
		public static final int archive_growth_tab_bg=0x7f02002d;
		public static final int archive_grwoth_test_bg=0x7f02002e;
		public static final int archive_grwoth_test_head_bg=0x7f02002f;
		public static final int archive_head_bg=0x7f020030;
		public static final int archive_head_image_bg=0x7f020031;
		public static final int archive_head_tab=0x7f020032;
		public static final int archive_head_tab_normal=0x7f020033;
		public static final int archive_head_tab_press=0x7f020034;
		public static final int archive_item_bg=0x7f020035;
		public static final int archive_item_bg_rope=0x7f020036;
		public static final int archive_perf_green1=0x7f020037;
		public static final int archive_perf_green2=0x7f020038;
		public static final int archive_perf_green3=0x7f020039;
		public static final int archive_perf_green4=0x7f02003a;
		public static final int archive_perf_red1=0x7f02003b;
		public static final int archive_perf_red2=0x7f02003c;
		public static final int archive_perf_red3=0x7f02003d;
		public static final int archive_perf_red4=0x7f02003e;
		public static final int archive_perfom_dotted=0x7f02003f;
		public static final int archive_perfom_line=0x7f020040;
		public static final int archive_perfor_cry=0x7f020041;
		public static final int archive_perfor_smile=0x7f020042;
		public static final int archive_performance_cry=0x7f020043;
		public static final int archive_performance_smile=0x7f020044;
		public static final int archive_record_bg_card=0x7f020045;
		public static final int archive_record_bg_left=0x7f020046;
		public static final int archive_record_bg_right=0x7f020047;
		public static final int archive_record_card_arrow=0x7f020048;
		public static final int archive_record_green_shoots_s=0x7f020049;
		public static final int archive_record_horn=0x7f02004a;
		public static final int archive_record_normal_left=0x7f02004b;
		public static final int archive_record_perf_bg_left=0x7f02004c;
		public static final int archive_record_perf_normal=0x7f02004d;
		public static final int archive_score_falling=0x7f02004e;
		public static final int archive_score_up=0x7f02004f;
		public static final int archive_semester_arrow_left=0x7f020050;
		public static final int archive_semester_arrow_right=0x7f020051;
		public static final int archive_send_word_bg=0x7f020052;
		public static final int archive_send_word_bg_bg=0x7f020053;
		public static final int archive_send_word_write_pen=0x7f020054;
		public static final int archive_send_word_write_pen_bg=0x7f020055;
		public static final int archive_subject_underline=0x7f020056;
		public static final int archive_tab_bg=0x7f020057;
		public static final int archive_tab_textcolor=0x7f020058;
		public static final int archive_test_default=0x7f020059;
		public static final int archive_test_falling=0x7f02005a;
		public static final int archive_test_star=0x7f02005b;
		public static final int archive_test_up=0x7f02005c;
		public static final int archive_time_line_top=0x7f02005d;
		public static final int archive_up_more=0x7f02005e;
		public static final int archive_write_send_word_bg=0x7f02005f;
		public static final int archive_write_send_words=0x7f020060;
		public static final int arrow_bg=0x7f020061;
		public static final int arrow_down=0x7f020062;
		public static final int arrow_gray_down=0x7f020063;
		public static final int arrow_green_up=0x7f020064;
		public static final int arrow_right_gray=0x7f020065;
		public static final int arvhive_perf_empty_boy=0x7f020066;
		public static final int arvhive_perf_empty_girl=0x7f020067;
		public static final int arvhive_send_word_empty_boy=0x7f020068;
		public static final int arvhive_send_word_empty_girl=0x7f020069;
		public static final int arvhive_test_empty_boy=0x7f02006a;
		public static final int arvhive_test_empty_girl=0x7f02006b;
		public static final int attachment_ppt_word_download_cancel_btn=0x7f02006c;
		public static final int attachment_ppt_word_download_progress_bar=0x7f02006d;
		public static final int attachment_ppt_word_operation_btn=0x7f02006e;
		public static final int audio_pause_btn_np_m=0x7f02006f;
		public static final int audio_pause_btn_np_s=0x7f020070;
		public static final int audio_play_btn_np_m=0x7f020071;
		public static final int audio_play_btn_np_s=0x7f020072;
		public static final int avatar_bg=0x7f020073;
		public static final int avatar_bg_big=0x7f020074;
		public static final int avatar_frame_img=0x7f020075;
		public static final int banner_back=0x7f020076;
		public static final int banner_back_normal=0x7f020077;
		public static final int banner_back_press=0x7f020078;
		public static final int banner_button_textcolor=0x7f020079;
		public static final int bar_bg=0x7f02007a;
		public static final int bg=0x7f02007b;
		public static final int bg_attachment=0x7f02007c;
		public static final int bg_bounced=0x7f02007d;
		public static final int bg_camera_cancel_selector=0x7f02007e;
		public static final int bg_camera_down_nor=0x7f02007f;
		public static final int bg_camera_down_pre=0x7f020080;
		public static final int bg_camera_down_selector=0x7f020081;
		public static final int bg_camera_middle_selecotr=0x7f020082;
		public static final int bg_camera_top_nor=0x7f020083;
		public static final int bg_camera_top_pre=0x7f020084;
		public static final int bg_camera_top_selector=0x7f020085;
		public static final int bg_cancel_selector=0x7f020086;
		public static final int bg_cancl_nor=0x7f020087;
		public static final int bg_cancl_pre=0x7f020088;
		public static final int bg_card_left_arrow=0x7f020089;
		public static final int bg_card_left_none=0x7f02008a;
		public static final int bg_card_middle=0x7f02008b;
		public static final int bg_card_right=0x7f02008c;
		public static final int bg_comments=0x7f02008d;
		public static final int bg_dialog=0x7f02008e;
		public static final int bg_popup_bottom=0x7f02008f;
		public static final int bg_popup_left=0x7f020090;
		public static final int bg_popup_left_nor=0x7f020091;
		public static final int bg_popup_left_pre=0x7f020092;
		public static final int bg_popup_right=0x7f020093;
		public static final int bg_popup_right_nor=0x7f020094;
		public static final int bg_popup_right_pre=0x7f020095;
		public static final int bg_popup_top=0x7f020096;
		public static final int bg_time=0x7f020097;
		public static final int binde_mobile_index_img=0x7f020098;
		public static final int book_selcet_txt_bg=0x7f020099;
		public static final int bottom_button_blue=0x7f02009a;
		public static final int bottom_button_blue_disable=0x7f02009b;
		public static final int bottom_button_blue_normal=0x7f02009c;
		public static final int bottom_button_blue_press=0x7f02009d;
		public static final int bottom_button_blue_textcolor=0x7f02009e;
		public static final int bottom_button_white=0x7f02009f;
		public static final int bottom_button_white_disable=0x7f0200a0;
		public static final int bottom_button_white_normal=0x7f0200a1;
		public static final int bottom_button_white_press=0x7f0200a2;
		public static final int bottom_button_white_textcolor=0x7f0200a3;
		public static final int btn_add_tomy=0x7f0200a4;
		public static final int btn_audio=0x7f0200a5;
		public static final int btn_audio_pause=0x7f0200a6;
		public static final int btn_big_blue_nor=0x7f0200a7;
		public static final int btn_big_blue_pre=0x7f0200a8;
		public static final int btn_blue_nor=0x7f0200a9;
		public static final int btn_blue_pre=0x7f0200aa;
		public static final int btn_blue_selector=0x7f0200ab;
		public static final int btn_close_nor=0x7f0200ac;
		public static final int btn_close_pre=0x7f0200ad;
		public static final int btn_deleet_attchments_selector=0x7f0200ae;
		public static final int btn_delete_nor=0x7f0200af;
		public static final int btn_delete_pre=0x7f0200b0;
		public static final int btn_delete_uplaod=0x7f0200b1;
		public static final int btn_disable=0x7f0200b2;
		public static final int btn_header_nor=0x7f0200b3;
		public static final int btn_logout=0x7f0200b4;
		public static final int btn_logout_normal=0x7f0200b5;
		public static final int btn_logout_press=0x7f0200b6;
		public static final int btn_nor=0x7f0200b7;
		public static final int btn_play_b_nor=0x7f0200b8;
		public static final int btn_play_b_pre=0x7f0200b9;
		public static final int btn_pre=0x7f0200ba;
		public static final int btn_record_blank_big_nor=0x7f0200bb;
		public static final int btn_reupload=0x7f0200bc;
		public static final int btn_share_nor=0x7f0200bd;
		public static final int btn_share_pre=0x7f0200be;
		public static final int btn_stop_b_nor=0x7f0200bf;
		public static final int btn_stop_b_pre=0x7f0200c0;
		public static final int btn_video_play=0x7f0200c1;
		public static final int bubble_bg_green=0x7f0200c2;
		public static final int bubble_box=0x7f0200c3;
		public static final int camera_crop_height=0x7f0200c4;
		public static final int camera_crop_width=0x7f0200c5;
		public static final int card_pic_add=0x7f0200c6;
		public static final int check_bg=0x7f0200c7;
		public static final int choose_receivers=0x7f0200c8;
		public static final int circle_none_gray=0x7f0200c9;
		public static final int circle_tick_yellow=0x7f0200ca;
		public static final int class_pop_bg=0x7f0200cb;
		public static final int class_pop_triangel=0x7f0200cc;
		public static final int class_select_bg=0x7f0200cd;
		public static final int class_select_tick=0x7f0200ce;
		public static final int classify_ico_fenlei_caiyi=0x7f0200cf;
		public static final int classify_ico_fenlei_jiaoxuexinde=0x7f0200d0;
		public static final int classify_ico_fenlei_ketangjilu=0x7f0200d1;
		public static final int classify_ico_fenlei_meirixiaojie=0x7f0200d2;
		public static final int classify_ico_fenlei_moren=0x7f0200d3;
		public static final int classify_ico_fenlei_shaihaoti=0x7f0200d4;
		public static final int classify_ico_fenlei_shijuandingzheng=0x7f0200d5;
		public static final int classify_ico_fenlei_tongzhi=0x7f0200d6;
		public static final int classify_ico_fenlei_youxiuzuopin=0x7f0200d7;
		public static final int classify_ico_fenlei_zhaopian=0x7f0200d8;
		public static final int classify_ico_fenlei_zuoye=0x7f0200d9;
		public static final int classify_ico_fenlei_zuoyejiangjie=0x7f0200da;
		public static final int classify_pic_banner_default=0x7f0200db;
		public static final int classlist_mutichoose_ico=0x7f0200dc;
		public static final int clock_white=0x7f0200dd;
		public static final int comm=0x7f0200de;
		public static final int comm_addtotemplate_nor=0x7f0200df;
		public static final int comm_addtotemplate_pre=0x7f0200e0;
		public static final int comm_selected=0x7f0200e1;
		public static final int comm_title=0x7f0200e2;
		public static final int comment_btn_record_play_mid_nor=0x7f0200e3;
		public static final int comment_btn_record_play_mid_pre=0x7f0200e4;
		public static final int comment_record_click=0x7f0200e5;
		public static final int contact_active_photo=0x7f0200e6;
		public static final int contact_active_photo_m=0x7f0200e7;
		public static final int contact_class_sel=0x7f0200e8;
		public static final int contact_comment_done=0x7f0200e9;
		public static final int contact_commshare_btm=0x7f0200ea;
		public static final int contact_commshare_top=0x7f0200eb;
		public static final int contact_critism=0x7f0200ec;
		public static final int contact_critism_clicked=0x7f0200ed;
		public static final int contact_evaluate_bg=0x7f0200ee;
		public static final int contact_evaluate_edit_bg=0x7f0200ef;
		public static final int contact_inactive_photo=0x7f0200f0;
		public static final int contact_inactive_photo_m=0x7f0200f1;
		public static final int contact_list_item_bg=0x7f0200f2;
		public static final int contact_list_nor=0x7f0200f3;
		public static final int contact_list_pre=0x7f0200f4;
		public static final int contact_new_comm=0x7f0200f5;
		public static final int contact_new_comm_pre=0x7f0200f6;
		public static final int contact_new_criti=0x7f0200f7;
		public static final int contact_new_criti_pre=0x7f0200f8;
		public static final int contact_new_enter=0x7f0200f9;
		public static final int contact_order=0x7f0200fa;
		public static final int contact_order_down=0x7f0200fb;
		public static final int contact_order_down_clicked=0x7f0200fc;
		public static final int contact_order_new=0x7f0200fd;
		public static final int contact_order_popover=0x7f0200fe;
		public static final int contact_order_triangel=0x7f0200ff;
		public static final int contact_order_up=0x7f020100;
		public static final int contact_order_up_clicked=0x7f020101;
		public static final int contact_popover_main=0x7f020102;
		public static final int contact_praise=0x7f020103;
		public static final int contact_praise_clicked=0x7f020104;
		public static final int contact_sort_arrorw_bg=0x7f020105;
		public static final int contact_sort_bg=0x7f020106;
		public static final int contact_sort_class_bg=0x7f020107;
		public static final int contact_sp_line=0x7f020108;
		public static final int contact_success_close_nor=0x7f020109;
		public static final int contact_success_close_pre=0x7f02010a;
		public static final int contact_success_close_selector=0x7f02010b;
		public static final int contact_success_share_bg=0x7f02010c;
		public static final int creat_arrow_bg=0x7f02010d;
		/**
		 * This is the last of 271 entries: position 270 = 0x10e, giving 0x7f02010e. Adding a field
		 * anywhere but the end of the name order breaks the position rule unless every later value
		 * moves up by one.
		 */
		public static final int created_bg=0x7f02010e;
	};

}
