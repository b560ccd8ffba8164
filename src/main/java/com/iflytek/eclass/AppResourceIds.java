/*
 * Holds the numeric identifiers of the program's resources as static final fields. The fields are
 * grouped into nested classes by kind: styleables, styles, strings, menus, layouts, view ids,
 * drawables, dimensions, animations, arrays, attributes and colors. No method runs here, so
 * callers read the fields and pass the numbers on. The groups are linked in one place: each int[]
 * in Styleable lists attribute numbers that also appear in AttrRes, and each Styleable index
 * constant picks a position in one of those arrays. Drawable numbers run on from Drawable2 into
 * DrawableIds, and Id writes one number range partly in decimal and partly in hex.
 */
package com.iflytek.eclass;

/**
 * Resource IDs of the app, grouped by resource type.
 */
/** 资源ID */
/**
 * Resource identifiers for layouts and views.
 */
/**
 * Holds integer identifier constants grouped in the nested Id class. Every field is a static final
 * int with a literal value, so Java copies the number into each class that reads it at compile
 * time. If a value here changes, every class that uses it must be recompiled too, or it keeps
 * using the old number.
 */
// Excerpt: this file shows part of the class AppResourceIds. It holds the resource
// identifier constants for the Id and Drawable2 groups.
/*
 * Drawable and dimension resource identifier constants.
 */
public  final class AppResourceIds {
    /**
     * Each int[] here lists attribute numbers, and each int constant named Prefix_attr is the
     * position of attr inside the array named Prefix. For example, Emojicon_emojiconTextLength = 2
     * selects Emojicon[2] = 2130771978, which is AttrRes.emojiconTextLength. Apart from the first
     * three entries of HorizontalListView, every array entry equals an AttrRes value, and the
     * arrays together hold all 40 AttrRes values once each. The index constants are copied into
     * callers at compile time but the arrays are not, so reordering an array without recompiling
     * its readers makes an old index land on a neighbouring attribute.
     */
    public static final class Styleable {
        /**
         * Position 0 of the one-element AdaptiveScrollViewStyleable array, which holds 2130772007,
         * the value of AttrRes.maxHeight. Any index above 0 would throw
         * ArrayIndexOutOfBoundsException on that array.
         */
        public static final int AdaptiveScrollViewStyleable_maxHeight = 0;

        /**
         * Position 0 of ArchiveHeadView, whose single entry 2130772004 is the value of
         * AttrRes.archiveType.
         */
        public static final int ArchiveHeadView_archiveType = 0;
        /**
         * Position 0 of CircleImageView, which holds 2130772005 (AttrRes.border_width). The width
         * comes first because its number is one lower than the color's.
         */
        public static final int CircleImageView_border_width = 0;
        /**
         * Position 1 of CircleImageView, which holds 2130772006, the value of
         * AttrRes.border_color. The array has two entries, so 1 is its last valid index.
         */
        public static final int CircleImageView_border_color = 1;
        /**
         * Position 0 of the one-element CommonAttachView array, whose entry 2130771981 is
         * AttrRes.attachLayoutType.
         */
        public static final int CommonAttachView_attachLayoutType = 0;
        /**
         * Emojicon index 0 reads 2130771976, the value of AttrRes.emojiconSize. The four Emojicon
         * indexes 0 to 3 map to four consecutive numbers, so index i reads 2130771976 + i.
         */
        public static final int Emojicon_emojiconSize = 0;
        /**
         * Index 1 reads Emojicon[1] = 2130771977, which is AttrRes.emojiconTextStart. It comes
         * before the text length by number, even though AttrRes declares emojiconTextLength first.
         */
        public static final int Emojicon_emojiconTextStart = 1;
        /**
         * Index 2 reads Emojicon[2] = 2130771978, the value of AttrRes.emojiconTextLength.
         */
        public static final int Emojicon_emojiconTextLength = 2;
        /**
         * Index 3 is the last valid Emojicon position and reads 2130771979, the value of
         * AttrRes.emojiconUseSystemDefault.
         */
        public static final int Emojicon_emojiconUseSystemDefault = 3;
        /**
         * Unlike the int constants, the int[] fields are not compile-time constants. They are
         * built when Styleable is initialised, and every reader gets the same array object. final
         * fixes only the reference, so a write to an element would be seen by every later reader.
         * The elements must stay unchanged for the index constants to keep selecting the attribute
         * their names give.
         */
        public static final int[] AdaptiveScrollViewStyleable = { 2130772007 };
        /**
         * One entry, 2130772004, equal to AttrRes.archiveType and read through
         * ArchiveHeadView_archiveType = 0.
         */
        public static final int[] ArchiveHeadView = { 2130772004 };
        /**
         * Two entries in ascending order, 2130772005 then 2130772006, matching
         * CircleImageView_border_width = 0 and CircleImageView_border_color = 1.
         */
        public static final int[] CircleImageView = { 2130772005, 2130772006 };
        /**
         * One entry, 2130771981, equal to AttrRes.attachLayoutType and read through
         * CommonAttachView_attachLayoutType = 0.
         */
        public static final int[] CommonAttachView = { 2130771981 };
        /**
         * Four consecutive numbers from 2130771976 to 2130771979, in the same order as the
         * Emojicon_ index constants 0 to 3.
         */
        public static final int[] Emojicon = { 2130771976, 2130771977,
                2130771978, 2130771979 };

        /**
         * Index 1 of HorizontalListView, which reads 16843049. That value has no match in AttrRes.
         */
        public static final int HorizontalListView_android_divider = 1;
        /**
         * Index 2 of HorizontalListView, which reads 16843685, the largest of the three entries
         * that are not in AttrRes.
         */
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        /**
         * Index 0 reads 16842976, the smallest entry of HorizontalListView. The index constants
         * are declared in the order 1, 2, 0, 3, so their values, not their declaration order, give
         * the array positions.
         */
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        /**
         * Index 3, the last position, reads 2130771982, which equals AttrRes.dividerWidth.
         */
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * The entries are in ascending order, 16842976 < 16843049 < 16843685 < 2130771982, as in
         * every other array of Styleable. The three android_ index constants point at the three
         * small values, and the last entry is the one shared with AttrRes.
         */
        public static final int[] HorizontalListView = {
                16842976, 16843049,
                16843685, 2130771982 };
        /**
         * Index 0 of the one-element audioview array, which holds 2130772002 (AttrRes.audiotype).
         * RectAudioView_audioViewType is a separate constant that reads a different number,
         * 2130771980, from a different array.
         */
        public static final int audioview_audiotype = 0;
        /**
         * PullToRefresh index 0 reads 2130771983, the value of
         * AttrRes.ptrRefreshableViewBackground. Throughout this group, index i reads 2130771983 +
         * i.
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
         * Index 1 reads PullToRefresh[1] = 2130771984, the value of AttrRes.ptrHeaderBackground.
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
         * Index 2 reads 2130771985, which is AttrRes.ptrHeaderTextColor.
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
         * Index 3 reads 2130771986, which is AttrRes.ptrHeaderSubTextColor.
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
         * Index 4 reads 2130771987 = 2130771983 + 4, the value of AttrRes.ptrMode.
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
         * Index 5 reads 2130771988, which is AttrRes.ptrShowIndicator.
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
         * Index 6 reads 2130771989, which is AttrRes.ptrDrawable.
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
         * Index 7 reads 2130771990, which is AttrRes.ptrDrawableStart. Start and End (indexes 7
         * and 8) sit before Top and Bottom (17 and 18) because their numbers are lower.
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
         * Index 8 reads 2130771991, which is AttrRes.ptrDrawableEnd.
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
         * Index 9 reads 2130771992, which is AttrRes.ptrOverScroll.
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
         * Index 10 reads 2130771993, which is AttrRes.ptrHeaderTextAppearance.
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
         * Index 11 reads 2130771994, which is AttrRes.ptrSubHeaderTextAppearance.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /**
         * Index 12 reads 2130771995, which is AttrRes.ptrAnimationStyle.
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
         * Index 13 reads 2130771996, which is AttrRes.ptrScrollingWhileRefreshingEnabled.
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
         * Index 14 reads 2130771997, which is AttrRes.ptrListViewExtrasEnabled.
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
         * Index 15 reads 2130771998, which is AttrRes.ptrRotateDrawableWhilePulling.
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
         * Index 16 reads 2130771999, which is AttrRes.ptrAdapterViewBackground.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
         * Index 17 reads 2130772000 = 2130771983 + 17, the value of AttrRes.ptrDrawableTop.
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
         * Index 18 reads 2130772001, which is AttrRes.ptrDrawableBottom. It is the last valid
         * index of the 19-entry PullToRefresh array.
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * Index 0 of the one-element RectAudioView array, which holds 2130771980, the value of
         * AttrRes.audioViewType.
         */
        public static final int RectAudioView_audioViewType = 0;
        /**
         * RoundProgressBar index 0 reads 2130771968, the value of AttrRes.roundColor and the
         * smallest attribute number in Styleable and AttrRes. Across indexes 0 to 7, index i reads
         * 2130771968 + i.
         */
        public static final int RoundProgressBar_roundColor = 0;
        /**
         * Index 1 reads 2130771969, which is AttrRes.roundProgressColor.
         */
        public static final int RoundProgressBar_roundProgressColor = 1;
        /**
         * Index 2 reads 2130771970, which is AttrRes.roundWidth.
         */
        public static final int RoundProgressBar_roundWidth = 2;
        /**
         * Index 3 reads 2130771971, which is AttrRes.textColor.
         */
        public static final int RoundProgressBar_textColor = 3;
        /**
         * Index 4 reads 2130771972, which is AttrRes.textSize.
         */
        public static final int RoundProgressBar_textSize = 4;
        /**
         * Index 5 reads 2130771973, which is AttrRes.max. AttrRes.maxHeight is a different number,
         * 2130772007, and belongs to AdaptiveScrollViewStyleable instead.
         */
        public static final int RoundProgressBar_max = 5;
        /**
         * Index 6 reads 2130771974, which is AttrRes.textIsDisplayable.
         */
        public static final int RoundProgressBar_textIsDisplayable = 6;
        /**
         * Index 7 reads 2130771975, which is AttrRes.style, and is the last valid index of the
         * eight-entry RoundProgressBar array.
         */
        public static final int RoundProgressBar_style = 7;

        /**
         * Index 0 of TweetAttachType, which reads 2130772003, the value of AttrRes.attachtype.
         * That field is lower-case and distinct from AttrRes.attachLayoutType (2130771981).
         */
        public static final int TweetAttachType_attachtype = 0;
        /**
         * Nineteen consecutive numbers from 2130771983 through 2130772001, so the entry at index i
         * is 2130771983 + i. For example, index 13 holds 2130771996,
         * AttrRes.ptrScrollingWhileRefreshingEnabled. An attribute inserted in the middle would
         * shift every later PullToRefresh_ index by one.
         */
        public static final int[] PullToRefresh = { 2130771983, 2130771984,
                2130771985, 2130771986, 2130771987, 2130771988, 2130771989,
                2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
                2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
                2130772000, 2130772001 };
        /**
         * Single entry 2130771980, read through RectAudioView_audioViewType = 0 and equal to
         * AttrRes.audioViewType.
         */
        public static final int[] RectAudioView = { 2130771980 };
        /**
         * Eight consecutive numbers from 2130771968 to 2130771975, the lowest values in AttrRes.
         * Index 7 holds 2130771975, which is AttrRes.style.
         */
        public static final int[] RoundProgressBar = { 2130771968, 2130771969,
                2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
                2130771975 };
        /**
         * Single entry 2130772003, read through TweetAttachType_attachtype = 0.
         */
        public static final int[] TweetAttachType = { 2130772003 };
        /**
         * Single entry 2130772002, read through audioview_audiotype = 0.
         */
        public static final int[] audioview = { 2130772002 };
    }


    /**
     * The 33 style fields take each number from 2131296256 to 2131296288 once, but declaration
     * order is not numeric. For example, login_dialog (2131296258) is declared after MyCheckBox
     * (2131296259), and Theme (2131296263) before AppBaseTheme (2131296262). Java rejects a switch
     * whose case labels share a value, so a new style given one of these numbers would break
     * compiling any switch that uses both constants as labels.
     */
    public static final class Style {
        /**
         * TANCStyle holds 2131296256, the lowest number in Style.
         */
        public static final int TANCStyle = 2131296256;
        public static final int InputStyle = 2131296257;
        public static final int MyCheckBox = 2131296259;
        /**
         * login_dialog (2131296258) sits between InputStyle and MyCheckBox by number, though it is
         * declared after MyCheckBox.
         */
        public static final int login_dialog = 2131296258;
        public static final int anim = 2131296260;
        public static final int main_menu_animstyle = 2131296261;
        /**
         * Theme is 2131296263, one above AppBaseTheme (declared two fields below) and one below
         * Animation.
         */
        public static final int Theme = 2131296263;
        public static final int Animation = 2131296264;
        /**
         * AppBaseTheme (2131296262) is one below Theme and three below AppTheme (2131296265).
         */
        public static final int AppBaseTheme = 2131296262;
        public static final int AppTheme = 2131296265;
        public static final int ProgressBar_Login = 2131296266;
        public static final int ProgressBar_XRX = 2131296267;
        public static final int DialogUtil = 2131296268;
        /**
         * evaluate_item_choose_text and evaluate_item_unchoose_text (2131296271, 2131296272)
         * follow the two scroll view item text styles by number (2131296269, 2131296270), though
         * they are declared before them.
         */
        public static final int evaluate_item_choose_text = 2131296271;
        public static final int evaluate_item_unchoose_text = 2131296272;
        public static final int selctet_scroll_view_item_text = 2131296269;
        public static final int unselctet_scroll_view_item_text = 2131296270;
        /**
         * left_drawer_count and right_drawer_top_count hold 2131296275 and 2131296276, directly
         * after top_update_count (2131296274).
         */
        public static final int left_drawer_count = 2131296275;
        public static final int right_drawer_top_count = 2131296276;
        public static final int archive_shadow_style = 2131296280;
        public static final int chinese_character_stroke_background = 2131296282;
        /**
         * EvaluatDialog holds 2131296281, between archive_shadow_style (2131296280) and
         * chinese_character_stroke_background (2131296282).
         */
        public static final  int EvaluatDialog = 2131296281;
        /**
         * Widget_SeekBar_Normal holds 2131296288, the highest number in Style.
         */
        public static final int Widget_SeekBar_Normal = 2131296288;
        public static final int blue_button_style = 2131296284;
        public static final int choose_item_toggle_style = 2131296286;
        public static final int feed_personal_title = 2131296278;
        public static final int input_edit_style = 2131296285;
        public static final int judge_item_toggle_style = 2131296287;
        /**
         * orange_button_style (2131296283) is one below blue_button_style (2131296284) and two
         * below input_edit_style (2131296285).
         */
        public static final int orange_button_style = 2131296283;
        public static final int shadow_style1 = 2131296279;
        /**
         * top_update_count is 2131296274, one above top_update_count_base (2131296273) on the next
         * field.
         */
        public static final int top_update_count = 2131296274;
        public static final int top_update_count_base = 2131296273;
        public static final int transparentFrameWindowStyle = 2131296277;
    }

    
    /**
     * Holds string identifiers grouped by blank lines and name prefixes rather than by number. The
     * smallest value is app_name's 2131361792. Many groups use consecutive numbers, which helps
     * find which field owns a given value. The constants are still independent: nothing here
     * derives one from another.
     */
    public static final class StringIds {
        // STRING RESOURCE BEGIN

