/*
 * Catalogue of reusable UI messages, each a Notice with a numeric code and text taken from string
 * resources. All Notices are built during class initialization through getString3, so their text
 * is fixed at first use of the class, and a failed lookup leaves an empty string. The show methods
 * pass a Notice's text to the matching ToastUtil toast and skip blank text, so Notices that carry
 * only a code never show anything.
 */
package com.iflytek.eclass.common;

import android.content.Context;
import android.util.Log;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.ToastUtil;

/**
 * 消息配置， 收集能复用的消息
 */
public class MessageConfig {
    // 没有网络
    public static final Notice NO_NETWORK = new Notice.Builder(1)
            .setText(getString3(R.string.info_nonet)).build();
    // 没有token
    public static final Notice NO_TOKEN = new Notice.Builder(2)
            .setText(getString3(R.string.message_no_token)).build();
    // 网络连接超时
    public static final Notice CONNECT_TIMEOUT = new Notice.Builder(4)
            .setText(getString3(R.string.info_connect_time_out)).build();

    /**
     * Codes run in blocks that start at multiples of 16, counting up by one within a block: 4096
     * to 4098 here, 4112 to 4114 next. These Notices have no text, so only their code has meaning.
     */
    public static final Notice APP_LIST_SUCCESS = new Notice.Builder(4096).build();
    public static final Notice APP_LIST_FAIL1 = new Notice.Builder(4097).build();
    public static final Notice APP_LIST_FAIL2 = new Notice.Builder(4098).build();
    public static final Notice BANNER_LIST_SUCCESS = new Notice.Builder(4112).build();
    public static final Notice BANNER_LIST_FAIL2 = new Notice.Builder(4113).build();
    public static final Notice BANNER_LIST_FAIL3 = new Notice.Builder(4114).build();

    // 设置页面
    // code start with 4352
    public static final Notice CHANNEL_SUCCESS = new Notice.Builder(4352).build();

    // 我的二维码
    public static final Notice CHANNEL_FAIL = new Notice.Builder(4353)
            .setText(getString3(R.string.settingsfragment_get_channel_fail)).build();
    /**
     * Shares the block starting at 4352 with CHANNEL_SUCCESS and CHANNEL_FAIL.
     */
    public static final Notice QRCODE_FAIL = new Notice.Builder(4354)
            .setText(getString3(R.string.settingsfragment_create_qrcode_fail)).build();

    // 检测更新 code start with 4368
    public static final Notice VERSION_REQUEST_SUCCESS = new Notice.Builder(4368).build();

    /**
     * The update-check block starts at 4368 with a success Notice that has no text; the failures
     * follow at 4369 to 4371.
     */
    public static final Notice UPDATE_INFO_FAIL = new Notice.Builder(4369)
            .setText(getString3(R.string.settingsaboutview_get_updateinfo_fail)).build();
    public static final Notice LOCAL_INFO_FAIL = new Notice.Builder(4370)
            .setText(getString3(R.string.settingsaboutview_get_locaolinfo_fail)).build();
    /**
     * Has the same text as UPDATE_INFO_FAIL, so the two can be told apart only by code.
     */
    public static final Notice UPDATE_INFO_FAIL_RETRY = new Notice.Builder(4371)
            .setText(getString3(R.string.settingsaboutview_get_updateinfo_fail)).build();

    //密码修改页面
    public static final Notice PASSWORD_EDIT_SUCCESS = new Notice.Builder(4384)
            .setText(getString3(R.string.settingeditpassview_editpassword_success)).build();
    /**
     * Password-edit codes run from 4384 to 4388, with success first.
     */
    public static final Notice PASSWORD_EDIT_FAIL3 = new Notice.Builder(4385)
            .setText(getString3(R.string.settingeditpassview_editpassword__fail3)).build();
    /**
     * Has the same text as PASSWORD_EDIT_FAIL3; only the code, 4386, differs.
     */
    public static final Notice PASSWORD_EDIT_FAIL3B = new Notice.Builder(4386)
            .setText(getString3(R.string.settingeditpassview_editpassword__fail3)).build();
    public static final Notice PASSWORD_EDIT_FAIL4 = new Notice.Builder(4387)
            .setText(getString3(R.string.settingeditpassview_editpassword__fail4)).build();
    public static final Notice PASSWORD_EDIT_FAIL5 = new Notice.Builder(4388)
            .setText(getString3(R.string.settingeditpassview_editpassword__fail5)).build();

