/*
 * Click listener for the criticism option in the sort menu, with mode 2. It mirrors the praise
 * listener: the criticism label and the lower arrow are highlighted, the name and praise controls
 * are reset, and the list is re-sorted, redrawn and scrolled to the top.
 */
package com.iflytek.eclass.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;

class ContactFragment$12
  implements View.OnClickListener
{
  final ContactFragment this$0;
  final TextView val$critism_tv;
  final ImageView val$order_down_img;
  final TextView val$sort_by_name;
  final TextView val$praise_tv;
  final ImageView val$order_up_img;

  ContactFragment$12(ContactFragment paramContactFragment, TextView paramTextView1, ImageView paramImageView1, TextView paramTextView2, TextView paramTextView3, ImageView paramImageView2)
  {
    this$0 = paramContactFragment;
    val$critism_tv = paramTextView1;
    val$order_down_img = paramImageView1;
    val$sort_by_name = paramTextView2;
    val$praise_tv = paramTextView3;
    val$order_up_img = paramImageView2;
  }

  @Override
  public void onClick(View paramView)
  {
    // Mode 2 is set before sortStudents() runs.
    this$0.sortMode = 2;
    val$critism_tv.setTextColor(Color.parseColor("#ff9800"));
    // Only the lower arrow gets the clicked drawable; the upper arrow is reset below.
    val$order_down_img.setImageResource(R.drawable.contact_order_down_clicked);
    val$sort_by_name.setTextColor(Color.parseColor("#ffffff"));
    val$praise_tv.setTextColor(Color.parseColor("#ffffff"));
    val$order_up_img.setImageResource(R.drawable.contact_order_down);
    this$0.sortText.setText(this$0.app.getResources().getString(R.string.contact_fragment_sort_criti));
    this$0.sortStudents();
    this$0.studentAdapter.notifyDataSetChanged();
    this$0.classPopup.dismiss();
    // The list returns to its first row after the popup closes.
    this$0.contactList.scrollTo(0, 0);
  }
}