        public static final int homepage_tab_class = 2131361803;
        /**
         * From homepage_tab_class through homepage_send_sure_tips the values rise by one per
         * field, 2131361803 to 2131361813, so neighbours by name here are also neighbours by
         * number.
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
         * archive_title to archive_no_next run from 2131361816 to 2131361825 without a gap, in
         * declaration order.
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
         * archive_table_line1 (2131361827) and the nine archive_table_parent_lineN fields share
         * one run: parent_lineN equals 2131361835 + N. So parent_line1 is 2131361836 and
         * parent_line9 is 2131361844.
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

        /**
         * The gender variants of line1, the line2 to line4 fields and parent1/parent2 fill
         * 2131361828 to 2131361835. That is the gap between archive_table_line1 and
         * archive_table_parent_line1.
         */
        public static final int archive_table_line1_female = 2131361828;
        public static final int archive_table_line1_man = 2131361829;
        public static final int archive_table_line1_unknow = 2131361830;
        public static final int archive_table_line2 = 2131361831;
        public static final int archive_table_line3 = 2131361832;
        public static final int archive_table_line4 = 2131361833;
        /**
         * archive_table_parent1 (2131361834) and archive_table_parent2 (2131361835) sit just below
         * archive_table_parent_line1 (2131361836).
         */
        public static final int archive_table_parent1 = 2131361834;
        public static final int archive_table_parent2 = 2131361835;

        /**
         * archive_pieview_ceontent (2131361826) is one below archive_table_line1 (2131361827).
         * This joins the archive_title run to the table run.
         */
        public static final int archive_pieview_ceontent = 2131361826;

        /**
         * archive_up_more is 2131361853 and archive_down_more on the next field is 2131361852, so
         * here the later field has the smaller number.
         */
        public static final int archive_up_more = 2131361853;
        public static final int archive_down_more = 2131361852;

        /**
         * From archive_tests_counts to archive_ranking_color the values rise by one per field,
         * 2131361856 to 2131361866. The next field jumps to 2131361869 because 2131361867 and
         * 2131361868 belong to add_growth_sure_quit and add_growth_cancel_quit.
         */
        public static final int archive_tests_counts = 2131361856;
        public static final int archive_tests = 2131361857;
        public static final int archive_tests_accuracy = 2131361858;
        public static final int archive_reading_accuracy = 2131361859;
        public static final int archive_get_score = 2131361860;
        public static final int archive_average_score = 2131361861;
        public static final int archive_max_score = 2131361862;
        public static final int archive_rangking = 2131361863;
        public static final int archive_place = 2131361864;
        public static final int archive_progress_color = 2131361865;
        public static final int archive_ranking_color = 2131361866;
        /**
         * archive_perfomance_criti_color (2131361869) is followed by number by the five
         * test_*_color fields, 2131361870 to 2131361874.
         */
        public static final int archive_perfomance_criti_color = 2131361869;

        /**
         * archive_growth_photo_count holds 2131361893, between archive_growth_year (2131361892)
         * and archive_add_content (2131361894).
         */
        public static final int archive_growth_photo_count = 2131361893;

        
        /**
         * add_growth_cancel_quit (2131361868) and add_growth_sure_quit (2131361867, declared much
         * further down) are adjacent by number though far apart in the class.
         */
        public static final int add_growth_cancel_quit = 2131361868;
        /**
         * The contact_ and evaluate_ strings, with a few others such as share, none_content and
         * recipent_unselect, fill each number from 2131362082 to 2131362141 in no set order. For
         * example, evaluate_much_tip (2131362133) is declared after evaluate_data_get_fail
         * (2131362134).
         */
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
         * contact_order_color (2131362106) sits between evaluate_empty (2131362105) and
         * evaluate_define_save (2131362107), despite its contact_ prefix.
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
        /**
         * contact_fragment_message (2131362083) is one above contact_fragment_sort (2131362082)
         * and one below homepage_tab_classification_recipent_activity_cancel (2131362084).
         */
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
        /**
         * avatar_title (2131362218) sits among the setting_ numbers, between
         * setting_message_item_end_time (2131362217) and setting_message_notify_on_info
         * (2131362219).
         */
        public static final int avatar_title = 2131362218;
        public static final int enter_title = 2131362249;
        public static final int enter_homework_content = 2131362250;
        public static final int error_text = 2131362251;
        /**
         * formater_pub_text (2131362398) follows homework_card_title (2131362396) and processing
         * (2131362397) by number.
         */
        public static final int formater_pub_text = 2131362398;
        /**
         * evaluate_select_color takes 2131361875, inside the archive_ numbers, one below
         * archive_no_preterm (2131361876).
         */
        public static final int evaluate_select_color = 2131361875;
        /**
         * From archive_growth_photo_count (2131361893) to phone_data_loading (2131361902) the
         * numbers are held by archive_growth_photo_count, archive_add_content,
         * archive_phone_invalid, archive_phone_none, archive_give, archive_call_phone,
         * archive_send_msg, archive_forbidden_test_tips and this field. In that run this field is
         * 2131361901.
         */
        public static final int archive_growth_test_tips = 2131361901;
        public static final int archive_forbidden_test_tips = 2131361900;
        public static final int archive_phone_none = 2131361896;
        public static final int archive_give = 2131361897;
        public static final int archive_call_phone = 2131361898;
        public static final int archive_phone_invalid = 2131361895;
        public static final int archive_add_content = 2131361894;
        /**
         * feed_no_content (2131361935), feed_content_overlimit (2131361936) and
         * choose_contacter_first (2131361937) sit between send_ok (2131361934) and label_notice
         * (2131361938).
         */
        public static final int feed_content_overlimit = 2131361936;
        public static final int feed_no_content = 2131361935;
        public static final int choose_contacter_first = 2131361937;
        /**
         * binding_mobile (2131362386) is one above incorrect_mobile_format (2131362387), declared
         * far away.
         */
        public static final int binding_mobile = 2131362386;
        /**
         * enter_eclass_experience is 2131362488, one above share_text (2131362487); cancel_share
         * (2131362486) and experience_eclass (2131362485) come just before.
         */
        public static final int enter_eclass_experience = 2131362488;
        public static final int cancel_share = 2131362486;
        /**
         * group_app_from_anroid, group_app_from_iOS, group_app_from_jsj and group_app_from_cyyun
         * hold 2131362336 to 2131362339. group_app_from_pc is not in that run: it takes
         * 2131362000, next to group_fragment_grow (2131362001).
         */
        public static final int group_app_from_iOS = 2131362337;
        public static final int group_app_from_anroid = 2131362336;
        public static final int group_app_from_pc = 2131362000;
        public static final int group_app_from_cyyun = 2131362339;
        public static final int group_app_from_jsj = 2131362338;
        /**
         * From 2131361968 to 2131362039, each number belongs to a field whose name starts with
         * group_, except 2131362035, which is info_token_fail. For a number in that span, the
         * group_ fields are where its owner is found.
         */
        public static final int group_fragment_send_fail = 2131362016;
        /**
         * group_upload_fail_des (2131361968) opens the group_ span, one above set_post_deadline
         * (2131361967).
         */
        public static final int group_upload_fail_des = 2131361968;
        /**
         * group_fragment_grow, group_fragment_cancel_grow, group_fragment_collect,
         * group_fragment_zan, group_details, group_attach_list, group_task_details,
         * group_task_analysis, group_message_details and group_my_private_message take 2131362001
         * to 2131362010 in that numeric order.
         */
        public static final int group_fragment_collect = 2131362003;
        public static final int group_fragment_zan = 2131362004;
        public static final int group_fragment_cancel_grow = 2131362002;
        public static final int group_fragment_grow = 2131362001;
        public static final int group_attach_list = 2131362006;
        public static final int group_task_details = 2131362007;
        public static final int group_task_analysis = 2131362008;
        public static final int group_details = 2131362005;
        /**
         * group_fragment_tab_all (2131361983) through group_task_comment (2131361999) form one run
         * that includes the four group_person_ fields. In that run group_person_trend is
         * 2131361984 and group_person_commented is 2131361987.
         */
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
        /**
         * The fourteen group_get_, group_load_ and group_task_remark_ result strings take
         * 2131361969 to 2131361982. Success usually comes one below the matching failure, for
         * example group_get_feed_success 2131361981 and group_get_feed_failure 2131361982.
         */
        public static final int group_get_feed_success = 2131361981;
        public static final int group_get_feed_failure = 2131361982;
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
        /**
         * group_trend_ever_delete (2131362038) and group_comment_too_long (2131362039) close the
         * group_ span; task_submit follows at 2131362040.
         */
        public static final int group_trend_ever_delete = 2131362038;
        public static final int group_comment_too_long = 2131362039;
        public static final int group_remove_record = 2131362034;
        public static final int group_delete_fail = 2131362037;
        public static final int group_delete_message = 2131362036;
        /**
         * homework_already_delete (2131362056) sits between homework_delete (2131362055) and
         * homework_commit_repeat (2131362057), after the task_ strings at 2131362040 to
         * 2131362053.
         */
        public static final int homework_already_delete = 2131362056;
        public static final int group_delete_trend = 2131362033;
        /**
         * The eight group_message_ strings from group_message_be_gived_private to
         * group_message_like take 2131362023 to 2131362030. group_message_comment (2131362029) is
         * one below group_message_like (2131362030), though declared after it.
         */
        public static final int group_message_be_gived_private = 2131362023;
        public static final int group_message_give_private = 2131362024;
        public static final int group_message_task = 2131362026;
        public static final int group_message_deadline = 2131362025;
        public static final int group_message_score = 2131362027;
        public static final int group_message_show = 2131362028;
        public static final int group_message_like = 2131362030;
        public static final int group_message_comment = 2131362029;
        /**
         * bind_title_text (2131362490), the three bind_student_textN, the two bind_teacher_textN
         * and bind_now (2131362496) are consecutive. Each bind_student_textN equals 2131362490 +
         * N.
         */
        public static final int bind_now = 2131362496;
        public static final int bind_student_text1 = 2131362491;
        public static final int bind_student_text2 = 2131362492;
        public static final int bind_student_text3 = 2131362493;
        public static final int bind_teacher_text1 = 2131362494;
        public static final int bind_teacher_text2 = 2131362495;
        public static final int bind_title_text = 2131362490;
        /**
         * find_password (2131362346) opens a run up to msg_sms_send_error (2131362360) that holds
         * the input, verify code and error strings of that flow. get_verify_code and
         * formater_regain (2131362354, 2131362355) fall inside it.
         */
        public static final int find_password = 2131362346;
        public static final int get_verify_code = 2131362354;
        public static final int formater_regain = 2131362355;
        /**
         * commit_success (2131362366) and commit (2131362367) sit between msg_two_pwd_not_same
         * (2131362365) and notification (2131362368).
         */
        public static final int commit_success = 2131362366;
        public static final int commit = 2131362367;
        /**
         * add_class_info (2131362377) is one below complete (2131362378) and two below
         * notice_change_info (2131362379).
         */
        public static final int add_class_info = 2131362377;
        /**
         * From already_commit (2131362307) to commit_homework_title (2131362316) the numbers are
         * held by fields including uncommit, unread, homework_detail_unread, homework_readed,
         * commit_homework, daifa_homework, arrange_homework and commit_already.
         */
        public static final int already_commit = 2131362307;
        public static final int arrange_homework = 2131362314;
        /**
         * formater_time_line (2131362477) follows my_micro_course (2131362476), and tag_all to
         * format_classes take 2131362470 to 2131362475.
         */
        public static final int formater_time_line = 2131362477;
        /**
         * homework_arrange_choose_class_title (2131362260) is one below homework_title_color
         * (2131362261) and two below homework_not_find_tips (2131362262).
         */
        public static final int homework_arrange_choose_class_title = 2131362260;
        public static final int homework_allow_subsuite = 2131362058;
        public static final int commit_homework = 2131362312;
        public static final int commit_homework_title = 2131362316;