    //反馈页面
    public static final Notice FEEDBACK_SUCCESS = new Notice.Builder(4400)
            .setText(getString3(R.string.settingsfeedbackview_feedback_success)).build();
    /**
     * Feedback uses 4400 and 4401, one step of 16 past the password block at 4384.
     */
    public static final Notice FEEDBACK_FAIL = new Notice.Builder(4401)
            .setText(getString3(R.string.settingsfeedbackview_feedback_fail)).build();
    //代理班主任页面  code start with 4416/4432
    public static final Notice SUBSTITUTE_GET_SUCCESS = new Notice.Builder(4416)
            .setText(getString3(R.string.get_substitutestate_success)).build();
    public static final Notice SUBSTITUTE_GET_FAIL = new Notice.Builder(4417)
            .setText(getString3(R.string.get_substitutestate_fail)).build();
    /**
     * Substitute settings use two blocks: reads at 4416 and 4417, writes at 4432 and 4433.
     */
    public static final Notice SUBSTITUTE_SET_SUCCESS = new Notice.Builder(4432)
            .setText(getString3(R.string.set_substitutestate_success)).build();
    public static final Notice SUBSTITUTE_SET_FAIL = new Notice.Builder(4433)
            .setText(getString3(R.string.set_substitutestate_fail)).build();
    //班圈 code start with 8192
    public static final Notice MSG_NUM_SUCCESS = new Notice.
            Builder(8192).setText(getString3(R.string.group_get_msg_num_success)).build();
    /**
     * The group area starts again at 8192, with blocks stepping by 16 up to 8240 and a separate
     * block at 8448.
     */
    public static final Notice MSG_NUM_FAIL = new Notice.
            Builder(8193).setText(getString3(R.string.group_get_msg_num_failure)).build();
    //班圈分类 code start with 8208
    public static final Notice CLASSIFY_SUCCESS = new Notice.
            Builder(8208).setText(getString3(R.string.group_load_classify_success)).build();
    public static final Notice CLASSIFY_FAIL1 = new Notice.
            Builder(8209).setText(getString3(R.string.group_load_classify_failure1)).build();
    public static final Notice CLASSIFY_FAIL2 = new Notice.
            Builder(8210).setText(getString3(R.string.group_load_classify_failure2)).build();

    //动态列表 code start with 8224
    public static final Notice FEEDS_SUCCESS = new Notice.
            Builder(8224).setText(getString3(R.string.group_get_feeds_success)).build();
    public static final Notice FEEDS_FAIL1 = new Notice.
            Builder(8225).setText(getString3(R.string.group_get_feeds_failure1)).build();
    public static final Notice FEEDS_FAIL2 = new Notice.
            Builder(8226).setText(getString3(R.string.group_get_feeds_failure2)).build();
    // 评论 code start with 8240
    public static final Notice TASK_REMARK_SUCCESS = new Notice.
            Builder(8240).setText(getString3(R.string.group_task_remark_success)).build();
    public static final Notice TASK_REMARK_FAIL = new Notice.
            Builder(8241).setText(getString3(R.string.group_task_remark_failure)).build();
    //班级讨论页面
    public static final Notice MSG_SUCCESS = new Notice.
            Builder(8448).setText(getString3(R.string.group_get_msg_success)).build();
    public static final Notice MSG_FAIL = new Notice.
            Builder(8449).setText(getString3(R.string.group_get_msg_failure)).build();

    /**
     * Same code and text as MSG_SUCCESS; Notice does not override equals, so the two differ only
     * in identity.
     */
    public static final Notice MSG_SUCCESS_ALT = new Notice.
            Builder(8448).setText(getString3(R.string.group_get_msg_success)).build();
    /**
     * Same code and text as MSG_FAIL. TREND_DELETED below also uses 8449 with other text, so code
     * 8449 alone does not pick out one message.
     */
    public static final Notice MSG_FAIL_ALT = new Notice.
            Builder(8449).setText(getString3(R.string.group_get_msg_failure)).build();

    //动态已删除
    public static final Notice TREND_DELETED = new Notice.
            Builder(8449).setText(getString3(R.string.group_trend_ever_delete)).build();




    /**
     * Looks up a string resource through the application. Any exception, such as
     * Resources.NotFoundException for an unknown id, is logged with the id, and the empty string
     * is returned.
     */
    private static String getString3(int resid) {
        String text = "";
        try {
            text = EClassApplication.getApplication().getResources().getString(resid);
        } catch (Exception e) {
            Log.e("MessageConfig", "获取" + String.valueOf(resid) + "资源失败");
        }
        return text;

    }

    /**
     * A null notice throws. Null, empty or whitespace-only text shows nothing; any other text is
     * shown in an error toast.
     */
    public static void showError(Context context, Notice notice) {
        if (notice.getText() != null && notice.getText().trim().length() > 0)
            ToastUtil.showErrorToast(context, notice.getText());
    }

    /**
     * Same text check as showError, but it shows the notice toast.
     */
    public static void showNotice(Context context, Notice notice) {
        if (notice.getText() != null && notice.getText().trim().length() > 0)
            ToastUtil.showNoticeToast(context, notice.getText());
    }

    /**
     * Same text check again, with the hook toast.
     */
    public static void showHook(Context context, Notice notice) {
        if (notice.getText() != null && notice.getText().trim().length() > 0)
            ToastUtil.showHookToast(context, notice.getText());
    }

}
