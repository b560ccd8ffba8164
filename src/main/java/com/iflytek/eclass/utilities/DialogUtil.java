/*
 * Creates the app's dialogs. Most methods construct a custom dialog class, hand it titles, labels
 * and listeners, and return it; none of them calls show(), so the caller decides when to display
 * it. The void createChooseTimeDialog instead builds a plain Dialog from a layout, fills three
 * WheelViews with today plus the next 30 days, hours and minutes, and keeps the dialog, wheels and
 * item arrays in static fields. Its OK handler reads those fields when clicked and writes the
 * chosen date and time into the caller's TextViews, so a later call replaces what an earlier
 * picker's handler reads. cancelDialog closes any of them.
 */
package com.iflytek.eclass.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ChooseClassAdapter;
import com.iflytek.eclass.adapters.HomeworkBookAdapter;
import com.iflytek.eclass.adapters.SubjectAdapter;
import com.iflytek.eclass.views.dialog.ChoosingMenuDialog;
import com.iflytek.eclass.views.dialog.ClassChooseDialog;
import com.iflytek.eclass.views.dialog.ContactSelectDialog;
import com.iflytek.eclass.views.dialog.DeadlinePickerDialog;
import com.iflytek.eclass.views.dialog.EditDialog;
import com.iflytek.eclass.views.dialog.HomeworkOralBookDialog;
import com.iflytek.eclass.views.dialog.LoadingDialog;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.eclass.views.dialog.MenuDialog;
import com.iflytek.eclass.views.dialog.MessageSelectDialog;
import com.iflytek.eclass.views.dialog.MultiLineEditDialog;
import com.iflytek.eclass.views.dialog.SelectMenuDialog;
import com.iflytek.eclass.views.dialog.SubjectListDialog;
import com.iflytek.eclass.views.dialog.SuccessDialog;
import com.iflytek.eclass.views.dialog.ThreeChoiceDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.WheelView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DialogUtil {
    // 选择作业截止日期相关的
    static Dialog chooseTimeDialog = null;
    /**
     * Kept so the window can be positioned from the Activity's display; it must be an Activity, or
     * the cast during window layout fails.
     */
    private static Context chooseTimeContext = null;
    /**
     * The three wheels are looked up from the homework_choose_deadline_two layout on each call and
     * read by the OK handler at click time.
     */
    static WheelView datePickView = null;

    static WheelView hourPickView = null;
    static WheelView minPickView = null;

    /**
     * Public static references to the OK and cancel buttons of the most recently built picker;
     * each call replaces them.
     */
    public static Button chooseTimeBtn = null;
    public static Button chooseTimeCancelBtn = null;
    /**
     * Copy of whetherCancel from the last call; true gives the cancel button a clearing handler,
     * false makes it unclickable.
     */
    private static boolean cancelBtnFalg = false;


    /**
     * Item arrays rebuilt on each picker call: dates feeds the date wheel, datesStr holds the same
     * days as MM-dd and selectedDateStr as yyyy-MM-dd, all with DEADLINEDAYS entries at matching
     * indexes.
     */
    private static SimpleDateFormat dtformat = null;
    private static Calendar calendar = null;
    private static String dates[] = null;
    /**
     * hours holds 00 to 23 and minites 00 to 59, two digits each, so the wheel texts join directly
     * into HH:mm.
     */
    private static String hours[] = null;
    private static String minites[] = null;
    private static String selectedDateStr[] = null;
    static String datesStr[] = null;

    /**
     * Number of selectable days: index 0 is today and index 30 is thirty days later.
     */
    private static final int DEADLINEDAYS = 31;


    /**
     * 取消dialog窗口
     */
    public static void cancelDialog(Dialog dialog) {
        // Does nothing for null or a dialog that is not showing, so callers need not check state
        // first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 创建联系人选择dialog
     *
     * @param context 上下文对象
     * @param item1   第一个按钮的单击监听器
     * @param item2   第二个按钮的单击监听器
     * @return eclass的特制dialog
     */
    public static ContactSelectDialog createChooseContactDialog(Context context,
                                                                OnClickListener item1,
                                                                OnClickListener item2, String auth) {

        // auth goes to the ContactSelectDialog constructor; the two item listeners are attached
        // afterwards in order.
        ContactSelectDialog dialog = new ContactSelectDialog(context, auth);
        dialog.setItem1ClickListener(item1);
        dialog.setItem2ClickListener(item2);
        return dialog;
    }


    /**
     * 获取持有监听器的dialog,平行布局展示按钮
     *
     * @param context            上下文
     * @param hintText           提示文字
     * @param leftLabel          左边按钮显示
     * @param rightLabel         右边按钮显示
     * @param leftClickListener  左边按钮监听器
     * @param rightClickListener 右边按钮监听器
     * @return dialog
     */
    public static TwoButtonDialog createChooseDialog(Context context,
                                                     String hintText, String leftLabel, String rightLabel,
                                                     OnClickListener leftClickListener,
                                                     OnClickListener rightClickListener) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        // hintText becomes the dialog title, and each button label is paired with its own
        // listener.
        dialog.setDialogTitle(hintText);
        dialog.setLeftButton(leftLabel, leftClickListener);
        dialog.setRightButton(rightLabel, rightClickListener);
        return dialog;
    }

    /**
     * 只有一个按钮（右边，布局里的文字）的提示dialog，点击关闭
     *
     * @param context  上下文
     * @param hintText 提示文字
     * @return dialog
     */
    public static TwoButtonDialog createOneButtonDialog(Context context, String hintText) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setDialogTitle(hintText);
        // Hides the left button; no listener is set on the right one here, so its click behaviour
        // comes from TwoButtonDialog.
        dialog.setLeftButtonHidden(true);
        return dialog;
    }

    /**
     * 获取消息选择的dialog
     *
     * @param context 上下文对象
     * @param item1   第一项的监听器
     * @param item2   第二项的监听器
     * @param item3   第三项的监听器
     * @return 消息选择的dialog
     */
    public static MessageSelectDialog createChooseMsgDialog(Context context, OnClickListener item1,
                                                            OnClickListener item2, OnClickListener item3) {
        MessageSelectDialog dialog = new MessageSelectDialog(context);
        // The three listeners map to items 1, 2 and 3 in that order.
        dialog.setItem1ClickListener(item1);
        dialog.setItem2ClickListener(item2);
        dialog.setItem3ClickListener(item3);
        return dialog;
    }

    /**
     * 选择时间dialog
     *
     * @param context    上下文
     * @param cancel     取消监听器
     * @param ok         确认监听器
     * @param cancelable 是否可取消
     * @param initCycle  初始化的期限日期
     * @param initHour   初始化小时
     * @param initMinute 初始化分钟
     * @return dialog
     */
    public static DeadlinePickerDialog createChooseTimeDialog(Context context,
                                                              OnClickListener cancel, OnClickListener ok, boolean cancelable,
                                                              String initCycle, int initHour, int initMinute, boolean showNoTime) {
        // The initial cycle, hour, minute and the showNoTime flag go to the constructor so the
        // picker opens on them; the listeners are attached after construction.
        DeadlinePickerDialog dialog = new DeadlinePickerDialog(context, cancelable, initCycle, initHour, initMinute, showNoTime);
        dialog.setCancelListener(cancel);
        dialog.setOkListener(ok);
        return dialog;
    }


    /**
     * 布置作业选择截止时间dialog
     *
     * @param context       上下文
     * @param layout        确认后显示的布局
     * @param dateView      显示日期的控件
     * @param timeView      显示时间的控件
     * @param whetherCancel 取消按钮是否可用
     */
    public static void createChooseTimeDialog(final Context context, final LinearLayout layout, final TextView dateView, final TextView timeView, boolean whetherCancel) {
        // Stored before the dialog is built; the branch below reads it to choose the cancel
        // button's behaviour.
        cancelBtnFalg = whetherCancel;
        chooseTimeDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        chooseTimeDialog.setContentView(R.layout.homework_choose_deadline_two);
        chooseTimeCancelBtn = (Button) chooseTimeDialog.findViewById(R.id.cancel_btn);
        if (cancelBtnFalg == true) {
            // Cancelling clears the date text and sets the time text to the no-time string, so the
            // caller's views show that no deadline is set; layout visibility is left as it was.
            chooseTimeCancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dateView.setText("");
                    timeView.setText(context.getResources().getString(R.string.homework_arrange_no_time));
                    chooseTimeDialog.cancel();
                }
            });
        } else {
            // With no listener the button does nothing when tapped; it also gets a different
            // background.
            chooseTimeCancelBtn.setClickable(false);
            chooseTimeCancelBtn.setBackgroundResource(R.drawable.bg_camera_cancel_selector);
        }
        // Back press and outside touches also close the picker, but through cancel only, so the
        // text views keep their previous content.
        chooseTimeDialog.setCanceledOnTouchOutside(true);
        chooseTimeDialog.setCancelable(true);
        datePickView = (WheelView) chooseTimeDialog.findViewById(R.id.date);

        hourPickView = (WheelView) chooseTimeDialog.findViewById(R.id.hour);
        minPickView = (WheelView) chooseTimeDialog.findViewById(R.id.min);

        chooseTimeBtn = (Button) chooseTimeDialog.findViewById(R.id.ok_btn);
        chooseTimeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected date index reads into selectedDateStr, which was filled in the same order
                // as the date wheel's items. Both arrays must therefore keep the same length and
                // order. The year shown is the year of the selected date itself.
                layout.setVisibility(View.VISIBLE);
                dateView.setText(selectedDateStr[datePickView.getSeletedIndex()]);
                // Wheel items are already two digits, so this gives HH:mm, for example 22:00 with
                // the default selection.
                timeView.setText(hourPickView.getSeletedItem() + ":" + minPickView.getSeletedItem());
                // Closed with dismiss rather than cancel, so a confirmed choice raises no cancel
                // event.
                chooseTimeDialog.dismiss();
            }
        });

        // One Calendar starting at the current time is advanced cumulatively in the loop below.
        calendar = Calendar.getInstance();
        dates = new String[DEADLINEDAYS];
        datesStr = new String[DEADLINEDAYS];
        selectedDateStr = new String[DEADLINEDAYS];
        hours = new String[24];
        minites = new String[60];
        // The E field adds the weekday name in the default locale to the wheel label.
        dtformat = new SimpleDateFormat("MM.dd E");
        SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");
        SimpleDateFormat selectedDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < DEADLINEDAYS; i++) {
            // Adds 0 on the first pass and 1 afterwards, so after pass i the calendar is i days
            // ahead: i = 0 is today, i = 30 is thirty days on, with month and year changes handled
            // by Calendar.
            calendar.add(Calendar.DATE, i == 0 ? 0 : 1);
            dates[i] = dtformat.format(calendar.getTime());
            datesStr[i] = shortDateFormat.format(calendar.getTime());
            selectedDateStr[i] = selectedDateFormat.format(calendar.getTime());
        }

        for (int i = 0; i < 24; i++) {
            // Pads single digits, so 7 becomes 07, matching the HH field.
            String hour = (i < 10 ? "0" : "") + i;
            hours[i] = hour + "";
        }

        for (int j = 0; j < 60; j++) {
            String min = (j < 10 ? "0" : "") + j;
            minites[j] = min + "";
        }

        // The date wheel starts on index 0, today.
        datePickView.selectionIndex = 0;
        datePickView.setSeletion(0);
        List<String> dates_list = Arrays.asList(dates);
        datePickView.setItems(dates_list);

        // "" + 22 is "22", found at index 22, so the hour wheel starts at 22.
        int hourIndex = Arrays.asList(hours).indexOf("" + 22);
        hourPickView.selectionIndex = hourIndex;
        hourPickView.setSeletion(hourIndex);
        List<String> hours_list = Arrays.asList(hours);
        hourPickView.setItems(hours_list);

        // "0" + 0 is "00", found at index 0, so together with the hour wheel the default time is
        // 22:00.
        int minIndex = Arrays.asList(minites).indexOf(
                "" + "0" + 0);
        minPickView.selectionIndex = minIndex;
        minPickView.setSeletion(minIndex);
        List<String> time_list = Arrays.asList(minites);
        minPickView.setItems(time_list);

        chooseTimeContext = context;
        // The window gets the menu animation, the full screen width and a height that wraps its
        // content.
        Window dialogWindow = chooseTimeDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams layParams = dialogWindow.getAttributes();
        layParams.x = 0;
        // Sets the vertical offset to the display height; the cast requires the context to be an
        // Activity.
        layParams.y = ((Activity) chooseTimeContext).getWindowManager().getDefaultDisplay().getHeight();
        layParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited layout params to the dialog window.
        chooseTimeDialog.onWindowAttributesChanged(layParams);

    }


    /**
     * 创建具有分享功能的dialog
     *
     * @param context       上下文对象
     * @param cancel        取消按钮事件监听器
     * @param shareListener 分享按钮事件监听器
     * @return dialog
     */
    public static SuccessDialog createContSuccessDialog(Context context,
                                                        OnClickListener cancel, OnClickListener shareListener) {
        SuccessDialog dialog = new SuccessDialog(context);
        dialog.setCloseListener(cancel);
        dialog.setShareListener(shareListener);
        return dialog;
    }


    /**
     * 创建带有输入框的dialog
     *
     * @param context           上下文对象
     * @param hintText          提示文字
     * @param leftLabel         左边按钮显示
     * @param rightLabel        右边按钮显示
     * @param leftClickListener 左边按钮监听器
     * @param rightListener     右边按钮监听器
     * @return 获取的dialog
     */
    public static EditDialog createEditDialog(Context context,
                                              String hintText, String leftLabel, String rightLabel,
                                              OnClickListener leftClickListener,
                                              OnClickListener rightListener) {
        // Delegates with a null cancel listener.
        return createEditDialog(context, hintText, leftLabel, rightLabel, leftClickListener, rightListener, null);
    }

    public static EditDialog createEditDialog(Context context,
                                              String hintText, String leftLabel, String rightLabel,
                                              OnClickListener leftClickListener,
                                              OnClickListener rightListener,
                                              OnCancelListener outListener) {
        EditDialog dialog = new EditDialog(context);
        dialog.setTitleText(hintText);
        dialog.setLeftButton(leftLabel, leftClickListener);
        dialog.setRightButton(rightLabel, rightListener);
        // Called even when outListener is null, unlike the multi-line and menu variants, which set
        // a cancel listener only when one is given.
        dialog.setOnCancelListener(outListener);
        return dialog;
    }


    /**
     * 获取持有监听器的dialog，内部按钮水平布局，多行文本输入框
     *
     * @param context           上下文
     * @param hintText          提示文字
     * @param leftLabel         左边按钮显示
     * @param rightLabel        右边按钮显示
     * @param leftClickListener 左边按钮监听器
     * @param rightListener     右边按钮监听器
     * @param onCancel          dialog取消的监听，可为null
     * @return dialog
     */
    public static MultiLineEditDialog createEditMultiLineDialog(Context context,
                                                                String hintText, String leftLabel, String rightLabel,
                                                                OnClickListener leftClickListener,
                                                                OnClickListener rightListener, OnCancelListener onCancel) {
        MultiLineEditDialog dialog = new MultiLineEditDialog(context);
        dialog.setTitleText(hintText);
        dialog.setLeftButton(leftLabel, leftClickListener);
        dialog.setRightButton(rightLabel, rightListener);
        // A null onCancel leaves the dialog's cancel listener untouched.
        if (onCancel != null) {
            dialog.setOnCancelListener(onCancel);
        }
        return dialog;
    }


    /**
     * 加载提示框
     *
     * @param context 上下文对象
     * @param text    显示的加载文本
     * @return dialog
     */
    public static LoadingDialog createEvaluateLoadingDialog(Context context,
                                                            String text) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(text);
        return dialog;
    }

    /**
     * 四个menu项的menu dialog
     *
     * @param context 上下文
     * @param item1   菜单项一的显示文字
     * @param item2   菜单项二的显示文字
     * @param item3   菜单项三的显示文字
     * @param item4   菜单项四的显示文字
     * @param lis1    菜单项一的监听器
     * @param lis2    菜单项二的监听器
     * @param lis3    菜单项三的监听器
     * @param lis4    菜单项四的监听器
     * @param lis5    第五个监听器
     * @return 获取的四菜单项的dialog
     */
    public static ChoosingMenuDialog createMenuChoosingDialog(Context context,
                                                              String item1, String item2, String item3, String item4,
                                                              OnClickListener lis1, OnClickListener lis2,
                                                              OnClickListener lis3, OnClickListener lis4, OnClickListener lis5) {
        ChoosingMenuDialog dialog = new ChoosingMenuDialog(context);
        // Each of the four labels is paired with the listener of the same number; lis5 has no
        // label and is set on its own.
        dialog.setFirstOption(item1, lis1);
        dialog.setSecondOption(item2, lis2);
        dialog.setThirdOption(item3, lis3);
        dialog.setFourthOption(item4, lis4);
        dialog.setFifthListener(lis5);
        return dialog;
    }

    /**
     * 获取持有监听器的dialog
     *
     * @param context          上下文
     * @param optionFirstText  第一个按钮文字
     * @param optionSecondText 第二个按钮文字
     * @param firstListener    第一个按钮监听器
     * @param secondListener   第二个按钮监听器
     * @param outListener      dialog取消时的监听，可为null
     * @return dialog
     */
    public static MenuDialog createMenuDialog(Context context,
                                              String optionFirstText, String optionSecondText,
                                              OnClickListener firstListener, OnClickListener secondListener, OnCancelListener outListener) {
        MenuDialog dialog = new MenuDialog(context);
        dialog.setFirstOption(optionFirstText, firstListener);
        dialog.setSecondOption(optionSecondText, secondListener);
        if (outListener != null) {
            dialog.setOnCancelListener(outListener);
        }
        return dialog;
    }

    /**
     * 四个选项的选择菜单
     *
     * @param context 上下文
     * @return dialog
     */
    public static SelectMenuDialog createMenuSelectDialog(final Context context,
                                                          String option1, String option2, String option3, String option4,
                                                          DialogInterface.OnClickListener listener) {

        SelectMenuDialog menuDialog = new SelectMenuDialog(context);
        // All four options share the one listener passed in, unlike the other menus here, which
        // take one listener per item.
        menuDialog.setOptionLabels(option1, option2, option3, option4);

        menuDialog.setListener(listener);
        return menuDialog;
    }

    /**
     * 三个选项的选择菜单
     *
     * @param context 上下文对象
     * @param item1   第一项的监听器
     * @param item2   第二项的监听器
     * @param item3   第三项的监听器
     * @param index   选中的项
     * @return dialog
     */
    public static ThreeChoiceDialog createChooseCancelDialog(Context context,
                                                             OnClickListener item1, OnClickListener item2, OnClickListener item3, int index) {
        ThreeChoiceDialog dialog = new ThreeChoiceDialog(context);
        dialog.setItem1ClickListener(item1);
        dialog.setItem2ClickListener(item2);
        dialog.setItem3ClickListener(item3);
        // index preselects one of the three items.
        dialog.setSelectedIndex(index);
        return dialog;
    }

    /**
     * 创建科目选择对话框
     *
     * @param context 上下文
     * @param adapter 科目列表适配器
     * @return dialog
     */
    public static SubjectListDialog createSubjectDialog(Context context,
                                                        SubjectAdapter adapter) {
        // The adapter supplies the subject list; no listeners are attached here.
        SubjectListDialog subjectListDialog = new SubjectListDialog(context,
                adapter);
        return subjectListDialog;
    }

    /**
     * 选择班级的dialog
     *
     * @param context 上下文对象
     * @param adapter 班级列表适配器
     * @param cancel  取消按钮事件监听器
     * @param commit  确定按钮事件监听器
     * @return dialog
     */
    public static ClassChooseDialog createChooseClassDialog(Context context,
                                                            ChooseClassAdapter adapter, OnClickListener cancel, OnClickListener commit) {
        // cancel and commit are attached after the adapter-backed dialog is built.
        ClassChooseDialog dialog = new ClassChooseDialog(context, adapter);
        dialog.setCancelListener(cancel);
        dialog.setCommitListener(commit);

        return dialog;
    }

    public static HomeworkOralBookDialog createBookSelectDialog(Context context,
                                                                HomeworkBookAdapter adapter, OnClickListener cancel, OnClickListener commit, OnClickListener grade, OnClickListener volume, OnClickListener edition) {

        // Besides close and confirm, separate listeners are set for grade, volume and edition.
        HomeworkOralBookDialog dialog = new HomeworkOralBookDialog(context, adapter);
        dialog.setCloseListener(cancel);
        dialog.setSureListener(commit);
        dialog.setGradeListener(grade);
        dialog.setVolumeListener(volume);
        dialog.setEditionListener(edition);
        return dialog;
    }

    /**
     * 加载dialog
     *
     * @param context 上下文
     * @param msg     加载提示
     * @return Dialog
     */
    public static LoadingDialog2 createLoadingDialog(Context context,
                                                     String msg) {
        LoadingDialog2 dialog = new LoadingDialog2(context);
        dialog.setMessage(msg);
        return dialog;
    }

}