        /**
         * _data_data_ is 2131362432, one below task_list_title (2131362433), followed by uploading
         * (2131362434) and upload_fail (2131362435).
         */
        public static final int _data_data_ = 2131362432;
        /**
         * add_growth_sure_quit (2131361867) pairs by number with add_growth_cancel_quit
         * (2131361868) near the top of the class.
         */
        public static final int add_growth_sure_quit = 2131361867;
        public static final int add_pic = 2131361952;
        public static final int add_to_growth_tips = 2131362138;
        public static final int all_people = 2131362473;
        public static final int answer_tip = 2131362409;
        /**
         * app_name, app_show_name, app_crop and the three crop_ strings take 2131361792 to
         * 2131361797, the bottom of the string numbers.
         */
        public static final int app_crop = 2131361794;
        /**
         * app_name's 2131361792 is the smallest value in StringIds.
         */
        public static final int app_name = 2131361792;
        public static final int app_show_name = 2131361793;
        public static final int appraised_success = 2131362400;
        /**
         * From archive_edit_save (2131361845) to archive_tests_counts (2131361856) the numbers are
         * held by archive_ fields. Among them, archive_classroom_tests is 2131361850 and
         * archive_classroom_tests_detail is 2131361854.
         */
        public static final int archive_classroom_tests = 2131361850;
        public static final int archive_classroom_tests_detail = 2131361854;
        public static final int archive_edit_delete = 2131361846;
        public static final int archive_edit_edit = 2131361847;
        public static final int archive_edit_save = 2131361845;
        /**
         * archive_identity_student, teacher and parent take 2131361884 to 2131361886, then
         * archive_send_word_hint 2131361887 and this field 2131361888.
         */
        public static final int archive_group_test_name = 2131361888;
        /**
         * archive_growth_day, month, month_day and year are 2131361889 to 2131361892, in that
         * order.
         */
        public static final int archive_growth_day = 2131361889;
        public static final int archive_growth_month = 2131361890;
        public static final int archive_growth_month_day = 2131361891;
        public static final int archive_growth_year = 2131361892;
        public static final int archive_identity_parent = 2131361886;
        public static final int archive_identity_student = 2131361884;
        public static final int archive_identity_teacher = 2131361885;
        /**
         * archive_last_semester (2131361879) and archive_next_semester (2131361880) come right
         * after archive_score_name (2131361878).
         */
        public static final int archive_last_semester = 2131361879;
        public static final int archive_next_semester = 2131361880;
        /**
         * archive_no_nextterm is 2131361877, one above archive_no_preterm (2131361876) declared on
         * the next field.
         */
        public static final int archive_no_nextterm = 2131361877;
        public static final int archive_no_preterm = 2131361876;
        /**
         * archive_test_no_data, archive_performance_no_data and archive_sendword_no_data take
         * 2131361881 to 2131361883, though declared in a different order.
         */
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
        /**
         * before_curr_time (2131361941) sits between set_deadline_first (2131361940) and
         * post_success (2131361942).
         */
        public static final int before_curr_time = 2131361941;
        /**
         * cancel (2131362069) is one above sure (2131362068) and one below send (2131362070). Both
         * of those are declared further down among the record_ strings.
         */
        public static final int cancel = 2131362069;
        public static final int click_record = 2131361954;
        public static final int comment_post_ing = 2131361966;
        public static final int commit_already = 2131362315;
        public static final int complete = 2131362378;
        public static final int contact_fragment_sort = 2131362082;
        public static final int crop_discard_text = 2131361797;
        public static final int crop_rotate_text = 2131361796;
        public static final int crop_save_text = 2131361795;
        /**
         * daifa_homework is 2131362313. daifa_homework_tip1, tip11 and tip2 follow at 2131362317,
         * 2131362318 and 2131362319, so tip11 sits between tip1 and tip2 by number too.
         */
        public static final int daifa_homework = 2131362313;
        public static final int daifa_homework_tip1 = 2131362317;
        public static final int daifa_homework_tip11 = 2131362318;
        public static final int daifa_homework_tip2 = 2131362319;
        /**
         * delete (2131362071) is one below record_start (2131362072). Id.delete is a different
         * field with the value 2131099705.
         */
        public static final int delete = 2131362071;
        public static final int delete_account_alert_text = 2131362484;
        public static final int desc_shrinkup = 2131362430;
        public static final int desc_spread = 2131362431;
        public static final int edit_mobile = 2131362393;
        /**
         * edition (2131362324) is one above volume (2131362323) and two above grade (2131362322).
         */
        public static final int edition = 2131362324;
        public static final int experience_eclass = 2131362485;
        public static final int feedback_contact_edit_hint = 2131362239;
        public static final int feedback_contact_title = 2131362238;
        public static final int feedback_edit_hint = 2131362237;
        public static final int feedback_edit_send = 2131362240;
        /**
         * feedback_title (2131362236) opens a run with feedback_edit_hint, feedback_contact_title,
         * feedback_contact_edit_hint and feedback_edit_send, ending at 2131362240.
         */
        public static final int feedback_title = 2131362236;
        public static final int find_pwd_dialog_title = 2131362497;
        public static final int format_classes = 2131362475;
        public static final int format_visible = 2131362474;
        public static final int formater_analysis_not_public = 2131362403;
        public static final int formater_knowledge_point = 2131362480;
        /**
         * formater_notice_cannot_login_by_mobile (2131362395) is one above notice_number_bind_fail
         * (2131362394).
         */
        public static final int formater_notice_cannot_login_by_mobile = 2131362395;
        public static final int formater_provider = 2131362481;
        public static final int get_substitutestate_fail = 2131362450;
        public static final int get_substitutestate_success = 2131362449;
        /**
         * grade (2131362322) is a string constant. Id.grade is a different field with the value
         * 2131100487.
         */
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
        /**
         * The guide_ strings take 2131362454 to 2131362465, from guide_teacher_btnAdd to
         * guide_learning_analysis. They are declared alphabetically, so guide_comment (2131362459)
         * is listed first though guide_teacher_btnAdd has the lowest number.
         */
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
        /**
         * have_sent_notice (2131362426) and have_sent_non_accept (2131362427) follow
         * will_send_notice (2131362425).
         */
        public static final int have_sent_non_accept = 2131362427;
        public static final int have_sent_notice = 2131362426;
        /**
         * The twelve homepage_tab_classification_recipent_activity_ strings take 2131362084 to
         * 2131362095. For example, _cancel is 2131362084, _ok 2131362085 and _chosen 2131362095.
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
        /**
         * homework_accuracy (2131362326) sits between edition (2131362324) and homework_speed
         * (2131362327).
         */
        public static final int homework_accuracy = 2131362326;
        public static final int homework_answer_accuracy = 2131362334;
        public static final int homework_answer_public_time = 2131362335;
        /**
         * homework_arrange_title (2131362241) through homework_arrange_no_time (2131362248) form
         * one run, with homework_title, homework_arrange_issue, homework_arrange_homework_heading,
         * homework_arrange_receiver, homework_arrange_public_type and
         * homework_arrange_please_choose between.
         */
        public static final int homework_arrange_homework_heading = 2131362244;
        public static final int homework_arrange_issue = 2131362243;
        public static final int homework_arrange_no_time = 2131362248;
        public static final int homework_arrange_please_choose = 2131362247;
        /**
         * The six homework_arrange_public_itemN_textM strings take 2131362254 to 2131362259, so
         * itemN_textM equals 2131362251 + 2N + M (item1_text1 = 2131362254, item3_text2 =
         * 2131362259).
         */
        public static final int homework_arrange_public_item1_text1 = 2131362254;
        public static final int homework_arrange_public_item1_text2 = 2131362255;
        public static final int homework_arrange_public_item2_text1 = 2131362256;
        public static final int homework_arrange_public_item2_text2 = 2131362257;
        public static final int homework_arrange_public_item3_text1 = 2131362258;
        public static final int homework_arrange_public_item3_text2 = 2131362259;

	/** 字符串ID */
		public static final int info_send_success=2131362142;
		/**
		 * The info_ strings, mistake_info, mistake_num and play_error fill 2131362142 to
		 * 2131362166 without a gap, but not in declaration order. For example, info_check_fail
		 * (2131362146) is declared after mistake_num (2131362148).
		 */
		public static final int info_send_fail=2131362143;
		public static final int info_edit_success=2131362144;
		public static final int info_edit_fail=2131362145;
		public static final int mistake_info=2131362147;
		/**
		 * mistake_num (2131362148) is one below info_cannot_connect (2131362149); Id.mistake_num
		 * is a different field with the value 2131100735.
		 */
		public static final int mistake_num=2131362148;
		
		public static final int info_cannot_connect=2131362149;
		public static final int info_check_fail=2131362146;
		public static final int info_login_wrong_password=2131362150;
		public static final int info_login_account_not_exist=2131362151;
		/**
		 * info_token_fail holds 2131362035, far from the other info_ numbers. It lies inside the
		 * group_ span, between group_remove_record (2131362034) and group_delete_message
		 * (2131362036).
		 */
		public static final int info_token_fail=2131362035;
		public static final int info_doubleclick_logout=2131362152;
		public static final int info_login_fail_student=2131362153;
		public static final int info_no_collection=2131362154;
		public static final int info_no_published=2131362155;
		public static final int info_no_massage=2131362156;
		public static final int info_no_data=2131362157;
		public static final int info_no_fail_data=2131362158;
		/**
		 * play_error (2131362159) sits between info_no_fail_data (2131362158) and info_loadfail
		 * (2131362160).
		 */
		public static final int play_error=2131362159;
		public static final int info_loadfail=2131362160;
		public static final int info_server_error=2131362161;
		public static final int info_user_unauthorized=2131362162;
		/**
		 * info_connect_time_out is 2131362164 and info_nonet 2131362163, so the later field has
		 * the smaller number.
		 */
		public static final int info_connect_time_out=2131362164;
		public static final int info_nonet=2131362163;
		/**
		 * please_waiting (2131361801) sits between viewpager_indicator (2131361800) and
		 * loginview_error2 (2131361802), inside the run that starts at app_name.
		 */
		public static final int please_waiting=2131361801;
		public static final int info_data_parse_error=2131362166;
		public static final int info_connect_exception=2131362165;
		/**
		 * share (2131362136) falls inside the contact_ and evaluate_ span, between
		 * evaluate_to_gourp (2131362135) and add_to_growth (2131362137).
		 */
		public static final int share=2131362136;
		/**
		 * no_way_to_share_image (2131361798) and runningFaceDetection (2131361799) continue the
		 * run after crop_discard_text (2131361797).
		 */
		public static final int no_way_to_share_image=2131361798;
		public static final int runningFaceDetection=2131361799;
		
		public static final int viewpager_indicator=2131361800;
		public static final int loginview_error2=2131361802;
		
		/**
		 * Each number from label_notice (2131361938) to group_upload_fail_des (2131361968) is held
		 * by one of the label_, post_, record_, recording_, media_, sure_to_quit and
		 * set_post_deadline fields. Some of these, such as add_pic and pic, sit elsewhere in the
		 * class.
		 */
		public static final int label_add_in_archive=2131361948;
		public static final int label_exists=2131361949;
		public static final int label_add_failed=2131361947;
		public static final int label_length_too_short=2131361945;
		public static final int label_length_too_long=2131361946;
		/**
		 * no_file (2131361944) sits between post_failed (2131361943) and label_length_too_short
		 * (2131361945).
		 */
		public static final int no_file=2131361944;
		public static final int post_success=2131361942;
		public static final int post_failed=2131361943;
		public static final int label_notice=2131361938;
		public static final int label_homework=2131361939;
		public static final int set_deadline_first=2131361940;
		/**
		 * record_too_short (2131361958) and record_permission_denied (2131361959) come right after
		 * media_stop (2131361957).
		 */
		public static final int record_too_short=2131361958;
		public static final int record_permission_denied=2131361959;
		public static final int sure_to_quit=2131361960;
		public static final int recording_cannot_quit=2131361962;
		public static final int recording_sure_to_quit=2131361961;
		
		/**
		 * send_ok (2131361934) is one above set__duty_deadline (2131361933) and ends the send_
		 * run.
		 */
		public static final int send_ok=2131361934;
		
		/**
		 * record, sure, cancel, send, delete and the record_ strings down to record_exception hold
		 * each number from 2131362067 to 2131362079. rerecord is the exception: it takes
		 * 2131361956, in the label_ span.
		 */
		public static final int send = 2131362070;
		/**
		 * sure is 2131362068. Id.sure is a different field with 0x7f060028 = 2131099688, so the
		 * two must not be swapped.
		 */
		public static final int sure = 2131362068;
		/**
		 * rerecord (2131361956) sits between click_record (2131361954) / media_play (2131361955)
		 * and media_stop (2131361957).
		 */
		public static final int rerecord = 2131361956;
		public static final int record_finish = 2131362073;
		public static final int record_start = 2131362072;
		/**
		 * record (2131362067) is the lowest number of the record_ run; record_start and
		 * record_finish are 2131362072 and 2131362073.
		 */
		public static final int record = 2131362067;
		public static final int record_click_play = 2131362074;
		public static final int record_click_stop = 2131362075;
		public static final int record_length_too_short = 2131362076;
		public static final int record_ability_stop = 2131362077;
		public static final int record_no_sd_card = 2131362078;
		public static final int record_exception = 2131362079;
		
		/**
		 * set_post_deadline (2131361967) is one below group_upload_fail_des (2131361968).
		 */
		public static final int set_post_deadline = 2131361967;

		/**
		 * set_post_notice and set_post_notice_remind (2131362422, 2131362423) come before
		 * non_set_notice (2131362424) and will_send_notice (2131362425).
		 */
		public static final int set_post_notice = 2131362422;
		public static final int set_post_notice_remind = 2131362423;
		
		/**
		 * notification holds 2131362368, between commit (2131362367) and msg_exit_reset_pwd
		 * (2131362369).
		 */
		public static final int notification =2131362368;
		
		/**
		 * set_new_password (2131362361) is one below input_new_password (2131362362), followed by
		 * input_number_alpha_combination, input_password_again and msg_two_pwd_not_same up to
		 * 2131362365.
		 */
		public static final int input_new_password=2131362362;
		public static final int set_new_password=2131362361;
		public static final int input_number_alpha_combination=2131362363;
		public static final int input_password_again=2131362364;
		public static final int msg_two_pwd_not_same=2131362365;
		public static final int msg_exit_reset_pwd=2131362369;
		
		/**
		 * password_rule_text, web_browser_label, web_url_invalid, video_player_label,
		 * video_path_invalid and video_source_invalid take 2131362370 to 2131362375. question_none
		 * (2131362376) follows.
		 */
		public static final int password_rule_text=2131362370;
		public static final int web_browser_label=2131362371;
		public static final int web_url_invalid=2131362372;
		public static final int video_source_invalid=2131362375;
		public static final int video_player_label=2131362373;
		public static final int video_path_invalid=2131362374;
		/**
		 * please_choose_one_subject (2131362385) is two above subject_choose (2131362383), with
		 * notice_subject_conflict (2131362384) between.
		 */
		public static final int please_choose_one_subject=2131362385;
		public static final int question_none=2131362376;
		public static final int subject_choose=2131362383;
		/**
		 * The send_ strings, together with label_add, label_return and set_deadline, fill
		 * 2131361903 to 2131361934. send_homework1 holds the lowest number of that run and send_ok
		 * the highest.
		 */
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
		/**
		 * send_homework1 (2131361903) and send_homework2 (2131361904) are consecutive, followed by
		 * send_cam, send_video, send_mic and send_share at 2131361905 to 2131361908.
		 */
		public static final int send_homework1=2131361903;
		public static final int send_homework2=2131361904;
		
