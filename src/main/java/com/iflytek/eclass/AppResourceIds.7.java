package com.iflytek.eclass;

/**
 * Holds only static int constants grouped in a nested class. It declares no methods and keeps no
 * state.
 */
public final class AppResourceIds {

	// Drawable resource identifiers.
	public static final class Drawable2 {
		/**
		 * All values share the upper half 0x7f02 and differ only in the low 16 bits. They rise by
		 * exactly one per line from 0x7f02010f to 0x7f0202b8 with no gap: 0x2b8 - 0x10f = 425
		 * steps, giving 426 entries. Inserting a name in the middle without shifting every later
		 * value would break this one-step run.
		 */
		public static final int created_bg_text = 0x7f02010f;//2130837775
		public static final int created_ico_homework = 0x7f020110;//2130837776
		public static final int created_ico_notice = 0x7f020111;//2130837777
		public static final int created_ico_score = 0x7f020112;//2130837778
		public static final int created_ico_share = 0x7f020113;//2130837779
		public static final int criti = 0x7f020114;//2130837780
		public static final int criti_title = 0x7f020115;//2130837781
		public static final int deadline_selector = 0x7f020116;//2130837782
		public static final int default_photo = 0x7f020117;//2130837783
		public static final int default_qq_avatar = 0x7f020118;//2130837784
		public static final int defaulticon = 0x7f020119;//2130837785
		public static final int del_icon_normal = 0x7f02011a;//2130837786
		public static final int delete_upload = 0x7f02011b;//2130837787
		public static final int details_btn_blue = 0x7f02011c;//2130837788
		public static final int details_btn_blue_nor = 0x7f02011d;//2130837789
		public static final int details_btn_blue_pre = 0x7f02011e;//2130837790
		public static final int details_pic_score1 = 0x7f02011f;//2130837791
		public static final int details_pic_score2 = 0x7f020120;//2130837792
		public static final int dialog_btn_selector = 0x7f020121;//2130837793
		public static final int dialog_loading = 0x7f020122;//2130837794
		public static final int dialog_loading_rotate = 0x7f020123;//2130837795
		public static final int dialog_mark_selector = 0x7f020124;//2130837796
		public static final int dialog_menu_normal = 0x7f020125;//2130837797
		public static final int dialog_menu_pressed = 0x7f020126;//2130837798
		public static final int dialog_menu_selector = 0x7f020127;//2130837799
        public static final int divider_dark = 0x7f020128;//2130837800
        public static final int dot_yellow = 0x7f020129;//2130837801
        public static final int dotline_gray = 0x7f02012a;//2130837802
        public static final int dotted_line_long = 0x7f02012b;//2130837803
        public static final int dotted_line_short = 0x7f02012c;//2130837804
        public static final int dtk_add = 0x7f02012d;//2130837805
        public static final int edit_close = 0x7f02012e;//2130837806
        public static final int edit_close_none = 0x7f02012f;//2130837807
        public static final int edit_close_normal = 0x7f020130;//2130837808
        public static final int edit_close_press = 0x7f020131;//2130837809
        public static final int edit_del = 0x7f020132;//2130837810
        public static final int edit_del_normal = 0x7f020133;//2130837811
        public static final int edit_del_press = 0x7f020134;//2130837812
        public static final int edit_tag = 0x7f020135;//2130837813
        /**
         * Entries follow plain character order of the names, where digits sort before letters.
         * That is why emoji_0039 (0x7f02013f) comes right before emoji_1f319 (0x7f020140), and
         * emoji_1f6be comes before emoji_2611.
         */
        public static final int emoji_0030 = 0x7f020136;//2130837814
        public static final int emoji_0031 = 0x7f020137;//2130837815
        public static final int emoji_0032 = 0x7f020138;//2130837816
        public static final int emoji_0033 = 0x7f020139;//2130837817
        public static final int emoji_0034 = 0x7f02013a;//2130837818
        public static final int emoji_0035 = 0x7f02013b;//2130837819
        public static final int emoji_0036 = 0x7f02013c;//2130837820
        public static final int emoji_0037 = 0x7f02013d;//2130837821
        public static final int emoji_0038 = 0x7f02013e;//2130837822
        public static final int emoji_0039 = 0x7f02013f;//2130837823
        public static final int emoji_1f319 = 0x7f020140;//2130837824
        public static final int emoji_1f339 = 0x7f020141;//2130837825
        public static final int emoji_1f33a = 0x7f020142;//2130837826
        public static final int emoji_1f340 = 0x7f020143;//2130837827
        public static final int emoji_1f381 = 0x7f020144;//2130837828
        public static final int emoji_1f382 = 0x7f020145;//2130837829
        public static final int emoji_1f383 = 0x7f020146;//2130837830
        public static final int emoji_1f384 = 0x7f020147;//2130837831
        public static final int emoji_1f385 = 0x7f020148;//2130837832
        public static final int emoji_1f386 = 0x7f020149;//2130837833
        public static final int emoji_1f389 = 0x7f02014a;//2130837834
        public static final int emoji_1f393 = 0x7f02014b;//2130837835
        public static final int emoji_1f3a4 = 0x7f02014c;//2130837836
        public static final int emoji_1f3ae = 0x7f02014d;//2130837837
        public static final int emoji_1f3af = 0x7f02014e;//2130837838
        public static final int emoji_1f3c0 = 0x7f02014f;//2130837839
        public static final int emoji_1f3c3 = 0x7f020150;//2130837840
        public static final int emoji_1f3c6 = 0x7f020151;//2130837841
        public static final int emoji_1f3ca = 0x7f020152;//2130837842
        public static final int emoji_1f3e0 = 0x7f020153;//2130837843
        public static final int emoji_1f405 = 0x7f020154;//2130837844
        public static final int emoji_1f409 = 0x7f020155;//2130837845
        public static final int emoji_1f40e = 0x7f020156;//2130837846
        public static final int emoji_1f40f = 0x7f020157;//2130837847
        public static final int emoji_1f419 = 0x7f020158;//2130837848
        public static final int emoji_1f41b = 0x7f020159;//2130837849
        public static final int emoji_1f41d = 0x7f02015a;//2130837850
        public static final int emoji_1f41e = 0x7f02015b;//2130837851
        public static final int emoji_1f41f = 0x7f02015c;//2130837852
        public static final int emoji_1f420 = 0x7f02015d;//2130837853
        public static final int emoji_1f422 = 0x7f02015e;//2130837854
        public static final int emoji_1f42d = 0x7f02015f;//2130837855
        public static final int emoji_1f42e = 0x7f020160;//2130837856
        public static final int emoji_1f42f = 0x7f020161;//2130837857
        public static final int emoji_1f433 = 0x7f020162;//2130837858
        public static final int emoji_1f434 = 0x7f020163;//2130837859
        public static final int emoji_1f435 = 0x7f020164;//2130837860
        public static final int emoji_1f437 = 0x7f020165;//2130837861
        public static final int emoji_1f43a = 0x7f020166;//2130837862
        public static final int emoji_1f43b = 0x7f020167;//2130837863
        public static final int emoji_1f43c = 0x7f020168;//2130837864
        public static final int emoji_1f440 = 0x7f020169;//2130837865
        public static final int emoji_1f446 = 0x7f02016a;//2130837866
        public static final int emoji_1f447 = 0x7f02016b;//2130837867
        public static final int emoji_1f448 = 0x7f02016c;//2130837868
        public static final int emoji_1f449 = 0x7f02016d;//2130837869
        public static final int emoji_1f44a = 0x7f02016e;//2130837870
        public static final int emoji_1f44b = 0x7f02016f;//2130837871
        public static final int emoji_1f44c = 0x7f020170;//2130837872
        public static final int emoji_1f44d = 0x7f020171;//2130837873
        public static final int emoji_1f44e = 0x7f020172;//2130837874
        public static final int emoji_1f44f = 0x7f020173;//2130837875
        public static final int emoji_1f450 = 0x7f020174;//2130837876
        public static final int emoji_1f466 = 0x7f020175;//2130837877
        public static final int emoji_1f467 = 0x7f020176;//2130837878
        public static final int emoji_1f468 = 0x7f020177;//2130837879
        public static final int emoji_1f469 = 0x7f020178;//2130837880
        public static final int emoji_1f46a = 0x7f020179;//2130837881
        public static final int emoji_1f46e = 0x7f02017a;//2130837882
        public static final int emoji_1f474 = 0x7f02017b;//2130837883
        public static final int emoji_1f475 = 0x7f02017c;//2130837884
        public static final int emoji_1f47f = 0x7f02017d;//2130837885
        public static final int emoji_1f499 = 0x7f02017e;//2130837886
        public static final int emoji_1f49a = 0x7f02017f;//2130837887
        public static final int emoji_1f49b = 0x7f020180;//2130837888
        public static final int emoji_1f49c = 0x7f020181;//2130837889
        public static final int emoji_1f4a3 = 0x7f020182;//2130837890
        public static final int emoji_1f4a6 = 0x7f020183;//2130837891
        public static final int emoji_1f4aa = 0x7f020184;//2130837892
        public static final int emoji_1f4af = 0x7f020185;//2130837893
        public static final int emoji_1f4cd = 0x7f020186;//2130837894
        public static final int emoji_1f4de = 0x7f020187;//2130837895
        public static final int emoji_1f4e2 = 0x7f020188;//2130837896
        public static final int emoji_1f4f1 = 0x7f020189;//2130837897
        public static final int emoji_1f518 = 0x7f02018a;//2130837898
        public static final int emoji_1f51f = 0x7f02018b;//2130837899
        public static final int emoji_1f525 = 0x7f02018c;//2130837900
        public static final int emoji_1f55a = 0x7f02018d;//2130837901
        public static final int emoji_1f600 = 0x7f02018e;//2130837902
        public static final int emoji_1f601 = 0x7f02018f;//2130837903
        public static final int emoji_1f602 = 0x7f020190;//2130837904
        public static final int emoji_1f603 = 0x7f020191;//2130837905
        public static final int emoji_1f604 = 0x7f020192;//2130837906
        public static final int emoji_1f605 = 0x7f020193;//2130837907
        public static final int emoji_1f606 = 0x7f020194;//2130837908
        public static final int emoji_1f609 = 0x7f020195;//2130837909
        public static final int emoji_1f60a = 0x7f020196;//2130837910
        public static final int emoji_1f60b = 0x7f020197;//2130837911
        public static final int emoji_1f60c = 0x7f020198;//2130837912
        public static final int emoji_1f60d = 0x7f020199;//2130837913
        public static final int emoji_1f60f = 0x7f02019a;//2130837914
        public static final int emoji_1f612 = 0x7f02019b;//2130837915
        public static final int emoji_1f613 = 0x7f02019c;//2130837916
        public static final int emoji_1f61c = 0x7f02019d;//2130837917
        public static final int emoji_1f61d = 0x7f02019e;//2130837918
        public static final int emoji_1f61e = 0x7f02019f;//2130837919
        public static final int emoji_1f61f = 0x7f0201a0;//2130837920
        public static final int emoji_1f620 = 0x7f0201a1;//2130837921
        public static final int emoji_1f621 = 0x7f0201a2;//2130837922
        public static final int emoji_1f622 = 0x7f0201a3;//2130837923
        public static final int emoji_1f624 = 0x7f0201a4;//2130837924
        public static final int emoji_1f628 = 0x7f0201a5;//2130837925
        public static final int emoji_1f629 = 0x7f0201a6;//2130837926
        public static final int emoji_1f62a = 0x7f0201a7;//2130837927
        public static final int emoji_1f62d = 0x7f0201a8;//2130837928
        public static final int emoji_1f630 = 0x7f0201a9;//2130837929
        public static final int emoji_1f631 = 0x7f0201aa;//2130837930
        public static final int emoji_1f632 = 0x7f0201ab;//2130837931
        public static final int emoji_1f634 = 0x7f0201ac;//2130837932
        public static final int emoji_1f635 = 0x7f0201ad;//2130837933
        public static final int emoji_1f637 = 0x7f0201ae;//2130837934
        public static final int emoji_1f64b = 0x7f0201af;//2130837935
        public static final int emoji_1f64c = 0x7f0201b0;//2130837936
        public static final int emoji_1f64f = 0x7f0201b1;//2130837937
        public static final int emoji_1f683 = 0x7f0201b2;//2130837938
        public static final int emoji_1f684 = 0x7f0201b3;//2130837939
        public static final int emoji_1f6b2 = 0x7f0201b4;//2130837940
        public static final int emoji_1f6be = 0x7f0201b5;//2130837941
        public static final int emoji_2611 = 0x7f0201b6;//2130837942
        public static final int emoji_261d = 0x7f0201b7;//2130837943
        public static final int emoji_270a = 0x7f0201b8;//2130837944
        public static final int emoji_270b = 0x7f0201b9;//2130837945
        public static final int emoji_270c = 0x7f0201ba;//2130837946
        public static final int emoji_2714 = 0x7f0201bb;//2130837947
        public static final int emoji_274c = 0x7f0201bc;//2130837948
        public static final int emoji_2753 = 0x7f0201bd;//2130837949
        public static final int emoji_2757 = 0x7f0201be;//2130837950
        public static final int emoji_2764 = 0x7f0201bf;//2130837951
        public static final int emoji_2b50 = 0x7f0201c0;//2130837952
        public static final int emoji_2b55 = 0x7f0201c1;//2130837953
        /**
         * evaluat_comm_selected sorts ahead of evaluate_comm_pre because '_' comes before 'e' in
         * character order. So it takes the lower value, 0x7f0201c2.
         */
        public static final int evaluat_comm_selected = 0x7f0201c2;//2130837954
        public static final int evaluate_comm_pre = 0x7f0201c3;//2130837955
        public static final int evaluate_criti_pre = 0x7f0201c4;//2130837956
        public static final int evaluate_define_content_bg = 0x7f0201c5;//2130837957
        public static final int evaluate_define_select = 0x7f0201c6;//2130837958
        public static final int evaluate_define_unselect = 0x7f0201c7;//2130837959
        public static final int evaluate_defined_bg = 0x7f0201c8;//2130837960
        public static final int evaluate_defined_edit_bg = 0x7f0201c9;//2130837961
        public static final int evaluate_edit = 0x7f0201ca;//2130837962
        public static final int evaluate_item_chose_bg = 0x7f0201cb;//2130837963
        public static final int evaluate_item_edit_chose_bg = 0x7f0201cc;//2130837964
        public static final int evaluate_item_edit_unchose_bg = 0x7f0201cd;//2130837965
        public static final int evaluate_item_unchose_bg = 0x7f0201ce;//2130837966
        public static final int evaluate_sure_cancel_bg = 0x7f0201cf;//2130837967
        public static final int face_delete_select = 0x7f0201d0;//2130837968
        /**
         * A shorter name that is a prefix of longer ones sorts first. feed_collection is
         * 0x7f0201d1, and feed_collection_normal, _outfront and _press follow at 0x7f0201d2 to
         * 0x7f0201d4.
         */
        public static final int feed_collection = 0x7f0201d1;//2130837969
        public static final int feed_collection_normal = 0x7f0201d2;//2130837970
        public static final int feed_collection_outfront = 0x7f0201d3;//2130837971
        public static final int feed_collection_press = 0x7f0201d4;//2130837972
        public static final int feed_color_change_click = 0x7f0201d5;//2130837973
        public static final int feed_comment_arrow = 0x7f0201d6;//2130837974
        public static final int feed_comments = 0x7f0201d7;//2130837975
        public static final int feed_comments_outfront = 0x7f0201d8;//2130837976
        public static final int feed_commets_nor = 0x7f0201d9;//2130837977
        public static final int feed_commets_pre = 0x7f0201da;//2130837978
        public static final int feed_deadline = 0x7f0201db;//2130837979
        public static final int feed_detail_add_record = 0x7f0201dc;//2130837980
        public static final int feed_detail_cancel_record = 0x7f0201dd;//2130837981
        public static final int feed_play = 0x7f0201de;//2130837982
        public static final int feed_post_arrow = 0x7f0201df;//2130837983
        public static final int feed_post_border = 0x7f0201e0;//2130837984
        public static final int feed_sepline = 0x7f0201e1;//2130837985
        public static final int feed_tag_bg = 0x7f0201e2;//2130837986
        public static final int feed_tag_bg_clicked = 0x7f0201e3;//2130837987
        public static final int feed_tag_defined_bg = 0x7f0201e4;//2130837988
        public static final int feed_zan = 0x7f0201e5;//2130837989
        public static final int feed_zan_normal = 0x7f0201e6;//2130837990
        public static final int feed_zan_outfront = 0x7f0201e7;//2130837991
        public static final int feed_zan_press = 0x7f0201e8;//2130837992
        public static final int getfailure = 0x7f0201e9;//2130837993
        public static final int group_bg_audio = 0x7f0201ea;//2130837994
        public static final int group_bg_btn_outline = 0x7f0201eb;//2130837995
        public static final int group_btn_audio = 0x7f0201ec;//2130837996
        public static final int group_btn_audio_pause_m = 0x7f0201ed;//2130837997
        public static final int group_btn_audio_pause_pre_m = 0x7f0201ee;//2130837998
        public static final int group_btn_audio_pause_pre_s = 0x7f0201ef;//2130837999
        public static final int group_btn_audio_pause_s = 0x7f0201f0;//2130838000
        public static final int group_btn_audio_play_m = 0x7f0201f1;//2130838001
        public static final int group_btn_audio_play_nor_m = 0x7f0201f2;//2130838002
        public static final int group_btn_audio_play_pre_m = 0x7f0201f3;//2130838003
        public static final int group_btn_audio_play_pre_s = 0x7f0201f4;//2130838004
        public static final int group_btn_audio_play_s = 0x7f0201f5;//2130838005
        public static final int group_btn_blue_pre = 0x7f0201f6;//2130838006
        public static final int group_btn_sound_nor = 0x7f0201f7;//2130838007
        public static final int group_btn_sound_pre = 0x7f0201f8;//2130838008
        public static final int group_btn_vedio = 0x7f0201f9;//2130838009
        public static final int group_btn_vedio_loading_s = 0x7f0201fa;//2130838010
        public static final int group_btn_vedio_pause_b = 0x7f0201fb;//2130838011
        public static final int group_btn_vedio_pause_pre_b = 0x7f0201fc;//2130838012
        public static final int group_btn_vedio_play_b = 0x7f0201fd;//2130838013
        public static final int group_btn_vedio_play_pre_b = 0x7f0201fe;//2130838014
        public static final int group_bubble_gray = 0x7f0201ff;//2130838015
        /**
         * The low part carries from 0x1ff to 0x200 here with no skip. In decimal that is
         * 2130838015 to 2130838016, which is 2130837504 + 512.
         */
        public static final int group_classify_to_click = 0x7f020200;//2130838016
        public static final int group_classifyte_tittle_click = 0x7f020201;//2130838017
        public static final int group_click_in_detail = 0x7f020202;//2130838018
        public static final int group_click_remark = 0x7f020203;//2130838019
        public static final int group_click_with_down_handle = 0x7f020204;//2130838020
        public static final int group_click_with_grayback = 0x7f020205;//2130838021
        public static final int group_click_with_whiteback = 0x7f020206;//2130838022
        public static final int group_detail_cancelrecord_nor = 0x7f020207;//2130838023
        public static final int group_detail_cancelrecord_pre = 0x7f020208;//2130838024
        public static final int group_detail_growrecord_nor = 0x7f020209;//2130838025
        public static final int group_detail_growrecord_pre = 0x7f02020a;//2130838026
        public static final int group_detail_ico_more = 0x7f02020b;//2130838027
        public static final int group_detail_send_txt = 0x7f02020c;//2130838028
        public static final int group_feed_copy_content_menu_background = 0x7f02020d;//2130838029
        public static final int group_ico_add_nor = 0x7f02020e;//2130838030
        public static final int group_ico_add_pre = 0x7f02020f;//2130838031
        public static final int group_ico_collect_nor = 0x7f020210;//2130838032
        public static final int group_ico_collect_pre = 0x7f020211;//2130838033
        public static final int group_ico_comments_nor = 0x7f020212;//2130838034
        public static final int group_ico_comments_pre = 0x7f020213;//2130838035
        public static final int group_ico_complete = 0x7f020214;//2130838036
        public static final int group_ico_file_documents = 0x7f020215;//2130838037
        public static final int group_ico_file_homework = 0x7f020216;//2130838038
        public static final int group_ico_file_ppt = 0x7f020217;//2130838039
        public static final int group_ico_file_word = 0x7f020218;//2130838040
        public static final int group_ico_minus_pre = 0x7f020219;//2130838041
        public static final int group_ico_more_white = 0x7f02021a;//2130838042
        public static final int group_ico_packup_white = 0x7f02021b;//2130838043
        public static final int group_ico_praised = 0x7f02021c;//2130838044
        public static final int group_ico_speak_one = 0x7f02021d;//2130838045
        public static final int group_ico_speak_three = 0x7f02021e;//2130838046
        public static final int group_ico_speak_two = 0x7f02021f;//2130838047
        public static final int group_ico_tag = 0x7f020220;//2130838048
        public static final int group_ico_tag_teacher = 0x7f020221;//2130838049
        public static final int group_ico_teacher = 0x7f020222;//2130838050
        public static final int group_ico_triangle = 0x7f020223;//2130838051
        public static final int group_ico_visible = 0x7f020224;//2130838052
        public static final int group_ico_zan_nor = 0x7f020225;//2130838053
        public static final int group_ico_zan_pre = 0x7f020226;//2130838054
        /**
         * group_icon_ names follow group_ico_ names because '_' sorts before 'n'.
         * group_ico_zan_pre is 0x7f020226, and group_icon_attachment takes the next value,
         * 0x7f020227.
         */
        public static final int group_icon_attachment = 0x7f020227;//2130838055
        public static final int group_icon_audio_list = 0x7f020228;//2130838056
        public static final int group_icon_homework = 0x7f020229;//2130838057
        public static final int group_icon_video_list = 0x7f02022a;//2130838058
        public static final int group_label_nor = 0x7f02022b;//2130838059
        public static final int group_label_pre = 0x7f02022c;//2130838060
        public static final int group_shadow_down = 0x7f02022d;//2130838061
        public static final int group_shadow_up = 0x7f02022e;//2130838062
        public static final int group_slider_m = 0x7f02022f;//2130838063
        public static final int group_slider_s = 0x7f020230;//2130838064
        public static final int group_tag_click = 0x7f020231;//2130838065
        public static final int group_task_remark = 0x7f020232;//2130838066
        public static final int group_title_tag_checked_bg_left = 0x7f020233;//2130838067
        public static final int group_title_tag_checked_bg_right = 0x7f020234;//2130838068
        public static final int group_title_tag_left_bg = 0x7f020235;//2130838069
        public static final int group_title_tag_normal_bg_left = 0x7f020236;//2130838070
        public static final int group_title_tag_normal_bg_right = 0x7f020237;//2130838071
        public static final int group_title_tag_right_bg = 0x7f020238;//2130838072
        public static final int group_title_tag_text_color = 0x7f020239;//2130838073
        public static final int group_user_default = 0x7f02023a;//2130838074
        public static final int hanzi_play = 0x7f02023b;//2130838075
        public static final int holder_bg = 0x7f02023c;//2130838076
        public static final int home_bg_user = 0x7f02023d;//2130838077
        public static final int homepage_head_message = 0x7f02023e;//2130838078
        public static final int homepage_head_setup = 0x7f02023f;//2130838079
        public static final int homepage_head_setup_normal = 0x7f020240;//2130838080
        public static final int homepage_head_setup_press = 0x7f020241;//2130838081
        public static final int homepage_tab_archive = 0x7f020242;//2130838082
        public static final int homepage_tab_archive_normal = 0x7f020243;//2130838083
        public static final int homepage_tab_archive_press = 0x7f020244;//2130838084
        public static final int homepage_tab_class = 0x7f020245;//2130838085
        public static final int homepage_tab_class_normal = 0x7f020246;//2130838086
        public static final int homepage_tab_class_press = 0x7f020247;//2130838087
        public static final int homepage_tab_classification = 0x7f020248;//2130838088
        public static final int homepage_tab_classification_normal = 0x7f020249;//2130838089
        public static final int homepage_tab_classification_press = 0x7f02024a;//2130838090
        public static final int homepage_tab_more = 0x7f02024b;//2130838091
        public static final int homepage_tab_more_normal = 0x7f02024c;//2130838092
        public static final int homepage_tab_more_press = 0x7f02024d;//2130838093
        public static final int homepage_tab_plus_back = 0x7f02024e;//2130838094
        public static final int homepage_tab_roster = 0x7f02024f;//2130838095
        public static final int homepage_tab_roster_normal = 0x7f020250;//2130838096
        public static final int homepage_tab_roster_press = 0x7f020251;//2130838097
        public static final int homepage_tab_textcolor = 0x7f020252;//2130838098
        public static final int homepage_top_tableft = 0x7f020253;//2130838099
        public static final int homepage_top_tableft_normal = 0x7f020254;//2130838100
        public static final int homepage_top_tableft_press = 0x7f020255;//2130838101
        public static final int homepage_top_tabright = 0x7f020256;//2130838102
        public static final int homepage_top_tabright_normal = 0x7f020257;//2130838103
        public static final int homepage_top_tabright_press = 0x7f020258;//2130838104
        public static final int homework_analysis_detail_arrow_gray_down = 0x7f020259;//2130838105
        public static final int homework_analysis_detail_bg = 0x7f02025a;//2130838106
        public static final int homework_analysis_detail_bg_card_interface = 0x7f02025b;//2130838107
        public static final int homework_analysis_detail_bg_card_middle = 0x7f02025c;//2130838108
        public static final int homework_analysis_detail_bg_card_top = 0x7f02025d;//2130838109
        public static final int homework_analysis_detail_bg_time_gray = 0x7f02025e;//2130838110
        public static final int homework_analysis_detail_dividing_line = 0x7f02025f;//2130838111
        public static final int homework_analysis_detail_dotline_gray = 0x7f020260;//2130838112
        public static final int homework_analysis_detail_ico_circle_blue = 0x7f020261;//2130838113
        public static final int homework_analysis_detail_ico_circle_green = 0x7f020262;//2130838114
        public static final int homework_analysis_detail_ico_circle_red = 0x7f020263;//2130838115
        public static final int homework_analysis_detail_ico_circle_yellow = 0x7f020264;//2130838116
        public static final int homework_analysis_detail_ico_people = 0x7f020265;//2130838117
        public static final int homework_analysis_ico = 0x7f020266;//2130838118
        public static final int homework_card_item_button = 0x7f020267;//2130838119
        public static final int homework_card_item_normal = 0x7f020268;//2130838120
        public static final int homework_card_item_selected = 0x7f020269;//2130838121
        public static final int homework_card_summary = 0x7f02026a;//2130838122
        public static final int homework_card_summary_normal = 0x7f02026b;//2130838123
        public static final int homework_card_summary_pressed = 0x7f02026c;//2130838124
        public static final int homework_card_summary_textcolor = 0x7f02026d;//2130838125
        public static final int homework_choose_item_right_green = 0x7f02026e;//2130838126
        public static final int homework_commit_already = 0x7f02026f;//2130838127
        public static final int homework_commit_nor = 0x7f020270;//2130838128
        public static final int homework_commit_pre = 0x7f020271;//2130838129
        public static final int homework_finish_time_alarm = 0x7f020272;//2130838130
        public static final int homework_finish_time_bg = 0x7f020273;//2130838131
        public static final int homework_hard_bg_green = 0x7f020274;//2130838132
        public static final int homework_hard_star_gray = 0x7f020275;//2130838133
        public static final int homework_hard_star_yellow = 0x7f020276;//2130838134
        public static final int homework_ico_correcttick = 0x7f020277;//2130838135
        public static final int homework_lib_analysis_indicator_circle_bg = 0x7f020278;//2130838136
        public static final int homework_online_commit_selector = 0x7f020279;//2130838137
        public static final int homework_online_nor = 0x7f02027a;//2130838138
        public static final int homework_online_pre = 0x7f02027b;//2130838139
        public static final int homework_oral_vc_btm = 0x7f02027c;//2130838140
        public static final int homework_oral_vc_top = 0x7f02027d;//2130838141
        public static final int homework_record_play_selector = 0x7f02027e;//2130838142
        /**
         * homeworklist_ entries follow all homework_ entries because '_' sorts before 'l'. The run
         * continues at 0x7f02027f right after homework_record_play_selector at 0x7f02027e.
         */
        public static final int homeworklist_img_bg = 0x7f02027f;//2130838143
        public static final int homeworklist_img_dateline = 0x7f020280;//2130838144
        public static final int homeworklist_img_dateline_left = 0x7f020281;//2130838145
        public static final int homeworklist_img_dateline_right = 0x7f020282;//2130838146
        public static final int homeworklist_img_sepline = 0x7f020283;//2130838147
        /**
         * ic_ names come before ico_ names because '_' sorts before 'o'. The ic_ group spans
         * 0x7f020284 to 0x7f02028b, and ico_camera starts at 0x7f02028c.
         */
        public static final int ic_arrow = 0x7f020284;//2130838148
        public static final int ic_hook = 0x7f020285;//2130838149
        public static final int ic_hook_gray = 0x7f020286;//2130838150
        public static final int ic_hook_gray_t = 0x7f020287;//2130838151
        public static final int ic_launcher = 0x7f020288;//2130838152
        public static final int ic_selected = 0x7f020289;//2130838153
        public static final int ic_tomy_blue = 0x7f02028a;//2130838154
        public static final int ic_tomy_white = 0x7f02028b;//2130838155
        public static final int ico_camera = 0x7f02028c;//2130838156
        public static final int ico_clock_nor = 0x7f02028d;//2130838157
        public static final int ico_clock_pre = 0x7f02028e;//2130838158
        public static final int ico_close_nor = 0x7f02028f;//2130838159
        public static final int ico_close_nor_gray = 0x7f020290;//2130838160
        public static final int ico_close_pre = 0x7f020291;//2130838161
        public static final int ico_close_pre_red = 0x7f020292;//2130838162
        public static final int ico_collection_bar = 0x7f020293;//2130838163
        public static final int ico_commets_bar = 0x7f020294;//2130838164
        public static final int ico_commets_green = 0x7f020295;//2130838165
        public static final int ico_deadline = 0x7f020296;//2130838166
        public static final int ico_deadline_red = 0x7f020297;//2130838167
        public static final int ico_fail = 0x7f020298;//2130838168
        public static final int ico_homework_good = 0x7f020299;//2130838169
        public static final int ico_icw_b = 0x7f02029a;//2130838170
        public static final int ico_logo_48 = 0x7f02029b;//2130838171
        public static final int ico_message_arrow = 0x7f02029c;//2130838172
        public static final int ico_message_dis = 0x7f02029d;//2130838173
        public static final int ico_message_nor = 0x7f02029e;//2130838174
        public static final int ico_message_pre = 0x7f02029f;//2130838175
        public static final int ico_message_selected = 0x7f0202a0;//2130838176
        public static final int ico_message_selector = 0x7f0202a1;//2130838177
        public static final int ico_more = 0x7f0202a2;//2130838178
        public static final int ico_notest = 0x7f0202a3;//2130838179
        public static final int ico_packup = 0x7f0202a4;//2130838180
        public static final int ico_pic_dis = 0x7f0202a5;//2130838181
        public static final int ico_pic_nor = 0x7f0202a6;//2130838182
        public static final int ico_pic_pre = 0x7f0202a7;//2130838183
        public static final int ico_pic_selector = 0x7f0202a8;//2130838184
        public static final int ico_play = 0x7f0202a9;//2130838185
        public static final int ico_plus = 0x7f0202aa;//2130838186
        public static final int ico_ppt_b = 0x7f0202ab;//2130838187
        public static final int ico_record_dis = 0x7f0202ac;//2130838188
        public static final int ico_record_nor = 0x7f0202ad;//2130838189
        public static final int ico_record_pre = 0x7f0202ae;//2130838190
        public static final int ico_recorder_dis = 0x7f0202af;//2130838191
        public static final int ico_recorder_nor = 0x7f0202b0;//2130838192
        public static final int ico_recorder_pre = 0x7f0202b1;//2130838193
        public static final int ico_recorder_selector = 0x7f0202b2;//2130838194
        public static final int ico_reddot = 0x7f0202b3;//2130838195
        public static final int ico_refresh_down = 0x7f0202b4;//2130838196
        public static final int ico_refresh_up = 0x7f0202b5;//2130838197
        public static final int ico_require = 0x7f0202b6;//2130838198
        public static final int ico_scan = 0x7f0202b7;//2130838199
        /**
         * This is the highest value in the class: 0x7f0202b8, or 2130837504 + 696 = 2130838200. It
         * is positive and well below Integer.MAX_VALUE (2147483647), so every value here fits in
         * an int without sign issues. An entry appended after ico_share in name order keeps the
         * one-step run only if it takes 0x7f0202b9.
         */
        public static final int ico_share = 0x7f0202b8;//2130838200
    }
}
