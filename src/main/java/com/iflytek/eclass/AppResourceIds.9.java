package com.iflytek.eclass;

/*
 * Drawable and dimension resource identifier constants.
 */
public final class AppResourceIds {

    /**
     * Holds the drawable identifiers as compile-time constants. Because each field is a static
     * final int initialised with a literal, the Java compiler copies the number into every class
     * that reads it. Changing a value here therefore has no effect on classes compiled earlier
     * until they are recompiled as well. The same rule is why these fields can be used as case
     * labels in a switch statement.
     */
    public static final class DrawableIds {
        // Drawable resource identifiers
        public static final int thumb_purse = 2130838653;
        /**
         * The drawable identifiers run without gaps, one step apart, in the same alphabetical
         * order as the names. The first is thumb_purse at 2130838653 and the last is
         * xlistview_arrow at 2130838777. That gives 2130838777 - 2130838653 + 1 = 125 entries.
         * Code that walks this block by adding an offset to thumb_purse relies on that spacing, so
         * inserting or removing a name in the middle shifts every identifier after it.
         */
        public static final int thumb_qhost = 2130838654;
        public static final int thumb_qiang = 2130838655;
        public static final int thumb_qinqin = 2130838656;
        public static final int thumb_qioudale = 2130838657;
        public static final int thumb_qiu = 2130838658;
        public static final int thumb_quantou = 2130838659;
        public static final int thumb_rain = 2130838660;
        public static final int thumb_raindrops = 2130838661;
        public static final int thumb_ribbonheart = 2130838662;
        public static final int thumb_right = 2130838663;
        public static final int thumb_ring = 2130838664;
        public static final int thumb_rocket = 2130838665;
        public static final int thumb_rose = 2130838666;
        public static final int thumb_ruo = 2130838667;
        public static final int thumb_sad = 2130838668;
        public static final int thumb_se = 2130838669;
        public static final int thumb_sex_1 = 2130838670;
        public static final int thumb_shandian = 2130838671;
        public static final int thumb_shengli = 2130838672;
        public static final int thumb_shenma = 2130838673;
        public static final int thumb_shock = 2130838674;
        public static final int thumb_shuai = 2130838675;
        public static final int thumb_shuijiao = 2130838676;
        public static final int thumb_skull = 2130838677;
        public static final int thumb_sleepy = 2130838678;
        public static final int thumb_smile_1 = 2130838679;
        public static final int thumb_snicker = 2130838680;
        public static final int thumb_snowman = 2130838681;
        public static final int thumb_speechless = 2130838682;
        public static final int thumb_star = 2130838683;
        public static final int thumb_sun = 2130838684;
        public static final int thumb_sweat = 2130838685;
        public static final int thumb_taiyang = 2130838686;
        public static final int thumb_tears = 2130838687;
        public static final int thumb_tiao = 2130838688;
        public static final int thumb_tiaopi = 2130838689;
        public static final int thumb_tiaosheng = 2130838690;
        public static final int thumb_tiaowu = 2130838691;
        public static final int thumb_tiger = 2130838692;
        public static final int thumb_tongue = 2130838693;
        public static final int thumb_touxiao = 2130838694;
        public static final int thumb_trophy = 2130838695;
        public static final int thumb_tu = 2130838696;
        public static final int thumb_tuzi = 2130838697;
        public static final int thumb_up = 2130838698;
        public static final int thumb_victory = 2130838699;
        public static final int thumb_wabi = 2130838700;
        public static final int thumb_weiqu = 2130838701;
        public static final int thumb_weixiao = 2130838702;
        public static final int thumb_wen = 2130838703;
        public static final int thumb_whale = 2130838704;
        public static final int thumb_what = 2130838705;
        public static final int thumb_wink = 2130838706;
        public static final int thumb_woman = 2130838707;
        public static final int thumb_woshou = 2130838708;
        public static final int thumb_wrong = 2130838709;
        public static final int thumb_xia = 2130838710;
        public static final int thumb_xianwen = 2130838711;
        public static final int thumb_xigua = 2130838712;
        public static final int thumb_xinsui = 2130838713;
        public static final int thumb_xu = 2130838714;
        public static final int thumb_yellowanger = 2130838715;
        public static final int thumb_yinxian = 2130838716;
        public static final int thumb_yongbao = 2130838717;
        public static final int thumb_youhengheng = 2130838718;
        public static final int thumb_youtaiji = 2130838719;
        public static final int thumb_yueliang = 2130838720;
        public static final int thumb_yun = 2130838721;
        public static final int thumb_zaijian = 2130838722;
        public static final int thumb_zhadan = 2130838723;
        public static final int thumb_zhemo = 2130838724;
        public static final int thumb_zhuakuang = 2130838725;
        public static final int thumb_zhuanquan = 2130838726;
        public static final int thumb_zhutou = 2130838727;
        public static final int thumb_zuohengheng = 2130838728;
        public static final int thumb_zuotaiji = 2130838729;
        public static final int thumb_zuqiu = 2130838730;
        public static final int thumb_zzz = 2130838731;
        /**
         * This is where the thumb_ prefix ends and the numbering carries on. thumb_zzz is
         * 2130838731 and timeline is 2130838732, so a range check on the thumb_ entries must stop
         * at 2130838731 and not at the end of the class.
         */
        public static final int timeline = 2130838732;
        public static final int timer_clock_selector = 2130838733;
        public static final int tip_bubble = 2130838734;
        public static final int tip_ico_no_collection_b = 2130838735;
        public static final int tip_ico_no_published_b = 2130838736;
        public static final int tips1 = 2130838737;
        public static final int tips2 = 2130838738;
        public static final int tips3 = 2130838739;
        public static final int tips4 = 2130838740;
        public static final int toast_bg = 2130838741;
        public static final int toast_icon_error = 2130838742;
        public static final int toast_icon_hook = 2130838743;
        public static final int toast_icon_warning = 2130838744;
        public static final int top_button_textcolor = 2130838745;
        public static final int top_category_scroll_text_color_day = 2130838746;
        public static final int top_tab_textcolor = 2130838747;
        public static final int trans_left = 2130838748;
        public static final int trans_right = 2130838749;
        /**
         * These two names are kept exactly as they stand and sit in the alphabetical sequence like
         * any other entry. Their values follow on from trans_right (2130838749), so they are
         * 2130838750 and 2130838751.
         */
        public static final int umeng_fb_action_replay = 2130838750;
        public static final int umeng_fb_arrow_right = 2130838751;
        public static final int unselected = 2130838752;
        public static final int upload_ico_arrow = 2130838753;
        public static final int upload_ico_audio = 2130838754;
        public static final int upload_ico_close = 2130838755;
        public static final int upload_ico_pic = 2130838756;
        public static final int upload_ico_vedio = 2130838757;
        public static final int us_say = 2130838758;
        /**
         * Each base name here is followed by a _nor and a _pre variant, and every one has its own
         * identifier. Renaming one of them changes every later value in the run, because the
         * numbering is consecutive.
         */
        public static final int us_small_hand = 2130838759;
        public static final int us_small_hand_nor = 2130838760;
        public static final int us_small_hand_pre = 2130838761;
        public static final int us_small_say = 2130838762;
        public static final int us_small_say_nor = 2130838763;
        public static final int us_small_say_pre = 2130838764;
        public static final int us_small_send = 2130838765;
        public static final int us_small_send_nor = 2130838766;
        public static final int us_small_send_pre = 2130838767;
        public static final int us_small_start = 2130838768;
        public static final int us_small_start_nor = 2130838769;
        public static final int us_small_start_pre = 2130838770;
        public static final int us_start = 2130838771;
        public static final int user_default = 2130838772;
        public static final int user_default_archive_s = 2130838773;
        public static final int user_default_b = 2130838774;
        public static final int user_default_s = 2130838775;
        public static final int wechat_icon = 2130838776;
        public static final int xlistview_arrow = 2130838777;
    }