		/**
		 * send_share_tips_parent (2131361814) and send_share_tips_teacher (2131361815) sit far
		 * from the other send_ strings, just above homepage_send_sure_tips (2131361813).
		 */
		public static final int send_share_tips_parent=2131361814;
		public static final int send_share_tips_teacher=2131361815;
		
		/**
		 * send_select_toast (2131361917) follows send_score (2131361916) and precedes send_save
		 * (2131361918).
		 */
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
		/**
		 * recipent_unselect (2131362097) sits inside the contact_ span, between
		 * contact_fragment_praise_sure (2131362096) and evaluate_defined_new (2131362098).
		 */
		public static final int recipent_unselect=2131362097;
		
		/**
		 * set_deadline_time (2131362252) and notice_deadline_tips (2131362253) follow error_text
		 * (2131362251).
		 */
		public static final int set_deadline_time=2131362252;
		
		public static final int notice_deadline_tips=2131362253;
		
		/**
		 * From homework_not_find_tips (2131362262) to yesterday_none_user (2131362280) the numbers
		 * are held by the analysis and homework-report strings. For example, user_count is
		 * 2131362268 and use_time 2131362269, though declared in the other order.
		 */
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
		/**
		 * homework_arrange_receiver (2131362245) belongs to the homework_arrange_ run, not to this
		 * block.
		 */
		public static final int homework_arrange_receiver=2131362245;
		public static final int homework_quantity=2131362274;
		public static final int homework_difficulty=2131362275;
		public static final int submit_timely_color=2131362277;
		public static final int homework_submit_show=2131362272;
		public static final int submit_delay_color=2131362278;
		public static final int homework_submit_untime_show=2131362273;
		public static final int submit_deliver_color=2131362279;
		public static final int yesterday_none_user=2131362280;
		
		/**
		 * homework_arrange_title (2131362241) and homework_title (2131362242) are consecutive.
		 * homework_arrange_tips (2131362332) sits far away among the oral strings.
		 */
		public static final int homework_arrange_title=2131362241;
		public static final int homework_title=2131362242;
		public static final int homework_arrange_public_type=2131362246;
		public static final int homework_arrange_tips=2131362332;
		
		/**
		 * phone_data_loading (2131361902) ends the run that begins at archive_growth_photo_count;
		 * send_homework1 follows at 2131361903.
		 */
		public static final int phone_data_loading=2131361902;
		
		/**
		 * test_grade_color, test_XY_color, test_line_color, test_color_white and test_circle_color
		 * take 2131361870 to 2131361874 in declaration order.
		 */
		public static final int test_grade_color=2131361870;
		public static final int test_XY_color=2131361871;
		public static final int test_line_color=2131361872;
		public static final int test_color_white=2131361873;
		public static final int test_circle_color=2131361874;
		
		/**
		 * media_play (2131361955) and media_stop (2131361957) are two apart, with rerecord
		 * (2131361956) between them.
		 */
		public static final int media_play=2131361955;
		public static final int media_stop=2131361957;
		
		/**
		 * record_audio_no_permission (2131362080) and record_movie_no_permission (2131362081)
		 * continue directly after record_exception (2131362079).
		 */
		public static final int record_audio_no_permission=2131362080;
		public static final int record_movie_no_permission=2131362081;
		
		/**
		 * post_ing is 2131361964 and post_timeout 2131361963, so the later field has the smaller
		 * number.
		 */
		public static final int post_ing=2131361964;
		public static final int post_timeout=2131361963;
		
		/**
		 * homework_report (2131362404) through wrong (2131362415) form one run that also holds
		 * title_formater, lib_task, next_question, last_question and answer_tip. right is
		 * 2131362414, one below wrong.
		 */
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
		
		/**
		 * msg_commit_confirm to msg_loading take 2131362416 to 2131362419, followed by omit
		 * (2131362420) and task_analysis (2131362421).
		 */
		public static final int msg_commit_confirm=2131362416;
		public static final int msg_first_page=2131362417;
		public static final int msg_last_page=2131362418;
		public static final int msg_loading=2131362419;
		
		/**
		 * msg_see_other_task_prohibited (2131362401) and msg_not_appraise_all (2131362402) sit
		 * between appraised_success (2131362400) and formater_analysis_not_public (2131362403).
		 */
		public static final int msg_see_other_task_prohibited=2131362401;
		public static final int msg_not_appraise_all=2131362402;
		
		/**
		 * upload_title is 2131362345, above upload_waiting through upload_finish (2131362340 to
		 * 2131362344).
		 */
		public static final int upload_title=2131362345;
		public static final int upload_waiting=2131362340;
		public static final int upload_uploading=2131362341;
		public static final int upload_uploading_no_point=2131362342;
		public static final int upload_stop=2131362343;
		public static final int upload_finish=2131362344;
		
		/**
		 * non_share_info is 2131362306 and non_upload_info 2131362305, one above homework_subsute
		 * (2131362304).
		 */
		public static final int non_share_info=2131362306;
		public static final int non_upload_info=2131362305;
		
		/**
		 * next_step (2131362349) is two above input_mobile_number (2131362347), with
		 * input_verify_code (2131362348) between.
		 */
		public static final int next_step=2131362349;
		public static final int input_mobile_number=2131362347;
		public static final int input_verify_code=2131362348;
		
		/**
		 * msg_verify_code_sent (2131362350) and msg_mobile_not_exist (2131362351) are consecutive.
		 */
		public static final int msg_verify_code_sent=2131362350;
		public static final int msg_mobile_not_exist=2131362351;
		
		/**
		 * msg_verify_code_incorrect and msg_error_too_many_times take 2131362352 and 2131362353.
		 * msg_verify_code_fail (2131362356) comes after get_verify_code and formater_regain.
		 */
		public static final int msg_verify_code_incorrect=2131362352;
		public static final int msg_error_too_many_times=2131362353;
		public static final int msg_verify_code_fail=2131362356;
		
		/**
		 * service_error, msg_user_not_exist, msg_vericode_generate_error and msg_sms_send_error
		 * take 2131362357 to 2131362360, ending the run begun at find_password.
		 */
		public static final int service_error=2131362357;
		public static final int msg_user_not_exist=2131362358;
		public static final int msg_vericode_generate_error=2131362359;
		public static final int msg_sms_send_error=2131362360;
		
		/**
		 * please_get_vericode_first (2131362498) sits above find_pwd_dialog_title (2131362497),
		 * far from the other verify code strings.
		 */
		public static final int please_get_vericode_first=2131362498;
		
		/**
		 * msg_label_is_empty (2131362482) follows formater_provider (2131362481).
		 */
		public static final int msg_label_is_empty=2131362482;
		
		/**
		 * msg_no_micro_courses (2131362483) is one below delete_account_alert_text (2131362484).
		 */
		public static final int msg_no_micro_courses=2131362483;
		
		/**
		 * msg_online_logout (2131362489) is one below bind_title_text (2131362490).
		 */
		public static final int msg_online_logout=2131362489;
		
		/**
		 * notice_change_info (2131362379) is followed by info_null (2131362380) and the two
		 * notice_complete_class_info_ strings (2131362381, 2131362382).
		 */
		public static final int notice_change_info=2131362379;
		public static final int notice_complete_class_info_teacher=2131362381;
		public static final int notice_complete_class_info_student=2131362382;
		public static final int omit=2131362420;
		public static final int notice_subject_conflict=2131362384;
		
		/**
		 * notice_please_appraise (2131362399) follows formater_pub_text (2131362398).
		 */
		public static final int notice_please_appraise=2131362399;

		/**
		 * notice_msg_delay (2131362388) through notice_number_bind_fail (2131362394) hold
		 * consecutive numbers, with edit_mobile at 2131362393.
		 */
		public static final int notice_msg_delay=2131362388;
		
		/**
		 * notice_wrong_mobile_format (2131362389) is two above incorrect_mobile_format
		 * (2131362387), with notice_msg_delay between.
		 */
		public static final int notice_wrong_mobile_format=2131362389;
		public static final int incorrect_mobile_format=2131362387;
		
		/**
		 * notice_number_bind_by_other (2131362390) and notice_number_bind_by_other2 (2131362391)
		 * are consecutive.
		 */
		public static final int notice_number_bind_by_other=2131362390;
		public static final int notice_number_bind_by_other2=2131362391;
		
		/**
		 * notice_msg_sent_two_many_times holds 2131362392, one below edit_mobile (2131362393).
		 */
		public static final int notice_msg_sent_two_many_times=2131362392;
		
		/**
		 * notice_number_bind_fail (2131362394) precedes formater_notice_cannot_login_by_mobile
		 * (2131362395).
		 */
		public static final int notice_number_bind_fail=2131362394;
		
		/**
		 * set_substitutestate_success (2131362451) and set_substitutestate_fail (2131362452)
		 * follow get_substitutestate_success and fail (2131362449, 2131362450).
		 */
		public static final int set_substitutestate_success=2131362451;
		
		public static final int set_substitutestate_fail=2131362452;
		
		/**
		 * message_no_token (2131362436) is one above upload_fail (2131362435).
		 */
		public static final int message_no_token=2131362436;
		
		/**
		 * task_list_title (2131362433) follows _data_data_ (2131362432).
		 */
		public static final int task_list_title=2131362433;
		
		/**
		 * The settingsfragment_, settingsaboutview_, settingeditpassview_ and
		 * settingsfeedbackview_ strings take 2131362437 to 2131362448. The five editpassword fail
		 * strings are consecutive, so fail N equals 2131362441 + N.
		 */
		public static final int settingsfragment_get_channel_fail=2131362437;
		public static final int settingsfragment_create_qrcode_fail=2131362438;
		public static final int settingsaboutview_get_updateinfo_fail=2131362439;
		public static final int settingsaboutview_get_locaolinfo_fail=2131362440;
		public static final int settingeditpassview_editpassword_success=2131362441;
		public static final int settingeditpassview_editpassword__fail1=2131362442;
		public static final int settingeditpassview_editpassword__fail2=2131362443;
		public static final int settingeditpassview_editpassword__fail3=2131362444;
		public static final int settingeditpassview_editpassword__fail4=2131362445;
		public static final int settingeditpassview_editpassword__fail5=2131362446;
		
		/**
		 * settingsfeedbackview_feedback_success (2131362447) and
		 * settingsfeedbackview_feedback_fail (2131362448) end that run.
		 */
		public static final int settingsfeedbackview_feedback_success=2131362447;
		
		public static final int settingsfeedbackview_feedback_fail=2131362448;
		
		/**
		 * uploading (2131362434) and upload_fail (2131362435) are consecutive.
		 */
		public static final int uploading=2131362434;
		public static final int upload_fail=2131362435;
		
		/**
		 * message_scan_num (2131362428) and scan_notice (2131362429) are consecutive, followed by
		 * desc_shrinkup and desc_spread (2131362430, 2131362431).
		 */
		public static final int message_scan_num=2131362428;
		
		/**
		 * The three pull_to_refresh_from_bottom_ labels take 2131362467 to 2131362469, in
		 * declaration order.
		 */
		public static final int pull_to_refresh_from_bottom_pull_label=2131362467;
		public static final int pull_to_refresh_from_bottom_release_label=2131362468;
		public static final int pull_to_refresh_from_bottom_refreshing_label=2131362469;
		/**
		 * today is 2131362479 and yesterday 2131362478, so the later field has the smaller number.
		 */
		public static final int today=2131362479;
		public static final int yesterday=2131362478;
		public static final int share_text=2131362487;
		public static final int scan_notice=2131362429;
		
		/**
		 * tag_all (2131362470), tag_teacher (2131362471), partial_people (2131362472) and
		 * all_people (2131362473) are consecutive.
		 */
		public static final int tag_teacher=2131362471;
		public static final int tag_all=2131362470;
		public static final int partial_people=2131362472;
		/**
		 * umeng_channel (2131362466) sits between guide_learning_analysis (2131362465) and
		 * pull_to_refresh_from_bottom_pull_label (2131362467).
		 */
		public static final int umeng_channel=2131362466;
		
		/**
		 * pop1 holds 2131362453, directly after set_substitutestate_fail (2131362452).
		 */
		public static final int pop1=2131362453;
		
