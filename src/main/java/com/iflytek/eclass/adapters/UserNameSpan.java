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

  UserNameSpan(CommentSimpleAdapter paramCommentSimpleAdapter, UserModel paramUserModel)
  {
    this.adapter = paramCommentSimpleAdapter;
    this.user = paramUserModel;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.adapter.context, FeedPublishedView.class);
    Bundle localBundle = new Bundle();
    // Passes the tapped user's id under "user_id" to the published feeds screen.
    localBundle.putSerializable("user_id", this.user.getUserId());
    localIntent.putExtras(localBundle);
    this.adapter.context.startActivity(localIntent);
  }

  @Override
  public void updateDrawState(TextPaint paramTextPaint)
  {
    // Keeps the default link styling from super, then overrides its color and drops the underline.
    super.updateDrawState(paramTextPaint);
    paramTextPaint.setColor(this.adapter.context.getResources().getColor(R.color.blue_txt));
    paramTextPaint.setUnderlineText(false);
  }
}