    /**
     * Holds the dimension identifiers. The same compile-time inlining rule applies as for
     * DrawableIds: a changed value only reaches other classes once they are recompiled. Unlike the
     * drawable block, these fields are listed by name and not by value. Neighbouring lines do not
     * have neighbouring identifiers. For example, add_growth_description_height is 2131230752 and
     * album_grid_item_height, on the next line, is 2131230725. Never infer one dimension
     * identifier from the position of another in this list.
     */
    public static final class DimenIds {
        // Dimension resource identifiers
        public static final int RecoedPlayerView = 2131230772;
        /**
         * Every dimension identifier in this class lies between 2131230720
         * (login_full_logo_margin) and 2131231024 (umeng_fb_spinner_padding_left). Each value must
         * stay unique, both within DimenIds and against DrawableIds. If two names share a number,
         * any lookup that goes through either name returns the same resource.
         */
        public static final int add_growth_description_height = 2131230752;
        public static final int album_grid_item_height = 2131230725;
        public static final int album_grid_item_size = 2131230726;
        public static final int album_grid_item_width = 2131230724;
        public static final int analysis_star_width = 2131230783;
        public static final int analysis_text_size = 2131230782;
        public static final int analysis_used_time_width = 2131230784;
        public static final int analysis_yesterday_nodata_height = 2131230781;
        public static final int application_fragment_left = 2131230778;
        public static final int application_fragment_left2 = 2131230779;
        public static final int archive_add_height = 2131230753;
        public static final int archive_growth_bottom_height = 2131230745;
        public static final int archive_growth_failure_height = 2131230747;
        public static final int archive_growth_failure_topheight = 2131230748;
        public static final int archive_growth_top_height = 2131230746;
        public static final int archive_lable_height = 2131230750;
        public static final int archive_perf_height = 2131230755;
        public static final int archive_perf_text_size = 2131230758;
        public static final int archive_record_left_date = 2131230859;
        /**
         * This value, 2131231018, belongs to the highest run of dimension identifiers together
         * with banner_text_max_width (2131231017), homrworkcard_picgrid_width (2131231019) and the
         * umeng_fb_ entries (2131231020 to 2131231024). In the alphabetical listing these are
         * scattered, so their closeness in value is easy to miss.
         */
        public static final int archive_record_left_date_height = 2131231018;
        public static final int archive_record_textsize_10 = 2131230853;
        public static final int archive_record_textsize_12 = 2131230854;
        public static final int archive_record_textsize_13 = 2131230855;
        /**
         * The archive_record_textsize_ entries follow their numeric suffix in value, from _10 at
         * 2131230853 to _16 at 2131230858. archive_record_left_date (2131230859) comes right after
         * them by value, even though it is listed earlier by name.
         */
        public static final int archive_record_textsize_14 = 2131230856;
        public static final int archive_record_textsize_15 = 2131230857;
        public static final int archive_record_textsize_16 = 2131230858;
        public static final int archive_test_height = 2131230749;
        public static final int archive_video_height = 2131230828;
        public static final int archive_video_width = 2131230852;
        /**
         * archive_view_textsize_12 (2131230848) and archive_view_textsize_18 (2131230850) are not
         * adjacent. The identifier between them, 2131230849, is eclass_yesterday_txt_width_40.
         */
        public static final int archive_view_textsize_12 = 2131230848;
        public static final int archive_view_textsize_18 = 2131230850;
        public static final int attach_detail_name_size = 2131230892;
        public static final int attach_detail_progress_size = 2131230895;
        public static final int attach_detail_size_size = 2131230893;
        public static final int attach_detail_tip_size = 2131230894;
        public static final int attach_list_office_size = 2131230896;
        public static final int attach_list_record_size = 2131230897;
        /**
         * The audio_N_dp entries are not numbered in the order of N. audio_3_dp is 2131230981 and
         * rises with N up to audio_18_dp at 2131230996. Then audio_35_dp is 2131230997 and
         * audio_43_dp is 2131230998. In the listing, audio_35_dp and audio_43_dp fall between the
         * others only because names are sorted as text, where "35" comes before "3_" and "43"
         * before "4_".
         */
        public static final int audio_10_dp = 2131230988;
        public static final int audio_11_dp = 2131230989;
        public static final int audio_12_dp = 2131230990;
        /**
         * audio_12_sp (2131230999) and audio_12_dp (2131230990) are separate identifiers with
         * separate values. The same holds for audio_13_sp and audio_13_dp. Swapping the suffix in
         * a caller points it at a different resource.
         */
        public static final int audio_12_sp = 2131230999;
        public static final int audio_13_dp = 2131230991;
        public static final int audio_13_sp = 2131231000;
        public static final int audio_14_dp = 2131230992;
        public static final int audio_15_dp = 2131230993;
        public static final int audio_16_dp = 2131230994;
        public static final int audio_17_dp = 2131230995;
        public static final int audio_18_dp = 2131230996;
        public static final int audio_35_dp = 2131230997;
        public static final int audio_3_dp = 2131230981;
        public static final int audio_43_dp = 2131230998;
        public static final int audio_4_dp = 2131230982;
        public static final int audio_5_dp = 2131230983;
        public static final int audio_6_dp = 2131230984;
        public static final int audio_7_dp = 2131230985;
        public static final int audio_8_dp = 2131230986;
        public static final int audio_9_dp = 2131230987;
        public static final int audio_archive_seekbar_width = 2131230978;
        public static final int audio_archive_single_width = 2131230970;
        public static final int audio_pic_height = 2131230968;
        public static final int audio_pic_seekbar_width = 2131230979;
        public static final int audio_pic_tweet_height = 2131230972;
        public static final int audio_pic_tweet_width = 2131230973;
        public static final int audio_pic_width = 2131230969;
        public static final int audio_seekbar_width = 2131230976;
        public static final int audio_single_height = 2131230965;
        public static final int audio_single_pic_height = 2131230971;
        public static final int audio_single_pic_seekbar_width = 2131230980;
        public static final int audio_single_width = 2131230966;
        public static final int audio_small_seekbar_width = 2131230977;
        public static final int audio_small_single_width = 2131230967;
        public static final int audio_text_height = 2131230974;
        public static final int audio_text_width = 2131230975;
        public static final int banner_button_text_size = 2131230729;
        public static final int banner_height_common = 2131230730;
        public static final int banner_operation_size = 2131230733;
        /**
         * At 2131231017, this value is above every other banner_ entry, which lie between
         * 2131230728 and 2131230733. Code that treats the banner_ dimensions as one contiguous
         * range would leave this one out.
         */
        public static final int banner_text_max_width = 2131231017;
        public static final int banner_text_size = 2131230728;
        public static final int bottom_button_height = 2131230732;
        public static final int bottom_button_width = 2131230731;
        public static final int btn_logout_height = 2131230928;
        public static final int btn_next_step_height = 2131230926;
        public static final int card_answer_size = 2131230913;
        public static final int card_check_size = 2131230911;
        public static final int card_comment_size = 2131230914;
        public static final int card_id_size = 2131230910;
        public static final int card_summary_size = 2131230909;
        public static final int card_text_size = 2131230908;
        public static final int card_tip_size = 2131230912;
        public static final int change_psw = 2131230936;
        public static final int choose_button_width_height = 2131230845;
        public static final int choose_list_height = 2131230780;
        public static final int class_button_width = 2131230775;
        public static final int classify_layout_height = 2131230776;
        public static final int collect_grid_pic_size = 2131230738;
        public static final int comment_content_textsize = 2131230829;
        public static final int comment_content_textsize_emoji = 2131230830;
        public static final int comment_list_divider_height = 2131230942;
        public static final int comment_list_margin_top = 2131230943;
        public static final int comment_name_textsize = 2131230831;
        public static final int comment_name_textsize14 = 2131230832;
        public static final int comment_text_line_extra = 2131230954;
        public static final int comment_time_textsize = 2131230833;
        public static final int comment_time_textsize15 = 2131230834;
        public static final int comment_voice_margin_b = 2131230948;
        public static final int comment_voice_margin_t = 2131230947;
        public static final int commit_count = 2131230915;
        public static final int common_bottom_banner_height = 2131230840;
        public static final int common_description_height = 2131230751;
        public static final int common_margin_12 = 2131230800;
        public static final int common_row_height = 2131230801;
        public static final int common_text_size_10 = 2131230799;
        public static final int common_text_size_14 = 2131230797;
        public static final int common_text_size_16 = 2131230795;
        public static final int common_text_size_18 = 2131230798;
        public static final int common_text_size_20 = 2131230796;
        public static final int contact_appraise_size = 2131230742;
        public static final int contact_archive_record_minheight = 2131230759;
        public static final int contact_class_select_size = 2131230740;
        public static final int contact_class_unselect_size = 2131230739;
        public static final int contact_evaluate_define_height = 2131230744;
        public static final int contact_paint_test_size = 2131230741;
        public static final int contact_success_dialog_height = 2131230766;
        public static final int contact_success_dialog_width = 2131230765;
        public static final int contact_test_score_height = 2131230754;
        public static final int contact_test_score_size = 2131230756;
        public static final int contact_test_textsize_12 = 2131230860;
        public static final int contact_test_textsize_14 = 2131230862;
        public static final int contact_test_textsize_16 = 2131230861;
        public static final int contact_test_top_height = 2131230757;
        public static final int contact_textpaint_test_size = 2131230743;
        public static final int detail_btn_textsize = 2131230847;
        /**
         * The number in each eclass_yesterday_txt_width_ name does not follow the order of the
         * values. _40 is 2131230849, while _34, _60 and _70 are 2131230873 to 2131230875. Only the
         * value assigned here decides which resource a caller gets.
         */
        public static final int eclass_yesterday_txt_width_34 = 2131230873;
        public static final int eclass_yesterday_txt_width_40 = 2131230849;
        public static final int eclass_yesterday_txt_width_60 = 2131230874;
        public static final int eclass_yesterday_txt_width_70 = 2131230875;
        public static final int edit_find_password_height = 2131230925;
        public static final int edit_find_password_textsize = 2131230927;
        public static final int email_text1_size = 2131230933;
        public static final int email_text2_size = 2131230934;
        public static final int email_text3_size = 2131230935;
        public static final int evaluate_list_item_size = 2131230774;
        public static final int evaluate_list_item_width = 2131230773;
        public static final int expression = 2131230771;
        public static final int fankui_paddingleft = 2131230790;
        public static final int fankui_paddingright = 2131230791;
        public static final int fankui_text_margin = 2131230789;
        public static final int feed_collected_name_size = 2131230812;
        public static final int feed_collected_time_size = 2131230813;
        public static final int feed_comment_size = 2131230818;
        public static final int feed_delete_size = 2131230817;
        public static final int feed_from_size = 2131230816;
        public static final int feed_grid_pic_size = 2131230737;
        public static final int feed_item_text_size = 2131230810;
        public static final int feed_name_size = 2131230814;
        public static final int feed_post_deadline_text_size = 2131230819;
        public static final int feed_post_notice_size = 2131230824;
        public static final int feed_post_text_size = 2131230820;
        public static final int feed_post_video_btn_margin = 2131230823;
        public static final int feed_post_video_length_size = 2131230821;
        public static final int feed_post_video_size = 2131230822;
        public static final int feed_time_size = 2131230815;
        public static final int group_task_detail_header_textsize_12 = 2131230877;
        public static final int group_task_detail_header_textsize_13 = 2131230878;
        public static final int group_task_detail_header_textsize_14 = 2131230879;
        public static final int group_task_detail_header_textsize_15 = 2131230880;
        public static final int guide_padding = 2131230958;
        public static final int header_footer_left_right_padding = 2131230962;
        public static final int header_footer_top_bottom_padding = 2131230963;
        public static final int homepage_send_length = 2131230964;
        public static final int homework_apparais_size = 2131230793;
        public static final int homework_btn_width = 2131230788;
        public static final int homework_completion_list_item_appraise_textsize = 2131230923;
        public static final int homework_completion_list_item_name_textsize = 2131230921;
        public static final int homework_completion_list_item_time_textsize = 2131230922;
        public static final int homework_completion_list_textsize = 2131230920;
        public static final int homework_difficulty_text_textsize = 2131230917;
        public static final int homework_margin_one = 2131230785;
        public static final int homework_margin_two = 2131230786;
        public static final int homework_middle_width = 2131230787;
        public static final int homework_oral_book_width = 2131230924;
        public static final int homework_quantity_text_textsize = 2131230916;
        public static final int homework_star_offset = 2131230794;
        public static final int homework_text_width = 2131230792;
        public static final int homework_time_cost_textsize = 2131230918;
        public static final int homework_title_width = 2131230891;
        /**
         * homeworkcard_picgrid_item_size, homeworkcard_picgrid_width and
         * homrworkcard_picgrid_width are three different names. The two *_width entries have
         * different values, 2131230838 and 2131231019. Each name must be used exactly as spelled,
         * because replacing one with the other changes which resource is resolved.
         */
        public static final int homeworkcard_picgrid_item_size = 2131230839;
        public static final int homeworkcard_picgrid_width = 2131230838;
        public static final int homrworkcard_picgrid_width = 2131231019;
        public static final int image_detail_save_width = 2131230811;
        public static final int indicator_corner_radius = 2131230960;
        public static final int indicator_internal_padding = 2131230961;
        public static final int indicator_right_padding = 2131230959;
        public static final int judge_button_height = 2131230844;
        public static final int judge_button_width = 2131230843;
        public static final int learning_analysis_size = 2131230876;
        public static final int learning_analysis_view_textsize_12 = 2131230868;
        public static final int learning_analysis_view_textsize_14 = 2131230869;
        public static final int learning_analysis_view_textsize_15 = 2131230870;
        public static final int learning_analysis_view_textsize_16 = 2131230871;
        public static final int learning_analysis_view_textsize_18 = 2131230872;
        public static final int like_icon_margin_top = 2131230941;
        public static final int login_bottom_button_text_size = 2131230826;
        public static final int login_edit_button_margin = 2131230723;
        public static final int login_edit_margin = 2131230722;
        public static final int login_edit_text_size = 2131230825;
        public static final int login_et_btn_height = 2131230827;
        public static final int login_full_logo_margin = 2131230720;
        public static final int login_min_logo_margin = 2131230721;
        public static final int mobile_text1_size = 2131230930;
        public static final int mobile_text2_size = 2131230931;
        public static final int mobile_text3_size = 2131230932;
        public static final int more_comment_margin_top = 2131230944;
        public static final int name_text_margin_top = 2131230938;
        public static final int operate_layout_margin_top = 2131230945;
        public static final int other_info_margin_top = 2131230946;
        public static final int page_button_height = 2131230841;
        public static final int page_button_width = 2131230842;
        public static final int pc_max_width = 2131230727;
        public static final int pic_select_area_width_height = 2131230846;
        public static final int pie_chart_no_data_textsize = 2131230919;
        public static final int publish_head_num_size = 2131230804;
        public static final int publish_head_text_size = 2131230805;
        public static final int publish_item_day_size = 2131230806;
        public static final int publish_item_delete_marginTop = 2131230809;
        public static final int publish_item_delete_size = 2131230808;
        public static final int publish_item_month_size = 2131230807;
        public static final int receiver_text_margin_t = 2131230956;
        public static final int receiver_text_padding_t = 2131230957;
        public static final int recipent_classes_width = 2131230851;
        public static final int record_layout = 2131230777;
        public static final int report_view_textsize12 = 2131230863;
        public static final int report_view_textsize14 = 2131230864;
        public static final int report_view_textsize15 = 2131230865;
        public static final int report_view_textsize18 = 2131230866;
        public static final int send_pic_grid_item_height = 2131230736;
        public static final int send_pic_grid_item_size = 2131230734;
        public static final int send_record_pic_grid_item_height = 2131230735;
        public static final int setting_about_content_size = 2131230770;
        public static final int setting_about_copy_top = 2131230767;
        public static final int setting_about_copyright_size = 2131230768;
        public static final int setting_about_distance = 2131230761;
        public static final int setting_about_item_height = 2131230762;
        public static final int setting_about_logo_height = 2131230763;
        public static final int setting_about_logo_width = 2131230764;
        public static final int setting_about_size = 2131230760;
        public static final int setting_about_version_size = 2131230769;
        public static final int setting_help_title_height = 2131230802;
        public static final int setting_help_title_width = 2131230803;
        public static final int settings_userinfo_name_textsize = 2131230929;
        public static final int span_text_main_line_extra = 2131230937;
        public static final int sub_name_text_margin_top = 2131230939;
        public static final int tag_icon_margin_top = 2131230940;
        public static final int tag_margin_top = 2131230949;
        public static final int talk_comment_height = 2131230835;
        public static final int talk_comment_img_size = 2131230837;
        public static final int talk_comment_tv_textsize = 2131230836;
        public static final int task_comment_homework_card_margin_top = 2131230953;
        public static final int task_comment_operate_layout_margin_top = 2131230952;
        public static final int task_detail_attach_size = 2131230890;
        public static final int task_detail_deadline_size = 2131230882;
        public static final int task_detail_edit_size = 2131230886;
        public static final int task_detail_from_size = 2131230884;
        public static final int task_detail_name_size = 2131230881;
        public static final int task_detail_num_size = 2131230888;
        public static final int task_detail_remark_size = 2131230889;
        public static final int task_detail_submit_size = 2131230887;
        public static final int task_detail_text_size = 2131230885;
        public static final int task_detail_time_size = 2131230883;
        public static final int task_feed_accuracy_size = 2131230904;
        public static final int task_feed_deadline_size = 2131230899;
        public static final int task_feed_delete_size = 2131230906;
        public static final int task_feed_from_size = 2131230901;
        public static final int task_feed_name_size = 2131230898;
        public static final int task_feed_other_text_size = 2131230907;
        public static final int task_feed_public_time_size = 2131230905;
        public static final int task_feed_remark_size = 2131230902;
        public static final int task_feed_text_size = 2131230903;
        public static final int task_feed_time_size = 2131230900;
        public static final int task_receiver_text_margin_t = 2131230955;
        public static final int task_sub_name_margin_t = 2131230950;
        public static final int task_submit_num_margin_t = 2131230951;
        /**
         * The umeng_fb_ dimension identifiers occupy 2131231020 to 2131231024. They are not in the
         * same order as the listing: item_height is 2131231020, item_content_size 2131231021,
         * item_time_size 2131231022, item_line_height 2131231023 and spinner_padding_left
         * 2131231024.
         */
        public static final int umeng_fb_item_content_size = 2131231021;
        public static final int umeng_fb_item_height = 2131231020;
        public static final int umeng_fb_item_line_height = 2131231023;
        public static final int umeng_fb_item_time_size = 2131231022;
        public static final int umeng_fb_spinner_padding_left = 2131231024;
        public static final int used_name_width = 2131230867;
        /**
         * The xhdpi_N_dp entries are numbered in increasing N, from xhdpi_3_dp at 2131231001 to
         * xhdpi_18_dp at 2131231016. They do not follow the text order of the listing, where
         * xhdpi_10_dp appears first but holds 2131231008. Going by value, xhdpi_N_dp equals
         * 2131230998 + N. For example, xhdpi_9_dp is 2131230998 + 9 = 2131231007.
         */
        public static final int xhdpi_10_dp = 2131231008;
        public static final int xhdpi_11_dp = 2131231009;
        public static final int xhdpi_12_dp = 2131231010;
        public static final int xhdpi_13_dp = 2131231011;
        public static final int xhdpi_14_dp = 2131231012;
        public static final int xhdpi_15_dp = 2131231013;
        public static final int xhdpi_16_dp = 2131231014;
        public static final int xhdpi_17_dp = 2131231015;
        public static final int xhdpi_18_dp = 2131231016;
        public static final int xhdpi_3_dp = 2131231001;
        public static final int xhdpi_4_dp = 2131231002;
        public static final int xhdpi_5_dp = 2131231003;
        public static final int xhdpi_6_dp = 2131231004;
        public static final int xhdpi_7_dp = 2131231005;
        public static final int xhdpi_8_dp = 2131231006;
        public static final int xhdpi_9_dp = 2131231007;
    }
}