		/**
		 * homework_card_title (2131362396) precedes processing (2131362397) and formater_pub_text
		 * (2131362398).
		 */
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
		 * The homework_count_ strings one to five take 2131362289 to 2131362293 in count order, so
		 * the value for count n equals 2131362288 + n (homework_count_three = 2131362291). They
		 * are still separate constants, and nothing here computes one from the count.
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
		 * The homework_difficulty_ strings one to five take 2131362294 to 2131362298, so the value
		 * for level n equals 2131362293 + n (homework_difficulty_five = 2131362298).
		 */
		public static final int homework_difficulty_five=2131362298;
		public static final int homework_difficulty_four=2131362297;
		public static final int homework_difficulty_one=2131362294;
		public static final int homework_difficulty_three=2131362296;
		public static final int homework_difficulty_two=2131362295;
		/**
		 * homework_evaluating (2131362328) is followed by homework_oral_tips (2131362329),
		 * homework_oral_failure (2131362330) and homework_oral_hint (2131362331).
		 */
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
		/**
		 * info_null (2131362380) follows notice_change_info (2131362379), away from the other
		 * info_ strings.
		 */
		public static final int info_null=2131362380;
		/**
		 * label_add (2131361926) and label_return (2131361927) sit in the send_ run, between
		 * send_edit_label (2131361925) and send_input_label (2131361928).
		 */
		public static final int label_add=2131361926;
		public static final int label_delete_failed=2131361950;
		public static final int label_return=2131361927;
		public static final int label_save=2131361951;
		/**
		 * The login_ strings take 2131362221 to 2131362235, from login_name_hint to
		 * login_update_last.
		 */
		public static final int login_bottom_button_left=2131362225;
		public static final int login_bottom_button_right=2131362226;
		public static final int login_button_normal_text=2131362223;
		public static final int login_button_press_text=2131362224;
		public static final int login_name_hint=2131362221;
		public static final int login_pass_hint=2131362222;
		public static final int login_tips_text=2131362234;
		/**
		 * login_update_cancle (2131362230) sits between login_update_right (2131362229) and
		 * login_update_str_newversion (2131362231).
		 */
		public static final int login_update_cancle=2131362230;
		public static final int login_update_last=2131362235;
		public static final int login_update_left=2131362228;
		public static final int login_update_no_sdcard=2131362233;
		public static final int login_update_right=2131362229;
		public static final int login_update_str_mustupdate=2131362232;
		public static final int login_update_str_newversion=2131362231;
		public static final int login_update_title=2131362227;
		/**
		 * my_micro_course (2131362476) is one below formater_time_line (2131362477).
		 */
		public static final int my_micro_course=2131362476;
		public static final int no_homework_tip=2131362320;
		public static final int non_set_notice=2131362424;
		/**
		 * none_content (2131362120) sits inside the contact_ span, between evaluate_define_temple
		 * (2131362119) and contact_evaluate_success (2131362121).
		 */
		public static final int none_content=2131362120;
		public static final int pic=2131361953;
		/**
		 * praise_perfor_content (2131362124) and praise_success_perfor_content (2131362125) follow
		 * contact_fragment_praise_add_contnet (2131362123).
		 */
		public static final int praise_perfor_content=2131362124;
		public static final int praise_success_perfor_content=2131362125;
		/**
		 * processing (2131362397) sits between homework_card_title (2131362396) and
		 * formater_pub_text (2131362398).
		 */
		public static final int processing=2131362397;
		public static final int send_album=2131361909;
		public static final int send_input_label=2131361928;
		public static final int send_posting=2131361965;
		public static final int send_preview=2131361910;
		public static final int set_homework_deadtime=2131362321;
		/**
		 * From setting_userinfo (2131362167) to setting_message_notify_off_info (2131362220) each
		 * number belongs to a setting_ field or to setting itself (2131362174), except 2131362218,
		 * which is avatar_title.
		 */
		public static final int setting=2131362174;
		public static final int setting_QQ_group=2131362199;
		public static final int setting_QQ_group_name=2131362202;
		public static final int setting_about=2131362193;
		public static final int setting_about_app=2131362194;
		public static final int setting_app=2131362189;
		/**
		 * setting_avatar_edit, setting_avatar_editing, setting_avatar_edit_success and
		 * setting_avatar_edit_fail take 2131362175 to 2131362178 in that order, so success comes
		 * before fail by number.
		 */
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
		/**
		 * The setting_message_ strings take 2131362209 to 2131362217, then
		 * setting_message_notify_on_info and off_info take 2131362219 and 2131362220, around
		 * avatar_title.
		 */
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
		/**
		 * The setting_setup_ strings take 2131362168 to 2131362173: mobile, email, editmobile,
		 * editemail, editpass, logout.
		 */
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
		/**
		 * task_Y, task_L, task_ZH, task_L_H and task_CH take 2131362048 to 2131362052 in that
		 * order, which differs from their declaration order here.
		 */
		public static final int task_CH=2131362052;
		public static final int task_L=2131362049;
		public static final int task_L_H=2131362051;
		public static final int task_Y=2131362048;
		public static final int task_ZH=2131362050;
		public static final int task_analysis=2131362421;
		/**
		 * task_submit (2131362040) through task_remark_fail (2131362053) are consecutive;
		 * task_ontime_submit is 2131362041 and task_delay_submit 2131362042.
		 */
		public static final int task_delay_submit=2131362042;
		public static final int task_ever_submit=2131362043;
		public static final int task_ever_submited=2131362047;
		public static final int task_non_submit=2131362044;
		public static final int task_ontime_submit=2131362041;
		public static final int task_person=2131362046;
		public static final int task_remark_fail=2131362053;
		public static final int task_stu_send=2131362045;
		public static final int task_submit=2131362040;
		/**
		 * uncommit (2131362308) and unread (2131362309) follow already_commit (2131362307).
		 */
		public static final int uncommit=2131362308;
		public static final int unread=2131362309;
		/**
		 * volume (2131362323) sits between grade (2131362322) and edition (2131362324).
		 */
		public static final int volume=2131362323;
		public static final int will_send_notice=2131362425;
		/**
		 * The eight xlistview_ strings take 2131362059 to 2131362066. The header hints come first
		 * (2131362059 to 2131362061), then header_down (2131362062, 2131362063), header_last_time
		 * (2131362064) and the footer hints (2131362065, 2131362066).
		 */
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
		 * The single menu identifier, 2131427328, the only field in MenuIds.
		 */
		public static final int menu=2131427328;		
	}

    /**
     * 306 layout fields numbered consecutively in declaration order, from 2130903040 for
     * activity_blank_container to 2130903345 for xlistview_header, with names in alphabetical
     * order. The k-th field, counting from 0, holds 2130903040 + k. A name inserted mid-list
     * cannot keep both orders unless every later number moves.
     */
    public static final class LayoutIds {
        /**
         * activity_blank_container is field k = 0, the first value of the run.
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
        /**
         * collected_gridlist_item is field k = 56, so 2130903040 + 56 = 2130903096.
         */
        public static final int collected_gridlist_item = 2130903096;
        public static final int common_content_lay = 2130903097;
        public static final int contact_class_sel_item = 2130903098;
        public static final int contact_classes_sel_diaog = 2130903099;
        public static final int contact_dialog_success = 2130903100;
        /**
         * contact_fragment is field k = 61, 2130903101. LayoutIds and Id share no number range, so
         * Id.contact_list and this layout cannot be confused by value.
         */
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
        /**
         * evaluate_define (2130903124) is a layout number; StringIds.evaluate_define is a separate
         * field with 2131362101.
         */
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
        /**
         * homepage_view is field k = 162, so 2130903040 + 162 = 2130903202.
         */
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
        /**
         * null_layout is field k = 234, giving 2130903274.
         */
        public static final int null_layout = 2130903274;
        public static final int offic_item = 2130903275;
        public static final int overlay = 2130903276;
        public static final int person_main_view = 2130903277;
        public static final int pic_grid_delete_item = 2130903278;
        public static final int picgrid_item = 2130903279;
        public static final int picgrid_item_normal = 2130903280;
        public static final int picture_gridlist_item = 2130903281;
        public static final int published_gridlist_item = 2130903282;
        /**
         * pull_to_refresh_header_horizontal (2130903283) and pull_to_refresh_header_vertical
         * (2130903284) are adjacent.
         */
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
        /**
         * The eight umeng_fb_ layouts take 2130903330 to 2130903337, from
         * umeng_fb_activity_conversation to umeng_fb_welcome_item.
         */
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
         * xlistview_header is field k = 305, so 2130903040 + 305 = 2130903345, the last layout
         * number.
         */
        public static final int xlistview_header = 2130903345;
    }


    /**
     * Holds view identifiers sorted by name, not by value. Fields from STROKE to summary1 are
     * written in decimal and fields from summary2 on in hex, but both parts share one range:
     * 0x7f060000 is 2131099648, the value of STROKE. A hex field's decimal value is 2131099648
     * plus its low hex digits, for example summary2 = 0x7f06031d = 2131099648 + 797 = 2131100445,
     * one above summary1. A search for a given number must try both spellings.
     */
    public static final class Id {
        /**
         * STROKE, FILL, CIRCLE and RECTANGLE hold 2131099648 to 2131099651, but by value the order
         * is STROKE, FILL, CIRCLE, RECTANGLE, not their declaration order.
         */
        public static final int CIRCLE = 2131099650;
        public static final int FILL = 2131099649;
        public static final int RECTANGLE = 2131099651;
        public static final int STROKE = 2131099648;
        public static final int ScrollLayout = 2131100289;
        /**
         * a_toggle through f_toggle take 2131100542 to 2131100547 in letter order, though they are
         * spread through the class; bottom_container (2131100548) follows.
         */
        public static final int a_toggle = 2131100542;
        public static final int about = 2131100880;
        public static final int account_image = 2131100559;
        public static final int account_listview = 2131100551;
        public static final int account_name = 2131100560;
        public static final int account_text = 2131100536;
        public static final int accuracy_txt = 2131100486;
        /**
         * add (2131100508) is one below recorder_btn (2131100509) and one above
         * show_selelct_pic_img (2131100507).
         */
        public static final int add = 2131100508;
        /**
         * add_btn (2131099725) sits between growth_performance_dotted (2131099724) and the hex
         * field talk_pitcure (0x7f06004e = 2131099726).
         */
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
         * amount_star_0 to amount_star_4 take 2131100371 to 2131100375, so amount_star_k equals
         * 2131100371 + k. homework_amount (2131100376) follows.
         */
        public static final int amount_star_0 = 2131100371;
        public static final int amount_star_1 = 2131100372;
        public static final int amount_star_2 = 2131100373;
        public static final int amount_star_3 = 2131100374;
        public static final int amount_star_4 = 2131100375;
        /**
         * Each listening_ field equals its eclass_ counterpart plus 43. For example,
         * analysis_eclass_lay 2131100603 pairs with analysis_listening_lay 2131100646, and
         * eclass_load_failure 2131100629 with listening_load_failure 2131100672.
         */
        public static final int analysis_eclass_lay = 2131100603;
        /**
         * analysis_eclass_no_data (2131100628) pairs with analysis_listening_no_data (2131100671),
         * 43 higher.
         */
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
         * appraise_persent_0 to appraise_persent_3 take 2131100387 to 2131100390, so
         * appraise_persent_k equals 2131100387 + k.
         */
        public static final int appraise_persent_0 = 2131100387;
        public static final int appraise_persent_1 = 2131100388;
        public static final int appraise_persent_2 = 2131100389;
        public static final int appraise_persent_3 = 2131100390;
        public static final int appraise_time = 2131100305;
        /**
         * archive (2131099653) sits in an unbroken run from group (2131099652) to flip
         * (2131099663). The run also holds collection, disabled, the pull direction ids, both,
         * manualOnly and rotate.
         */
        public static final int archive = 2131099653;
        public static final int archive_details_rl = 2131099773;
        public static final int archive_fragment = 2131099672;
        /**
         * From archive_head_layout (2131099803) to negOther_tv (2131099831) the numbers are held
         * by the archive_head_ ids, last_watch_lay, connect_to_parent, loading and the
         * positive/negative ids. archive_head_class is 2131099806.
         */
        public static final int archive_head_class = 2131099806;
        public static final int archive_head_date = 2131099809;
        public static final int archive_head_image = 2131099804;
        public static final int archive_head_layout = 2131099803;
        public static final int archive_head_left = 2131099810;
        public static final int archive_head_name = 2131099805;
        public static final int archive_head_num = 2131099807;
        public static final int archive_head_right = 2131099811;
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
        /**
         * archive_single_audio (2131099670) ends a run that starts at single_audio (2131099664).
         * The run passes through pic_audio, the hex txt_audio (0x7f060012 = 2131099666),
         * pic_audio_tweet, single_pic_audio and small_single_audio, and is followed by the hex
         * without_video_type (0x7f060017 = 2131099671).
         */
        public static final int archive_single_audio = 2131099670;
        /**
         * archive_tab_bg1/archive_tab_button1 (2131099744, 2131099745) and
         * archive_tab_bg2/archive_tab_button2 (2131099746, 2131099747) are adjacent pairs. The
         * third pair takes 2131099866 and 2131099867, far from the first two.
         */
        public static final int archive_tab_bg1 = 2131099744;
        public static final int archive_tab_bg2 = 2131099746;
        public static final int archive_tab_bg3 = 2131099866;
        public static final int archive_tab_button1 = 2131099745;
        public static final int archive_tab_button2 = 2131099747;
        public static final int archive_tab_button3 = 2131099867;
        /**
         * archive_table_edit1 to archive_table_edit4 take 2131099780 to 2131099783, so edit N
         * equals 2131099779 + N.
         */
        public static final int archive_table_edit1 = 2131099780;
        public static final int archive_table_edit2 = 2131099781;
        public static final int archive_table_edit3 = 2131099782;
        public static final int archive_table_edit4 = 2131099783;
        /**
         * archive_table_parent1_editN equals 2131099783 + N, running from 2131099784 to
         * 2131099792.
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
         * archive_table_parent2_editN equals 2131099793 + N. parent2 itself holds 2131099793,
         * between parent1_edit9 (2131099792) and parent2_edit1 (2131099794).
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
         * archive_term_pre, archive_term_name and archive_term_next take 2131099755, 2131099756
         * and 2131099757, so by value pre comes first.
         */
        public static final int archive_term_name = 2131099756;
        public static final int archive_term_next = 2131099757;
        public static final int archive_term_pre = 2131099755;
        public static final int archive_test_botm_dotted = 2131099849;
        public static final int archive_test_lay = 2131099846;
        public static final int archive_test_line1 = 2131099847;
        public static final int archive_test_score_more = 2131099767;
        public static final int archive_test_score_more_img = 2131099769;
        public static final int archive_test_score_more_txt = 2131099768;
        public static final int archive_test_top_dotted = 2131099848;
        public static final int archive_view = 2131099673;
        /**
         * archive_write_send_word (2131099774) is followed by the hex writer_send_word_btn
         * (0x7f060080 = 2131099776) after archive_send_word_bg (2131099775).
         */
        public static final int archive_write_send_word = 2131099774;
        public static final int arrow_right = 2131100684;
        public static final int attach_beyond = 2131100300;
        public static final int attach_layout = 2131099884;
        public static final int attach_list = 2131100187;
        public static final int attach_num_txt = 2131100186;
        public static final int attach_pic = 2131100192;
        public static final int attach_text = 2131100441;
        public static final int attach_view = 2131099739;
        public static final int attachment_download_layout = 2131100204;
        public static final int attachment_name = 2131100197;
        public static final int attachment_operation_layout = 2131100199;
        public static final int attachment_size = 2131100198;

