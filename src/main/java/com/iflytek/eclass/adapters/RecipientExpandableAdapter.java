/*
 * Drives a two-level recipient picker. Each group is a class whose children are its member users,
 * and every row carries a checkbox bound to a user's selected flag. Child rows get
 * ChildRowClickListener and ChildCheckChangeListener, and the group header gets
 * GroupCheckChangeListener; all three change the shared groups list or groupCancelFlags, then call
 * notifyDataSetChanged. Each redraw of any row reruns buildSelectionSummary, which writes the
 * chosen class ids, user ids and a short summary into the hosting RecipentActivity, so the context
 * passed in must be that activity.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.ClazzConnectModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.HanZiParser;
import com.iflytek.eclass.views.RecipentActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jsoup.helper.StringUtil;

public class RecipientExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Read and changed by the listener classes in this package. The constructor replaces this
     * empty list with the caller's list, so selection changes land on the caller's model objects.
     */
    ArrayList<ClazzConnectModel> groups = new ArrayList<ClazzConnectModel>();
    private Context context;
    private LayoutInflater inflater;
    private EClassApplication app;
    /**
     * Filled by buildSections together with sectionTitles. Each call replaces both, so they
     * reflect the group whose header was drawn most recently.
     */
    private HashMap<String, Integer> letterIndex;// 字母—位置标记映射
    private String[] sectionTitles;// 部分标题
    private HanZiParser pinyinParser = new HanZiParser();

    /**
     * Per-group flag keyed by group position. False means the group is treated as fully selected
     * and the header reads cancel-select-all; true means it is not. It is seeded once in
     * getGroupCount while the map is empty, then kept by GroupCheckChangeListener. The child
     * listeners do not update it.
     */
    HashMap<Integer, Boolean> groupCancelFlags = new HashMap<Integer, Boolean>();

    /**
     * Members counted from fully selected classes; buildSelectionSummary recomputes it from zero
     * on each call.
     */
    private int selectedClassCount = 0;

    public RecipientExpandableAdapter(Context context, ArrayList<ClazzConnectModel> groups, EClassApplication app) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
        this.app = app;
    }

    /**
     * Takes the first character of the trimmed name, upper-cases it and keeps it only if it is a
     * letter from A to Z. Anything else, such as a Chinese character or a digit, becomes "#".
     * Example: " zhang" gives "Z" and "3班" gives "#". The name needs at least one non-space
     * character for substring to succeed.
     */
    private String sectionOf(String name) {
        String section = name.trim().substring(0, 1).toUpperCase();
        if (!(section.matches("[A-Z]"))) {
            section = "#";
        }
        return section;
    }

    /**
     * Writes the summary into the activity's selection label. A null summary means no member
     * anywhere is selected, and resetSelectionText then shows a zero count and clears the returned
     * selection.
     */
    private void refreshSelectionText() {
        String selectionText = buildSelectionSummary();
        if (selectionText != null) {
            ((RecipentActivity) context).select_clsmembers.setText(selectionText);
        } else {
            resetSelectionText();
        }

    }

    /**
     * Sets every member of one group to the given state. It leaves groupCancelFlags and the
     * group's own flag to the caller and does not notify the list.
     */
    final void setClassSelected(int position, Boolean isChecked) {
        for (int j = 0; j < groups.get(position).getConnector().size(); j++) {
            groups.get(position).getConnector().get(j).setSelected(isChecked);
        }
    }

    /**
     * 根据姓名首字母建立分组索引
     *
     * @param mUserModels
     */
    private void buildSections(List<UserModel> mUserModels) {
        // Records, for each section, the index of the first member whose name falls in it; later
        // members of the same section keep that first index. Example: the names Anna, Bob and Amy
        // give A→0 and B→1. The letters are then sorted into sectionTitles, where "#" sorts before
        // "A".
        letterIndex = new HashMap<String, Integer>();
        sectionTitles = new String[mUserModels.size()];
        for (int i = 0; i < mUserModels.size(); i++) {
            String section = sectionOf(mUserModels.get(i).getUserName());
            if (!(letterIndex.containsKey(section))) {
                letterIndex.put(section, i);
            }
        }
        Set<String> sectionLetters = letterIndex.keySet();
        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
        Collections.sort(sectionList);
        sectionTitles = new String[sectionList.size()];
        sectionList.toArray(sectionTitles);
    }

    /**
     * Walks one group's members in order. It returns how many are selected, their user ids in list
     * order, and the name of the first selected member, which stays null when none is selected.
     */
    private SelectionInfo collectSelection(List<UserModel> mUserModels) {
        SelectionInfo info = new SelectionInfo();
        info.selectedIds = new ArrayList<String>();
        for (int m = 0; m < mUserModels.size(); m++) {
            if (mUserModels.get(m).isSelected()) {
                if (info.selectedCount == 0) {
                    info.firstName = mUserModels.get(m).getUserName();
                }
                info.selectedCount++;
                info.selectedIds.add(mUserModels.get(m).getUserId());
            }
        }
        return info;
    }

    /**
     * Shows the chosen label followed by "0人" and replaces selectClassesId and selectReturn with
     * empty values. selectUsesId keeps whatever buildSelectionSummary has just stored.
     */
    private void resetSelectionText() {
        ((RecipentActivity) context).select_clsmembers.setText(context.getResources().getString(
                R.string.homepage_tab_classification_recipent_activity_chosen)
                + "0人");
        ((RecipentActivity) context).selectClassesId = new ArrayList<String>();
        ((RecipentActivity) context).selectReturn = "";
    }

    /**
     * Walks every group once. A group whose members are all selected contributes its class id and
     * just its name to the text. A partly selected group contributes its selected user ids and its
     * name plus the count and "人". A group with no selection contributes nothing. Example: class A
     * with 3 of 3 selected and class B with 2 of 4 selected give class ids [A], two user ids from
     * B, and text of the form chosen-A, B2人, with five members selected in all.
     */
    private String buildSelectionSummary() {
        ArrayList<String> checkClassIds = new ArrayList<String>();
        ArrayList<String> checkUserIds = new ArrayList<String>();

        // Reset on every call so that counts do not build up across redraws.
        this.selectedClassCount = 0;
        int selectedCheckCount = 0;
        String selectedClassText = null;
        String previewName = null;
        boolean hasPreviewUser = false;

        // Total members across all groups. It is compared later with the selected total to tell
        // whether everyone in every class is chosen.
        int selectedClassCommitCount = 0;
        for (int n = 0; n < groups.size(); n++) {

            SelectionInfo classInfo = collectSelection(groups.get(n).getConnector());
            selectedCheckCount += classInfo.selectedCount;
            selectedClassCommitCount += groups.get(n).getConnector().size();

            if (classInfo.selectedCount > 0) {
                if (classInfo.selectedCount == groups.get(n).getConnector().size()) {
                    checkClassIds.add(groups.get(n).getClassId());
                    this.selectedClassCount += classInfo.selectedCount;
                    if (!StringUtil.isBlank(selectedClassText)) {
                        selectedClassText += context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_comma)
                                + groups.get(n).getClassName();
                    } else {
                        selectedClassText = context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_chosen)
                                + groups.get(n).getClassName();
                    }

                } else {

                    for (int m = 0; m < classInfo.selectedIds.size(); m++) {
                        checkUserIds.add(classInfo.selectedIds.get(m));
                    }
                    if (!StringUtil.isBlank(selectedClassText)) {
                        selectedClassText += context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_comma)
                                + groups.get(n).getClassName() + classInfo.selectedCount + "人";
                    } else {
                        selectedClassText = context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_chosen)
                                + groups.get(n).getClassName() + classInfo.selectedCount + "人";
                    }
                }
                // Keeps the first selected name from the first group that has any selection, for
                // the "name etc. N人" form.
                if (!hasPreviewUser) {
                    previewName = classInfo.firstName;
                    hasPreviewUser = true;
                }
            }
        }


        // The compact class form is used only when every selected member belongs to a fully
        // selected class. In the A/B example, 3 from full classes against 5 selected fails this
        // test, so selectReturn becomes A's first selected name, the etc string and "5人". If A and
        // B are both full and there are no other groups, the totals match and the send-all-classes
        // string is used. If a third, unselected group exists, the result reads "2个班级".
        if (this.selectedClassCount == selectedCheckCount && checkClassIds.size() != 0) {
            // With a single full class, the summary text minus the chosen prefix is returned,
            // which leaves just that class name.
            if (checkClassIds.size() > 1) {
                if (selectedCheckCount != selectedClassCommitCount) {
                    ((RecipentActivity) context).selectReturn = checkClassIds.size() + "个班级";
                } else {
                    ((RecipentActivity) context).selectReturn = context.getResources().getString(R.string.send_all_classes);
                }
            } else {
                ((RecipentActivity) context).selectReturn = selectedClassText
                        .replace(context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_chosen), "");
            }

        } else {
            ((RecipentActivity) context).selectReturn = previewName
                    + context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_etc)
                    + selectedCheckCount + "人";
        }
        ((RecipentActivity) context).selectClassesId = checkClassIds;
        ((RecipentActivity) context).selectUsesId = checkUserIds;

        // Returns null when nothing is selected anywhere, which refreshSelectionText takes as the
        // signal to reset.
        return selectedClassText;

    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getConnector().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        // A fresh row is inflated on each call and convertView is ignored, so no listener from an
        // earlier binding stays attached to the checkbox.
        convertView = inflater.inflate(R.layout.student_list_item, null);
        final RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.student_item);
        final ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);

        final TextView not_activated = (TextView) convertView.findViewById(R.id.not_activated);
        final TextView identity = (TextView) convertView.findViewById(R.id.identity);
        final TextView alpha = (TextView) convertView.findViewById(R.id.alpha);
        final TextView name = (TextView) convertView.findViewById(R.id.name);
        final ImageView student_up_divider = (ImageView) convertView.findViewById(R.id.student_up_divider);
        final ImageView divider = (ImageView) convertView.findViewById(R.id.student_divider);
        final ImageView student_down_divider = (ImageView) convertView.findViewById(R.id.student_down_divider);
        final ImageView student_bottom_divider = (ImageView) convertView.findViewById(R.id.student_bottom_divider);
        final CheckBox selectCheckbox = (CheckBox) convertView.findViewById(R.id.selcet_checkbox);


        String name_str = groups.get(groupPosition).getConnector().get(childPosition).getUserName();
        //根据账户的角色进行显示
        if (groups.get(groupPosition).getConnector().get(childPosition).getRoleName().equals("teacher")) {
            if (name_str.contains("老师")) {
                name.setText(name_str.substring(0, name_str.length() - "老师".length()));
            } else {
                name.setText(name_str.substring(0, name_str.length()));
            }
            identity.setText(context.getResources().getString(R.string.archive_identity_teacher));
        } else if (groups.get(groupPosition).getConnector().get(childPosition).getRoleName().equals("parent")) {
            if (name_str.contains("家长")) {
                name.setText(name_str.substring(0, name_str.length() - "家长".length()));
            } else {
                name.setText(name_str.substring(0, name_str.length()));
            }
            identity.setText(context.getResources().getString(R.string.archive_identity_parent));
        }

        // The first child hides its top dividers. Only the very last child of the last group shows
        // the bottom divider.
        if (childPosition == 0) {
            student_up_divider.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (childPosition == groups.get(groupPosition).getConnector().size() - 1
                && groupPosition == groups.size() - 1) {
            student_bottom_divider.setVisibility(View.VISIBLE);
        }

        layout.setOnClickListener(new ChildRowClickListener(this, selectCheckbox, groupPosition, childPosition));

        // The checkbox state is restored before the change listener is attached, so rebinding does
        // not fire a selection change.
        if (groups.get(groupPosition).getConnector().get(childPosition).isSelected()) {
            selectCheckbox.setChecked(true);
        }
        // Recomputes the whole summary on each child bind so the activity label matches the
        // current flags.
        refreshSelectionText();
        selectCheckbox.setOnCheckedChangeListener(new ChildCheckChangeListener(this, groupPosition, childPosition));
        // The letter header is shown only when this member's section differs from the previous
        // member's; both sections come from the parser's getSelling output. Example: consecutive
        // sections L, L, W show headers on the first and third rows only. The first child always
        // shows a header because the empty previous title never matches a section.
        String letter_str = sectionOf(pinyinParser.getSelling(groups.get(groupPosition).getConnector().get(childPosition).getUserName()));
        String beforetitle = "";
        if (childPosition - 1 >= 0) {
            beforetitle = sectionOf(pinyinParser.getSelling(groups.get(groupPosition).getConnector().get(childPosition - 1).getUserName()));
        }
        if (beforetitle.equals(letter_str)) {
            alpha.setVisibility(View.GONE);
            student_up_divider.setVisibility(View.VISIBLE);

        } else {
            alpha.setVisibility(View.VISIBLE);
            student_down_divider.setVisibility(View.GONE);
            student_up_divider.setVisibility(View.GONE);
            alpha.setText(letter_str);
        }

        // Active users get their middle-size avatar through ImageLoader with the application's
        // thumbnail options, or a default active photo when that URL is null or empty. Inactive
        // users always get the inactive photo.
        if (groups.get(groupPosition).getConnector().get(childPosition).isActive()) {
            String imageUrl = groups.get(groupPosition).getConnector().get(childPosition).getAvatar().getMiddle();
            if (imageUrl == null || imageUrl.isEmpty()) {
                imageView.setImageResource(R.drawable.contact_active_photo_m);
            } else {
                ImageLoader.getInstance().displayImage(groups.get(groupPosition).getConnector().get(childPosition).getAvatar().getMiddle(),
                        imageView, app.getOptionsForThumb());
            }

        } else {
            imageView.setImageResource(R.drawable.contact_inactive_photo_m);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getConnector().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Seeds groupCancelFlags only while the map is empty. A group with any unselected member
        // gets true, and a group whose members are all selected gets false. An empty group counts
        // as fully selected and gets false.
        if (groupCancelFlags.size() == 0) {
            for (int m = 0; m < groups.size(); m++) {
                boolean isSelect = true;

                for (int n = 0; n < groups.get(m).getConnector().size(); n++) {
                    if (!groups.get(m).getConnector().get(n).isSelected()) {
                        groupCancelFlags.put(m, true);
                        isSelect = false;
                        break;
                    }
                }
                if (isSelect) {
                    groupCancelFlags.put(m, false);
                }
            }
        }
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Inflated fresh on each call, like the child rows.
        convertView = inflater.inflate(R.layout.class_list_item, null);
        final TextView className = (TextView) convertView.findViewById(R.id.class_name);
        final TextView classAllnumber = (TextView) convertView.findViewById(R.id.class_allnumbers);
        final ImageView groupUpDivider = (ImageView) convertView.findViewById(R.id.group_up_divider);
        if (groupPosition == 0) {
            groupUpDivider.setVisibility(View.GONE);
        }
        classAllnumber.setText(context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_count)
                + groups.get(groupPosition).getConnector().size()
                + context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_person));
        final CheckBox selectCheckbox = (CheckBox) convertView.findViewById(R.id.selcet_all);
        final ImageView triangleImage = (ImageView) convertView.findViewById(R.id.groupimage);
        className.setText(groups.get(groupPosition).getClassName());
        // Rebuilds the section index for this group on every header draw.
        buildSections(groups.get(groupPosition).getConnector());


        // An expanded header hides the member count and shows the select-all box. A collapsed
        // header leaves both at their layout defaults.
        if (isExpanded) {
            classAllnumber.setVisibility(View.GONE);
            selectCheckbox.setVisibility(View.VISIBLE);
            triangleImage.setImageResource(R.drawable.recipet_triangle_down);
        } else {
            triangleImage.setImageResource(R.drawable.recipet_triangle_right);
        }

        // The header box is checked only when every member is selected, so an empty group stays
        // checked. It is set before the listener is attached, so it does not trigger
        // GroupCheckChangeListener. Making it non-focusable lets the header row still receive its
        // expand and collapse clicks.
        selectCheckbox.setChecked(true);
        selectCheckbox.setFocusable(false);
        for (UserModel userModel : groups.get(groupPosition).getConnector()) {
            if (!userModel.isSelected()) {
                selectCheckbox.setChecked(false);
            }
        }

        // The label follows groupCancelFlags, not the box state. False shows cancel-select-all;
        // true or an absent entry shows select-all.
        if (groupCancelFlags.get(groupPosition) != null
                && groupCancelFlags.get(groupPosition).equals(false)) {
            selectCheckbox
                    .setText(context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_cancel_select_all));
        } else {
            selectCheckbox.setText(context.getResources().getString(R.string.homepage_tab_classification_recipent_activity_select_all));
        }
        refreshSelectionText();
        selectCheckbox.setOnCheckedChangeListener(new GroupCheckChangeListener(this, groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Result holder returned by collectSelection for one group.
     */
    public class SelectionInfo {
        int selectedCount;
        String firstName;
        ArrayList<String> selectedIds;
    }

}
