/*
 * Shows saved login accounts in a white dropdown list, with an avatar, a name and a delete icon on
 * each row. Tapping a row reports that account through AccountListener and closes the popup.
 * Tapping a delete icon goes through AccountDeleteListener and AccountAdapter.confirmDelete to a
 * yes/no dialog. The dialog's confirm handler, DeleteConfirmListener, then edits the same accounts
 * list, adapter and listView held here. The listener is optional, and taps still dismiss the popup
 * without one.
 */
package com.iflytek.eclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.db.UserRecord;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.ListUtils;
import com.iflytek.utilities.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AccountListPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    AccountAdapter adapter;
    /**
     * This is the caller's own list, stored without copying, so removals made by
     * DeleteConfirmListener also change it.
     */
    List<UserRecord> accounts;

    private Context context;
    ListView listView;
    AccountListener listener;

    public AccountListPopup(Context context, List<UserRecord> accounts) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_accounts_list_popwindow, null);
        listView = (ListView) view.findViewById(R.id.account_listview);
        this.accounts = accounts;
        adapter = new AccountAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Limit the list height to three rows when there are more accounts
        if (this.accounts.size() > 2) {
            // With one or two accounts the list keeps its wrapped height, and the limit is applied
            // only from three accounts up.
            ListUtils.setListViewHeightBasedOnChildren(listView, 3);
        }
        setContentView(view);
        // The width is the screen width minus 15dp on each side. For example, on a 1080px screen
        // where 15dp is 45px, the width is 1080 - 45 * 2 = 990px.
        setWidth(NetworkUtil.getScreenSize()[0] - NetworkUtil.dip2px(context, 15.0F) * 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // Outside touches only close a PopupWindow when it has a background drawable, so this
        // white drawable works together with setOutsideTouchable and setFocusable.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        update();
    }

    /**
     * Cancel only closes the dialog, while sure runs DeleteConfirmListener for this record against
     * this popup.
     */
    private void showDeleteDialog(final UserRecord accountRecord) {
        Dialog dialog = DialogUtil.createChooseDialog(context, AppUtils.getString2(R.string.delete_account_alert_text),
                AppUtils.getString2(R.string.cancel), AppUtils.getString2(R.string.sure),
                new CancelDialogListener(this), new DeleteConfirmListener(this, accountRecord));
        dialog.show();
    }

    public void setOnAccountListener(AccountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tap still closes the popup.
        if (listener != null) {
            listener.onAccountChosen(accounts.get(position));
        }
        dismiss();
    }

    /**
     * Host callbacks: one for an account picked by tapping its row, and one for an account the
     * user confirmed deleting, which has already been removed from the list by then.
     */
    public interface AccountListener {
        void onAccountChosen(UserRecord accountRecord);
        void onAccountDelete(UserRecord accountRecord);
    }

    /**
     * Reads the outer accounts list directly, so calling notifyDataSetChanged after that list
     * changes is enough to refresh the rows.
     */
    public class AccountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AccountViewHolder holder;
            // A recycled row keeps its child views in a holder stored as its tag, so findViewById
            // runs only when a row is first inflated.
            if (convertView == null) {
                holder = new AccountViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_login_accounts_candidate_adapter, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.account_image);
                holder.nameView = (TextView) convertView.findViewById(R.id.account_name);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);

                convertView.setTag(holder);
            } else {
                holder = (AccountViewHolder) convertView.getTag();
            }

            UserRecord account = accounts.get(position);

            // A default avatar background is set before the image loader runs, so the row shows a
            // placeholder until the avatar arrives.
            holder.image.setBackgroundResource(R.drawable.group_user_default);
            ImageLoader.getInstance().displayImage(account.getAvatarMiddle(), holder.image, EClassApplication.getApplication().getOptionsForRoundRectAvatar());

            holder.nameView.setText(account.getAccount());
            // A new listener on each bind ties the icon to this row's current account. When a
            // recycled row shows another account, the old binding is replaced.
            holder.deleteIcon.setOnClickListener(new AccountDeleteListener(this, account));
            return convertView;
        }

        // Lets the row's delete icon open the popup's confirmation dialog
        void confirmDelete(UserRecord account) {
            AccountListPopup.this.showDeleteDialog(account);
        }

        public class AccountViewHolder {
            ImageView image;
            TextView nameView;
            ImageView deleteIcon;
        }
    }
}