		/**
		 * attachview (2131100442) sits between attach_text (2131100441) and layout_summary
		 * (2131100443).
		 */
		public static final int attachview = 2131100442;
		public static final int attchments_images_img = 2131100400;
		public static final int attchments_images_layout = 2131100399;
		public static final int attchments_only_record_layout = 2131100402;
		public static final int attchments_record_layout = 2131100405;
		public static final int audio_duration = 2131099914;
		public static final int audio_pic = 2131099915;
		public static final int audio_seekbar = 2131099913;
		/**
		 * audioplayview_image_play (2131100504) is one above main (2131100503) and one below
		 * image_view_bottom (2131100505).
		 */
		public static final int audioplayview_image_play = 2131100504;
		public static final int avatar = 2131099920;
		public static final int avater = 2131100734;
		public static final int b_toggle = 2131100543;
		/**
		 * back holds 2131099687. Around it, top_bar (0x7f060023 = 2131099683), container
		 * (2131099684), top_layout (0x7f060025 = 2131099685), title (0x7f060026 = 2131099686),
		 * sure (0x7f060028 = 2131099688) and comment_content_ly (2131099689) fill 2131099683 to
		 * 2131099689.
		 */
		public static final int back = 2131099687;
		public static final int back1 = 2131100902;
		public static final int back_arrow = 2131100194;
		public static final int back_text = 2131100195;
		public static final int banner = 2131100113;
		public static final int bind_title_text = 2131100154;
		public static final int binding_now_btn = 2131100159;
		/**
		 * both (2131099658) lies in the same run as pullFromStart (2131099656), pullFromEnd
		 * (2131099657) and manualOnly (2131099659). That run continues through pullDownFromTop and
		 * pullUpFromBottom to 2131099661.
		 */
		public static final int both = 2131099658;
		public static final int bottom_banner = 2131099950;
		public static final int bottom_commet = 2131099695;
		public static final int bottom_container = 2131100548;
		public static final int bottom_divider = 2131100193;
		public static final int bottom_layout = 2131099692;
		public static final int bottom_line = 2131100271;
		public static final int bottom_part = 2131100116;
		/**
		 * btn_cancel (2131100048), choose_class_titile (2131100049) and commit (2131100050) come
		 * just before buttonY (2131100051).
		 */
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
		 * button0 through button3text are not one run. button0, button0img and button0text take
		 * 2131100339 to 2131100341, and the img/text pairs of buttons 1 to 3 go on to 2131100347.
		 * button1, button2 and button3 themselves hold 2131100056, 2131100055 and 2131100057.
		 */
		public static final int button0 = 2131100339;
		public static final int button0img = 2131100340;
		public static final int button0text = 2131100341;
		/**
		 * button1 (2131100056) is one above button2 (2131100055), so by value button2 comes first.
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
		/**
		 * buttonY, buttonL, buttonZ, buttonC, button2, button1, button3 and button_cancel take
		 * 2131100051 to 2131100058 in that order. buttonR is at 2131100071.
		 */
		public static final int buttonC = 2131100054;
		public static final int buttonL = 2131100052;
		/**
		 * buttonR (2131100071) comes right after img4 (2131100070) and before qrcode (2131100072).
		 */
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
		public static final int cancle = 2131100074;
		public static final int category_line = 2131100018;
		public static final int center_text = 2131100594;
		/**
		 * chart_bg is 2131100778, and chartN equals 2131100779 + 4(N - 1), with chartNtext,
		 * chartNdata and chartNname at +1, +2 and +3. For example, chart8 is 2131100807 and
		 * chart8name 2131100810. The declaration order (chart, data, name, text) differs from the
		 * value order.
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
		public static final int chart_bg = 2131100778;
		/**
		 * check1 to check6 take 2131100426 to 2131100431, so checkN equals 2131100425 + N. id
		 * (2131100425) is just below check1.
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
		/**
		 * checkfalse (2131100436) is one above checktrue (2131100435), so by value true comes
		 * first.
		 */
		public static final int checkfalse = 2131100436;
		public static final int checktrue = 2131100435;
		/**
		 * chinese_character_stroke_root (2131099928) and chinese_character_stroke_close
		 * (2131099929) are followed by the hex wv_chinese_character_stroke (0x7f06011a =
		 * 2131099930).
		 */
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
		/**
		 * commit (2131100050) sits between choose_class_titile (2131100049) and buttonY
		 * (2131100051).
		 */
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
		/**
		 * contact_item_enter (2131100006) sits between critism (2131100005) and by_name
		 * (2131100007).
		 */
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
		/**
		 * deadline_ico, deadline_arrow, deadline_dt, deadline_date and deadline_time take
		 * 2131100119 to 2131100123 after deadline_rlayout (2131100118).
		 */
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
		/**
		 * ontime_submit_, delay_submit_ and non_submit_ each form a block of four: layout, num,
		 * stretch field and people at +0 to +3. The blocks start at 2131100313, 2131100317 and
		 * 2131100321, so delay_submit_people is 2131100317 + 3 = 2131100320.
		 */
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
		 * difficulty_star_0 to difficulty_star_4 take 2131100378 to 2131100382, so
		 * difficulty_star_k equals 2131100378 + k.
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
		/**
		 * The eclass_ ids span 2131100604 to 2131100629. Each has a listening_ counterpart exactly
		 * 43 higher, for example eclass_avg_use_time 2131100605 and listening_avg_use_time
		 * 2131100648.
		 */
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
		 * edit1, edit2 and edit3 take 2131100834 to 2131100836. send (2131100837) and then clear1
		 * and clear2 (2131100838, 2131100839) follow.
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
		/**
		 * ever_non_scan_layout (2131100231) starts a block that ends with ever_non_scan_people
		 * (2131100238). The block holds ever_non_scan_num, show_more_non_scan,
		 * notice_non_scan_divider, ever_non_scan_notice_layout, non_scan_notice and send_message.
		 */
		public static final int ever_non_scan_layout = 2131100231;
		public static final int ever_non_scan_notice_layout = 2131100235;
		public static final int ever_non_scan_num = 2131100232;
		public static final int ever_non_scan_people = 2131100238;
		/**
		 * ever_scan_layout (2131100224), ever_scan_num, show_more_scan, notice_ever_scan_divider
		 * and ever_scan_notice_layout take consecutive numbers up to 2131100228. ever_scan_people
		 * is 2131100230.
		 */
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
		/**
		 * group (2131099652) is the lowest number of the run that ends at flip (2131099663).
		 */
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
		 * homework_count_star1 to homework_count_star5 take 2131100460 to 2131100464, so starN
		 * equals 2131100459 + N, and homework_count_title is 2131100459.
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
		 * homework_difficulty_star1 to homework_difficulty_star5 take 2131100469 to 2131100473, so
		 * starN equals 2131100468 + N, and homework_difficulty_title is 2131100468.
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
		 * homework_quantity_star1 to homework_quantity_star5 take 2131100634 to 2131100638, with
		 * homework_quantity at 2131100639.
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
		public static final int id = 2131100425;
		public static final int identity = 2131100892;
		public static final int image = 2131099680;
		public static final int image_type = 2131099908;

		public static final int image_view=2131099995;
		public static final int image_view_bottom=2131100505;
		public static final int imageview_audio_loading=2131099912;
		public static final int img=2131100552;
		/**
		 * layoutN, textN and imgN go in threes: layoutN equals 2131100059 + 3(N - 1), textN one
		 * more and imgN two more. For example, layout4 is 2131100068, text4 (hex 0x7f0601a5) is
		 * 2131100069 and img4 is 2131100070. The text fields are written in hex further down but
		 * belong to this run.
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
		public static final int indicator=2131099702;
		public static final int indicatorLayout=2131100908;
		/**
		 * indicator_0 to indicator_3 take 2131100909 to 2131100912, directly after indicatorLayout
		 * (2131100908).
		 */
		public static final int indicator_0=2131100909;
		public static final int indicator_1=2131100910;
		public static final int indicator_2=2131100911;
		public static final int indicator_3=2131100912;
		public static final int indicator_text=2131100572;
		public static final int input_Editext=2131100262;
		public static final int inputmethod_layout=2131100182;
		public static final int introduction_text=2131100179;
		public static final int ispublic_content=2131100414;
		public static final int ispublic_deadline_ico=2131100421;
		public static final int ispublic_img=2131100415;
		public static final int ispublic_name=2131100413;
		/**
		 * item1, item1_text and item1_hook take 2131100039 to 2131100041, and item2 and item3
		 * repeat that pattern up to 2131100047. item4 holds 2131100137, outside that run.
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
		/**
		 * item_clear_memory_cache (2131100951) and item_clear_disc_cache (2131100952) come before
		 * item_pause_on_scroll (2131100953) and item_pause_on_fling (2131100954). 2131100951 is
		 * one above the hex xlistview_header_progressbar (0x7f060516 = 2131100950).
		 */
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
		/**
		 * layout1 (2131100059) is one above button_cancel (2131100058) and starts the
		 * layout/text/img run.
		 */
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
		/**
		 * listening_avg_use_time (2131100648) is eclass_avg_use_time (2131100605) plus 43. The
		 * same offset links every listening_ field to its eclass_ counterpart.
		 */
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
		public static final int mClasses_content=2131100016;
		public static final int mHorizontalScrollView=2131100015;
		public static final int mViewPager=2131100019;
		public static final int main=2131100503;
		public static final int main_img=2131100153;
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
		/**
		 * ontime_submit_layout (2131100313) is the first of the three four-field submit blocks,
		 * with submited_txt (2131100312) just below.
		 */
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
		public static final int performance_contrent=2131099837;
		public static final int performance_list=2131099832;
		public static final int performance_load_failure=2131099762;
		public static final int performance_no_data=2131099761;
		public static final int performance_teacher=2131099840;
		public static final int performance_time_day=2131099838;
		public static final int performance_time_month=2131099839;
		public static final int performance_type=2131099834;
		/**
		 * person_name_1 (2131100739) follows the hex surfaceview (0x7f060442 = 2131100738), which
		 * follows left_divider (2131100737).
		 */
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
		/**
		 * positive_lay (2131099814) starts a run where each posTopN_lay/posTopN_tv pair is
		 * followed by posOther_lay/posOther_tv (2131099821, 2131099822). negtive_lay (2131099823)
		 * then starts the same pattern, ending at negOther_tv (2131099831).
		 */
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
		public static final int pullDownFromTop=2131099660;
		public static final int pullFromEnd=2131099657;
		public static final int pullFromStart=2131099656;
		public static final int pullUpFromBottom=2131099661;
		/**
		 * pull_to_refresh_image, pull_to_refresh_progress, pull_to_refresh_text and
		 * pull_to_refresh_sub_text take 2131100742 to 2131100745; fl_inner (2131100741) is one
		 * below.
		 */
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
		public static final int rank=2131100733;
		public static final int reading_accuracy=2131099962;
		public static final int receiver_choose=2131100124;
		public static final int receiver_ico=2131100125;
		public static final int receiver_text=2131100266;
		public static final int recipient_back=2131100748;
		public static final int recipient_ok=2131100749;
		public static final int record_ing=2131100713;
		public static final int record_ing_bg=2131100715;
		public static final int record_ing_bg_copy=2131100716;
		public static final int record_ing_bg_copy_left=2131100519;
		public static final int record_ing_bg_copy_right=2131100522;
		public static final int record_ing_bg_left=2131100518;
		public static final int record_ing_bg_right=2131100521;
		public static final int record_ing_layout=2131100714;
		public static final int record_layout=2131099732;
		public static final int record_length=2131100132;
		public static final int record_op_btn=2131100529;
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
		/**
		 * remind_view_layout (2131100754) through remind_view_btn (2131100763) are consecutive.
		 * remind_view_top is 2131100755 and remind_view_deadline 2131100756.
		 */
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
		public static final int scrollview=2131100860;
		public static final int scrollview_tips=2131099949;
		public static final int sec=2131100520;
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
		/**
		 * Id.send (2131100837) and StringIds.send (2131362070) are unrelated numbers; code must
		 * use the class that matches the kind of resource.
		 */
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
		 * sort1, sort1img, sort2, sort2img, sort3 and sort3img take 2131100770 to 2131100775.
		 * sortNimg is one above sortN, and sortN equals 2131100770 + 2(N - 1).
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
		 * sub_text_layout (2131100155) is followed by sub_text_1, sub_text_2 and sub_text_3 at
		 * 2131100156 to 2131100158.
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
		/**
		 * summary1 (2131100444) is the last decimal field; summary2 below continues the count in
		 * hex at 2131100445.
		 */
		public static final int summary1=2131100444;


