/*
 * Click listener for the name option in the sort menu. It sets sortMode to 0 and highlights only
 * the name label. It resets both arrow images, re-sorts and redraws the student list, then closes
 * classPopup and scrolls back to the top.
 */
package com.iflytek.eclass.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;

class ContactFragment$10
  implements View.OnClickListener
{
  final ContactFragment this$0;
  final TextView val$sort_by_name;
  final TextView val$praise_tv;
  final ImageView val$order_up_img;
  final TextView val$critism_tv;
  final ImageView val$order_down_img;

  ContactFragment$10(ContactFragment paramContactFragment, TextView paramTextView1, TextView paramTextView2, ImageView paramImageView1, TextView paramTextView3, ImageView paramImageView2)
  {
    this$0 = paramContactFragment;
    val$sort_by_name = paramTextView1;
    val$praise_tv = paramTextView2;
    val$order_up_img = paramImageView1;
    val$critism_tv = paramTextView3;
    val$order_down_img = paramImageView2;
  }

  @Override
  public void onClick(View paramView)
  {
    // sortMode is set before sortStudents() and the adapter refresh below, so they run with the
    // new value.
    this$0.sortMode = 0;
    // The chosen option turns #ff9800 while the other two labels go back to white.
    val$sort_by_name.setTextColor(Color.parseColor("#ff9800"));
    val$praise_tv.setTextColor(Color.parseColor("#ffffff"));
    // The name option has no arrow of its own, so both arrows show the unclicked drawable.
    val$order_up_img.setImageResource(R.drawable.contact_order_down);
    val$critism_tv.setTextColor(Color.parseColor("#ffffff"));
    val$order_down_img.setImageResource(R.drawable.contact_order_down);
    this$0.sortText.setText(this$0.app.getResources().getString(R.string.contact_fragment_sort_name));
    this$0.sortStudents();
    this$0.studentAdapter.notifyDataSetChanged();
    this$0.classPopup.dismiss();
    // Scrolling to (0, 0) shows the newly sorted list from its first row.
    this$0.contactList.scrollTo(0, 0);
  }
}
