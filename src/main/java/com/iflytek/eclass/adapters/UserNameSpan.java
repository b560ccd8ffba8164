/*
 * Clickable span for a user name inside comment text. A tap opens FeedPublishedView, passing that
 * user's id as the user_id extra. The name is drawn in the blue_txt colour with no underline.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.views.FeedPublishedView;

class UserNameSpan extends ClickableSpan
{
  final CommentSimpleAdapter adapter;
  final UserModel user;

  UserNameSpan(CommentSimpleAdapter adapter, UserModel user)
  {
    this.adapter = adapter;
    this.user = user;
  }

  @Override
  public void onClick(View widget)
  {
    Intent intent = new Intent();
    intent.setClass(this.adapter.context, FeedPublishedView.class);
    Bundle bundle = new Bundle();
    // The id is stored as a Serializable, so the receiving screen must read it with
    // getSerializable, or with a getter that matches the id's real type.
    bundle.putSerializable("user_id", this.user.getUserId());
    intent.putExtras(bundle);
    this.adapter.context.startActivity(intent);
  }

  @Override
  public void updateDrawState(TextPaint ds)
  {
    // The base call applies the default link colour and underline, and the two lines below
    // override both.
    super.updateDrawState(ds);
    ds.setColor(this.adapter.context.getResources().getColor(R.color.blue_txt));
    ds.setUnderlineText(false);
  }
}