		/**
		 * 0x7f06031d = 2131099648 + 797 = 2131100445, one above summary1. summary3 and summary4
		 * follow at 2131100446 and 2131100447.
		 */
		public static final int summary2=0x7f06031d;
		public static final int summary3=0x7f06031e;
		public static final int summary4=0x7f06031f;
		/**
		 * 0x7f0601c8 = 2131099648 + 456 = 2131100104, between submit_layout (2131100103) and
		 * down_divider (2131100105).
		 */
		public static final int sunmit_name=0x7f0601c8;
		/**
		 * 0x7f06049a = 2131099648 + 1178 = 2131100826, between check_new_version (2131100825) and
		 * app_item (2131100827).
		 */
		public static final int superscript=0x7f06049a;
		/**
		 * 0x7f060028 = 2131099648 + 40 = 2131099688, one above back (2131099687). StringIds.sure
		 * is a different number, 2131362068.
		 */
		public static final int sure=0x7f060028;
		/**
		 * 0x7f06034c = 2131099648 + 844 = 2131100492, between feed_back_content (2131100491) and
		 * homework_oral_result (2131100493).
		 */
		public static final int sure_btn=0x7f06034c;
		public static final int sure_record_btn=0x7f060374;
		/**
		 * 0x7f060442 = 2131099648 + 1090 = 2131100738, between left_divider (2131100737) and
		 * person_name_1 (2131100739).
		 */
		public static final int surfaceview=0x7f060442;
		public static final int system_message_push=0x7f0604b4;
		/**
		 * tab1 and tab2 are 0x7f06049e and 0x7f06049f, that is 2131100830 and 2131100831, just
		 * above help_image_back (2131100829).
		 */
		public static final int tab1=0x7f06049e;
		public static final int tab2=0x7f06049f;
		/**
		 * 0x7f060329 = 2131099648 + 809 = 2131100457, two above add_homework_text (2131100455).
		 * The two names differ by one letter but are separate fields.
		 */
		public static final int tadd_homework_text=0x7f060329;
		public static final int tag_all_btn=0x7f060275;
		/**
		 * tag_first to tag_five are 0x7f06001a to 0x7f06001e, that is 2131099674 to 2131099678 in
		 * tag order, though declared alphabetically (five, four, second, three).
		 */
		public static final int tag_first=0x7f06001a;
		public static final int tag_five=0x7f06001e;
		public static final int tag_four=0x7f06001d;
		public static final int tag_icon=0x7f060269;
		public static final int tag_img=0x7f060136;
		public static final int tag_list_container=0x7f060268;
		/**
		 * 0x7f0601cf = 2131099648 + 463 = 2131100111, between label_add (2131100110) and
		 * feed_post_layout (2131100112).
		 */
		public static final int tag_list_view=0x7f0601cf;
		public static final int tag_name=0x7f060137;
		public static final int tag_second=0x7f06001b;
		public static final int tag_teacher_btn=0x7f060276;
		public static final int tag_three=0x7f06001c;
		public static final int tagview=0x7f060034;
		/**
		 * The talk_ collection, praise and comment fields take 0x7f060259 to 0x7f060261, that is
		 * 2131100249 to 2131100257. They are grouped as layout, img, tv, and the run sits between
		 * oprater_layout (2131100248) and last_operater_divider (2131100258).
		 */
		public static final int talk_collection_img=0x7f06025a;
		public static final int talk_collection_layout=0x7f060259;
		public static final int talk_collection_tv=0x7f06025b;
		public static final int talk_comment_img=0x7f060260;
		public static final int talk_comment_layout=0x7f06025f;
		public static final int talk_comment_tv=0x7f060261;
		public static final int talk_info_tv=0x7f060239;
		/**
		 * talk_pitcure, talk_single_layout, talk_single_picture and talk_single_picture_mask are
		 * 0x7f06004e to 0x7f060051, that is 2131099726 to 2131099729. They come after add_btn
		 * (2131099725) and before hanzi_layout (2131099730).
		 */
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
		/**
		 * 0x7f060076 = 2131099648 + 118 = 2131099766, between lineView (2131099765) and
		 * archive_test_score_more (2131099767).
		 */
		public static final int test_list=0x7f060076;
		public static final int test_load_failure=0x7f06007b;
		/**
		 * test_no_data and test_load_failure are 0x7f06007a and 0x7f06007b, that is 2131099770 and
		 * 2131099771, just below classroom_test_list (2131099772).
		 */
		public static final int test_no_data=0x7f06007a;
		public static final int test_rangking_after_lay=0x7f0600d2;
		public static final int test_rangking_before_lay=0x7f0600ce;
		public static final int test_score_lay=0x7f060101;
		/**
		 * 0x7f060389 = 2131099648 + 905 = 2131100553, between img (2131100552) and share_grid
		 * (2131100554).
		 */
		public static final int text=0x7f060389;
		/**
		 * text1 to text4 are 0x7f06019c, 0x7f06019f, 0x7f0601a2 and 0x7f0601a5, that is
		 * 2131100060, 2131100063, 2131100066 and 2131100069. Each sits between layoutN and imgN of
		 * the decimal part.
		 */
		public static final int text1=0x7f06019c;
		public static final int text2=0x7f06019f;
		public static final int text3=0x7f0601a2;
		public static final int text4=0x7f0601a5;
		public static final int text_info_layout=0x7f060398;
		public static final int through_message_num=0x7f060245;
		/**
		 * 0x7f060386 = 2131099648 + 902 = 2131100550, between add_pic_text (2131100549) and
		 * account_listview (2131100551).
		 */
		public static final int time=0x7f060386;
		public static final int time_day=0x7f060395;
		public static final int time_label=0x7f060320;
		public static final int time_month=0x7f06040d;
		/**
		 * 0x7f06004b = 2131099648 + 75 = 2131099723. DrawableIds.timeline is a separate field with
		 * 2130838732.
		 */
		public static final int timeline=0x7f06004b;
		public static final int timeline_dot=0x7f06040e;
		public static final int tip=0x7f060310;
		public static final int tip_layout=0x7f06039f;
		public static final int tips_go=0x7f0604eb;
		public static final int tips_img=0x7f0604ea;
		public static final int tips_layout=0x7f060326;
		/**
		 * 0x7f060026 = 2131099686, between top_layout (0x7f060025) and back (2131099687).
		 */
		public static final int title=0x7f060026;
		/**
		 * 0x7f0603b7 = 2131099648 + 951 = 2131100599, between icon_img (2131100598) and
		 * status_text (2131100600).
		 */
		public static final int title_text=0x7f0603b7;
		public static final int title_txt=0x7f06050c;
		public static final int top_banner=0x7f060124;
		/**
		 * 0x7f060023 = 2131099683, one below container (2131099684).
		 */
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
		/**
		 * The sixteen umeng_fb_ ids take each value from 0x7f0604f1 to 0x7f060500, that is
		 * 2131100913 to 2131100928, once. They sit just above indicator_3 (2131100912), and
		 * upload_img follows at 0x7f060501.
		 */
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
		/**
		 * unused_img, unused_name, used_name, used_time_img and used_time are 0x7f06003d to
		 * 0x7f060041, that is 2131099709 to 2131099713. analysis_learning_entry (2131099714)
		 * follows.
		 */
		public static final int unused_img=0x7f06003d;
		public static final int unused_name=0x7f06003e;
		public static final int up_list_img=0x7f060251;
		public static final int up_list_layout=0x7f06026c;
		public static final int update=0x7f060496;
		public static final int upload_fail_text=0x7f06027a;
		/**
		 * upload_img, upload_title and upload_status are 0x7f060501 to 0x7f060503, that is
		 * 2131100929 to 2131100931, just below btn_reupload (2131100932). upload_list is
		 * 0x7f060506 = 2131100934.
		 */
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
		/**
		 * video_layout, video_preview and video_preview_mask are 0x7f060057 to 0x7f060059, that is
		 * 2131099735 to 2131099737, between record_view (2131099734) and icon_play_video
		 * (2131099738).
		 */
		public static final int video_layout=0x7f060057;
		public static final int video_length=0x7f060147;
		/**
		 * videoview_bg, video_loading and video_replay are 0x7f060508 to 0x7f06050a, that is
		 * 2131100936 to 2131100938, just below contact_list_view (2131100939).
		 */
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
		/**
		 * 0x7f06050d = 2131100941, one above title_txt (0x7f06050c = 2131100940).
		 */
		public static final int web_progressBar=0x7f06050d;
		/**
		 * webview_question, web_view and web_container are 0x7f060200 to 0x7f060202, that is
		 * 2131100160 to 2131100162, after binding_now_btn (2131100159) and before loading_view
		 * (2131100163).
		 */
		public static final int web_view=0x7f060201;
		public static final int webview=0x7f0604a0;
		public static final int webview_question=0x7f060200;
		/**
		 * 0x7f060175 = 2131099648 + 373 = 2131100021, between deadlineview (2131100020) and date
		 * (2131100022).
		 */
		public static final int wheel_view=0x7f060175;
		public static final int without_video_type=0x7f060017;
		public static final int work_title_text=0x7f0602ed;
		/**
		 * 0x7f060080 = 2131099648 + 128 = 2131099776, between archive_send_word_bg (2131099775)
		 * and send_word_list (2131099777).
		 */
		public static final int writer_send_word_btn=0x7f060080;
		/**
		 * 0x7f06038e = 2131099648 + 910 = 2131100558, between right_toggle (2131100557) and
		 * account_image (2131100559).
		 */
		public static final int wrong_toggle=0x7f06038e;
		/**
		 * 0x7f06011a = 2131099648 + 282 = 2131099930, right after chinese_character_stroke_close
		 * (2131099929).
		 */
		public static final int wv_chinese_character_stroke=0x7f06011a;
		/**
		 * 0x7f060211 = 2131099648 + 529 = 2131100177, one below edit_new_password (2131100178).
		 */
		public static final int x_list=0x7f060211;
		/**
		 * The xlistview_ footer and header ids take 0x7f06050e to 0x7f060516, that is 2131100942
		 * to 2131100950. The order by value is footer content, progressbar, hint, then header
		 * content, text, hint, time, arrow, progressbar.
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
		/**
		 * 0x7f060180 = 2131099648 + 384 = 2131100032, one above no (2131100031) and one below
		 * progresslayout (2131100033).
		 */
		public static final int yes=0x7f060180;
		/**
		 * trend_num, zan_num and zaned_num are 0x7f0601e5 to 0x7f0601e7, that is 2131100133 to
		 * 2131100135, just below commented_num (2131100136).
		 */
		public static final int zan_num=0x7f0601e6;
		public static final int zaned_num=0x7f0601e7;
    }


	/**
	 * Drawable numbers run without a gap from add_growth_nor (0x7f020000 = 2130837504) to
	 * thumb_puppy (2130838652), one per field in declaration order, and DrawableIds continues the
	 * same run at 2130838653. Three literal styles appear: hex alone, hex with a decimal trailing
	 * note, and plain decimal. Field k of the run, counting from 0, holds 2130837504 + k in every
	 * style.
	 */
	public static final class Drawable2 {
		/**
		 * 0x7f020000 = 2130837504, the first drawable number, k = 0.
		 */
		public static final int add_growth_nor=0x7f020000;
		public static final int add_growth_pre=0x7f020001;
		/**
		 * add_growth_nor, add_growth_pre and add_growth_selector are 0x7f020000 to 0x7f020002, so
		 * add_growth_selector is 2130837506.
		 */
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
		/**
		 * 0x7f02000d = 2130837504 + 13 = 2130837517.
		 */
		public static final int answer_card=0x7f02000d;
		public static final int answer_card_img=0x7f02000e;
		public static final int answersheet_halfright=0x7f02000f;
		public static final int answersheet_right=0x7f020010;
		public static final int answersheet_wrong=0x7f020011;
		public static final int application_hot=0x7f020012;
		public static final int application_new=0x7f020013;
		public static final int archi_group_round=0x7f020014;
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
		/**
		 * 0x7f020030 = 2130837504 + 48 = 2130837552.
		 */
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
		/**
		 * 0x7f020061 = 2130837504 + 97 = 2130837601.
		 */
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
		/**
		 * 0x7f0200de = 2130837504 + 222 = 2130837726.
		 */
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
		 * 0x7f02010e = 2130837504 + 270 = 2130837774, one below created_bg_text's 2130837775. The
		 * run continues across the blank lines and the change of literal style.
		 */
		public static final int created_bg=0x7f02010e;


	// Drawable resource identifiers.
		public static final int created_bg_text = 0x7f02010f;//2130837775
		/**
		 * The decimal notes at the end of these fields restate the hex value. If a hex value is
		 * changed, its note must change with it, or the two disagree.
		 */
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
         * emoji_0030 starts a block of 140 emoji_ fields, 0x7f020136 to 0x7f0201c1, that is
         * 2130837814 to 2130837953, one per field with no gap.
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
         * evaluat_comm_selected (0x7f0201c2) follows directly after emoji_2b55 (0x7f0201c1), the
         * last emoji_ field.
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
        public static final int homeworklist_img_bg = 0x7f02027f;//2130838143
        public static final int homeworklist_img_dateline = 0x7f020280;//2130838144
        public static final int homeworklist_img_dateline_left = 0x7f020281;//2130838145
        public static final int homeworklist_img_dateline_right = 0x7f020282;//2130838146
        public static final int homeworklist_img_sepline = 0x7f020283;//2130838147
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
         * 0x7f0202b8 = 2130837504 + 696 = 2130838200, the last hex field. ico_smile continues the
         * count in decimal at 2130838201.
         */
        public static final int ico_share = 0x7f0202b8;//2130838200


    // drawable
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
		public static final int icon = 2130838217;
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
		 * thumb_amitabha (2130838523) begins the thumb_ fields. 130 of them stay in Drawable2 up
		 * to thumb_puppy, and the other 79, from thumb_purse to thumb_zzz, are in DrawableIds, so
		 * a thumb_ field must be named through the class that declares it.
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
		 * thumb_puppy (2130838652, k = 1148) is the last field of Drawable2; thumb_purse in
		 * DrawableIds takes the next number, 2130838653.
		 */
		public static final int thumb_puppy = 2130838652;
	};


    /**
     * Continues the drawable run from Drawable2 with 125 fields from 2130838653 to 2130838777, one
     * per field in declaration order.
     */
    public static final class DrawableIds {
        // Drawable resource identifiers
        public static final int thumb_purse = 2130838653;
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
         * timeline (2130838732) directly follows thumb_zzz (2130838731). Id.timeline is a
         * different field with 0x7f06004b = 2131099723.
         */
        public static final int timeline = 2130838732;
        public static final int timer_clock_selector = 2130838733;
        public static final int tip_bubble = 2130838734;
        public static final int tip_ico_no_collection_b = 2130838735;
        public static final int tip_ico_no_published_b = 2130838736;
        /**
         * tips1 to tips4 take 2130838737 to 2130838740, so tipsN equals 2130838736 + N.
         */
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
        public static final int umeng_fb_action_replay = 2130838750;
        public static final int umeng_fb_arrow_right = 2130838751;
        public static final int unselected = 2130838752;
        public static final int upload_ico_arrow = 2130838753;
        public static final int upload_ico_audio = 2130838754;
        public static final int upload_ico_close = 2130838755;
        public static final int upload_ico_pic = 2130838756;
        public static final int upload_ico_vedio = 2130838757;
        public static final int us_say = 2130838758;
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
        /**
         * xlistview_arrow (2130838777) is the last drawable number, k = 1273 counting from
         * add_growth_nor.
         */
        public static final int xlistview_arrow = 2130838777;
    }


    /**
     * Holds dimension identifiers sorted by name, not by value. The lowest is 2131230720
     * (login_full_logo_margin). Because names sort as text, audio_10_dp comes before audio_3_dp
     * and xhdpi_10_dp before xhdpi_3_dp, though their numbers run the other way.
     */
    public static final class DimenIds {
        // Dimension resource identifiers
        public static final int RecoedPlayerView = 2131230772;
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
        public static final int archive_record_left_date_height = 2131231018;
        /**
         * archive_record_textsize_10 to archive_record_textsize_16 take 2131230853 to 2131230858,
         * consecutive in size order. The numbers in the names skip 11, so textsize_12 is
         * 2131230854.
         */
        public static final int archive_record_textsize_10 = 2131230853;
        public static final int archive_record_textsize_12 = 2131230854;
        public static final int archive_record_textsize_13 = 2131230855;
        public static final int archive_record_textsize_14 = 2131230856;
        public static final int archive_record_textsize_15 = 2131230857;
        public static final int archive_record_textsize_16 = 2131230858;
        public static final int archive_test_height = 2131230749;
        public static final int archive_video_height = 2131230828;
        public static final int archive_video_width = 2131230852;
        public static final int archive_view_textsize_12 = 2131230848;
        public static final int archive_view_textsize_18 = 2131230850;
        public static final int attach_detail_name_size = 2131230892;
        public static final int attach_detail_progress_size = 2131230895;
        public static final int attach_detail_size_size = 2131230893;
        public static final int attach_detail_tip_size = 2131230894;
        public static final int attach_list_office_size = 2131230896;
        public static final int attach_list_record_size = 2131230897;
        /**
         * For N from 3 to 18, audio_N_dp equals 2131230978 + N (audio_10_dp = 2131230988).
         * audio_35_dp and audio_43_dp follow at 2131230997 and 2131230998, then audio_12_sp and
         * audio_13_sp at 2131230999 and 2131231000.
         */
        public static final int audio_10_dp = 2131230988;
        public static final int audio_11_dp = 2131230989;
        public static final int audio_12_dp = 2131230990;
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
        /**
         * audio_archive_seekbar_width (2131230978) is one below audio_3_dp (2131230981) minus two:
         * audio_small_seekbar_width (2131230977) and audio_seekbar_width (2131230976) precede it.
         */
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
        /**
         * banner_text_size (2131230728), banner_button_text_size (2131230729) and
         * banner_height_common (2131230730) are consecutive. banner_text_max_width (2131231017) is
         * far from them.
         */
        public static final int banner_button_text_size = 2131230729;
        public static final int banner_height_common = 2131230730;
        public static final int banner_operation_size = 2131230733;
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
        /**
         * The comment_ text sizes take 2131230829 to 2131230834, from comment_content_textsize to
         * comment_time_textsize15.
         */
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
        /**
         * common_text_size_16, _20, _14, _18 and _10 take 2131230795 to 2131230799 in that order,
         * so the size in the name does not follow the number.
         */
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
        public static final int homeworkcard_picgrid_item_size = 2131230839;
        public static final int homeworkcard_picgrid_width = 2131230838;
        /**
         * homrworkcard_picgrid_width (2131231019) and homeworkcard_picgrid_width (2131230838, two
         * fields up) are distinct fields with different values. The names differ by one letter, so
         * a reference must use the exact spelling of the one it means.
         */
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
        /**
         * The setting_about_ dimensions take 2131230760 to 2131230770 in no alphabetical order.
         * For example, setting_about_size is 2131230760 and setting_about_content_size 2131230770.
         */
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
        /**
         * The task_detail_ sizes take 2131230881 to 2131230890, and the task_feed_ sizes follow at
         * 2131230898 to 2131230907.
         */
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
         * The five umeng_fb_ dimensions take 2131231020 to 2131231024.
         * umeng_fb_spinner_padding_left (2131231024) is the highest value in DimenIds.
         */
        public static final int umeng_fb_item_content_size = 2131231021;
        public static final int umeng_fb_item_height = 2131231020;
        public static final int umeng_fb_item_line_height = 2131231023;
        public static final int umeng_fb_item_time_size = 2131231022;
        public static final int umeng_fb_spinner_padding_left = 2131231024;
        public static final int used_name_width = 2131230867;
        /**
         * For N from 3 to 18, xhdpi_N_dp equals 2131230998 + N (xhdpi_10_dp = 2131231008),
         * continuing directly after audio_13_sp (2131231000).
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

    
    /**
     * 27 animation identifiers numbered consecutively in declaration order, from 2130968576 to
     * 2130968602, with names in alphabetical order, so the k-th field holds 2130968576 + k. Each
     * in/out pair takes two adjacent numbers, in before out.
     */
    public static final class AnimRes {
        public static final int appraise_loading = 2130968576;
        public static final int audio_animations = 2130968577;
        /**
         * dialog_in_anim (2130968578) and dialog_out_anim (2130968579) are adjacent, as are
         * photo_dialog_in_anim and photo_dialog_out_anim (2130968585, 2130968586).
         */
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
        /**
         * send_add_in and send_add_out (2130968588, 2130968589) come before send_icon_in,
         * send_icon_out and send_icon_press (2130968590 to 2130968592).
         */
        public static final int send_add_in = 2130968588;
        public static final int send_add_out = 2130968589;
        public static final int send_icon_in = 2130968590;
        public static final int send_icon_out = 2130968591;
        public static final int send_icon_press = 2130968592;
        /**
         * The eight view_ animations take 2130968593 to 2130968600 as bottom, fade, left and right
         * in/out pairs, and view_top_in/out end the list at 2130968601 and 2130968602.
         */
        public static final int view_bottom_in = 2130968593;
        public static final int view_bottom_out = 2130968594;
        public static final int view_fade_in = 2130968595;
        public static final int view_fade_out = 2130968596;
        public static final int view_left_in = 2130968597;
        public static final int view_left_out = 2130968598;
        public static final int view_right_in = 2130968599;
        public static final int view_right_out = 2130968600;
        public static final int view_top_in = 2130968601;
        public static final int view_top_out = 2130968602;
    }


    /**
     * Three array identifiers, 2131034112 to 2131034114. umeng_fb_contact_type_array (2131034113)
     * is one below umeng_fb_contact_key_array, though declared after it.
     */
    public static final class ArrayRes {
        public static final int options_array = 2131034112;
        public static final int umeng_fb_contact_key_array = 2131034114;
        public static final int umeng_fb_contact_type_array = 2131034113;
    }


    /**
     * Holds 40 attribute numbers, each value from 2130771968 to 2130772007 once, with names sorted
     * alphabetically. Each value appears in exactly one Styleable array, so the Styleable entry
     * and its index constant give the same number as the field here.
     */
    public static final class AttrRes {
        /**
         * Entry 0 of Styleable.ArchiveHeadView.
         */
        public static final int archiveType = 2130772004;
        /**
         * Entry 0 of Styleable.CommonAttachView.
         */
        public static final int attachLayoutType = 2130771981;
        /**
         * Entry 0 of Styleable.TweetAttachType; distinct from attachLayoutType by value
         * (2130772003 against 2130771981).
         */
        public static final int attachtype = 2130772003;
        /**
         * Entry 0 of Styleable.RectAudioView.
         */
        public static final int audioViewType = 2130771980;
        /**
         * Entry 0 of Styleable.audioview; audioViewType is a separate number, 2130771980.
         */
        public static final int audiotype = 2130772002;
        /**
         * Entry 1 of Styleable.CircleImageView, read through CircleImageView_border_color.
         */
        public static final int border_color = 2130772006;
        /**
         * Entry 0 of Styleable.CircleImageView, one below border_color.
         */
        public static final int border_width = 2130772005;
        /**
         * Entry 3, the last, of Styleable.HorizontalListView, and the only one of its four entries
         * that appears here.
         */
        public static final int dividerWidth = 2130771982;
        /**
         * Entry 0 of Styleable.Emojicon.
         */
        public static final int emojiconSize = 2130771976;
        /**
         * Entry 2 of Styleable.Emojicon; it is one above emojiconTextStart (2130771977), which is
         * declared after it here.
         */
        public static final int emojiconTextLength = 2130771978;
        /**
         * Entry 1 of Styleable.Emojicon.
         */
        public static final int emojiconTextStart = 2130771977;
        /**
         * Entry 3, the last, of Styleable.Emojicon.
         */
        public static final int emojiconUseSystemDefault = 2130771979;
        /**
         * Entry 5 of Styleable.RoundProgressBar: 2130771968 + 5.
         */
        public static final int max = 2130771973;
        /**
         * Entry 0 of Styleable.AdaptiveScrollViewStyleable and the highest attribute number here.
         */
        public static final int maxHeight = 2130772007;
        /**
         * Entry 16 of Styleable.PullToRefresh: 2130771983 + 16 = 2130771999.
         */
        public static final int ptrAdapterViewBackground = 2130771999;
        /**
         * Entry 12 of Styleable.PullToRefresh: 2130771983 + 12 = 2130771995.
         */
        public static final int ptrAnimationStyle = 2130771995;
        /**
         * Entry 6 of Styleable.PullToRefresh: 2130771983 + 6 = 2130771989.
         */
        public static final int ptrDrawable = 2130771989;
        /**
         * Entry 18, the last, of Styleable.PullToRefresh: 2130771983 + 18 = 2130772001.
         */
        public static final int ptrDrawableBottom = 2130772001;
        /**
         * Entry 8 of Styleable.PullToRefresh: 2130771983 + 8 = 2130771991.
         */
        public static final int ptrDrawableEnd = 2130771991;
        /**
         * Entry 7 of Styleable.PullToRefresh: 2130771983 + 7 = 2130771990.
         */
        public static final int ptrDrawableStart = 2130771990;
        /**
         * Entry 17 of Styleable.PullToRefresh: 2130771983 + 17 = 2130772000.
         */
        public static final int ptrDrawableTop = 2130772000;
        /**
         * Entry 1 of Styleable.PullToRefresh: 2130771983 + 1 = 2130771984.
         */
        public static final int ptrHeaderBackground = 2130771984;
        /**
         * Entry 3 of Styleable.PullToRefresh: 2130771983 + 3 = 2130771986.
         */
        public static final int ptrHeaderSubTextColor = 2130771986;
        /**
         * Entry 10 of Styleable.PullToRefresh: 2130771983 + 10 = 2130771993.
         */
        public static final int ptrHeaderTextAppearance = 2130771993;
        /**
         * Entry 2 of Styleable.PullToRefresh: 2130771983 + 2 = 2130771985.
         */
        public static final int ptrHeaderTextColor = 2130771985;
        /**
         * Entry 14 of Styleable.PullToRefresh: 2130771983 + 14 = 2130771997.
         */
        public static final int ptrListViewExtrasEnabled = 2130771997;
        /**
         * Entry 4 of Styleable.PullToRefresh: 2130771983 + 4 = 2130771987.
         */
        public static final int ptrMode = 2130771987;
        /**
         * Entry 9 of Styleable.PullToRefresh: 2130771983 + 9 = 2130771992.
         */
        public static final int ptrOverScroll = 2130771992;
        /**
         * Entry 0 of Styleable.PullToRefresh and the base of its run of 19 numbers.
         */
        public static final int ptrRefreshableViewBackground = 2130771983;
        /**
         * Entry 15 of Styleable.PullToRefresh: 2130771983 + 15 = 2130771998.
         */
        public static final int ptrRotateDrawableWhilePulling = 2130771998;
        /**
         * Entry 13 of Styleable.PullToRefresh: 2130771983 + 13 = 2130771996.
         */
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771996;
        /**
         * Entry 5 of Styleable.PullToRefresh: 2130771983 + 5 = 2130771988.
         */
        public static final int ptrShowIndicator = 2130771988;
        /**
         * Entry 11 of Styleable.PullToRefresh: 2130771983 + 11 = 2130771994.
         */
        public static final int ptrSubHeaderTextAppearance = 2130771994;
        /**
         * Entry 0 of Styleable.RoundProgressBar and the lowest attribute number here.
         */
        public static final int roundColor = 2130771968;
        /**
         * Entry 1 of Styleable.RoundProgressBar.
         */
        public static final int roundProgressColor = 2130771969;
        /**
         * Entry 2 of Styleable.RoundProgressBar.
         */
        public static final int roundWidth = 2130771970;
        /**
         * Entry 7, the last, of Styleable.RoundProgressBar. It is an int field and has no link to
         * the nested Style class.
         */
        public static final int style = 2130771975;
        /**
         * Entry 3 of Styleable.RoundProgressBar.
         */
        public static final int textColor = 2130771971;
        /**
         * Entry 6 of Styleable.RoundProgressBar.
         */
        public static final int textIsDisplayable = 2130771974;
        /**
         * Entry 4 of Styleable.RoundProgressBar; it is one above textColor and one below max.
         */
        public static final int textSize = 2130771972;
    }


    /**
     * Holds color identifiers sorted by name, starting from 2131165184 (contact1) and not in
     * numeric order. Several colors exist in two spellings, such as gray and grey, as separate
     * fields with adjacent but different numbers. Code that compares identifiers sees the two
     * spellings as different colors.
     */
    public static final class ColorRes {
        public static final int add_collection = 2131165470;
        /**
         * aliceblue (2131165310) lies in the block of named colors that runs roughly from white
         * (2131165266) to black (2131165411), in an order unrelated to the names.
         */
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
        /**
         * black (2131165411), color_black (2131165212) and black_text (2131165436) are three
         * separate fields with three different numbers.
         */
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
         * contact1 (2131165184) holds the lowest color number, and contact2 (2131165185) follows.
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
         * darkgray (2131165344) and darkgrey (2131165345) are adjacent numbers, not one value.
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
        /**
         * darkslategray (2131165389) and darkslategrey (2131165390) are adjacent but distinct.
         */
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
        /**
         * dimgray (2131165375) and dimgrey (2131165376) are adjacent but distinct.
         */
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
         * gray (2131165360) and grey (2131165361) are adjacent but distinct, as is color_gray
         * (2131165214).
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
        /**
         * The four group_title_tag_ colors take 2131165456 to 2131165459: checked bg, normal bg,
         * checked text, normal text.
         */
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
        /**
         * lightgrey (2131165327) is one above lightgray (2131165326).
         */
        public static final int lightgrey = 2131165327;
        public static final int lightpink = 2131165285;
        public static final int lightsalmon = 2131165287;
        public static final int lightseagreen = 2131165393;
        public static final int lightskyblue = 2131165358;
        /**
         * lightslategray (2131165369) and lightslategrey (2131165370) are adjacent but distinct.
         */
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
        /**
         * slategray (2131165371) and slategrey (2131165372) follow lightslategrey (2131165370).
         */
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
        /**
         * transparent is 2131165198. transparent25, transparent75, transparent40 and transparent70
         * take 2131165208 to 2131165211 in that order, so the number in the name does not follow
         * the value.
         */
        public static final int transparent = 2131165198;
        public static final int transparent25 = 2131165208;
        public static final int transparent40 = 2131165210;
        public static final int transparent70 = 2131165211;
        public static final int transparent75 = 2131165209;
        public static final int trend_delete = 2131165481;
        public static final int turquoise = 2131165386;
        /**
         * The five umeng_fb_ colors take 2131165465 to 2131165469. umeng_fb_lightblue (2131165465)
         * is one below umeng_fb_gray (2131165466), though declared after it.
         */
        public static final int umeng_fb_gray = 2131165466;
        public static final int umeng_fb_lightblue = 2131165465;
        public static final int umeng_fb_line = 2131165467;
        public static final int umeng_fb_secondary_text_light = 2131165468;
        public static final int umeng_fb_white = 2131165469;
        public static final int view_back = 2131165223;
        public static final int violet = 2131165314;
        public static final int wheat = 2131165306;
        /**
         * white (2131165266) sits below ivory (2131165267) and above yellow (2131165269).
         * color_white (2131165213) is a separate field.
         */
        public static final int white = 2131165266;
        public static final int whitesmoke = 2131165304;
        public static final int yellow = 2131165269;
    }

}
//EOF
