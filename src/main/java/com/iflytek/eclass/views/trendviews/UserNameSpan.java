/*
 * Makes a user's name inside text clickable. A tap starts FeedPublishedView with that user's id in
 * a "user_id" extra. When drawn, the span uses the blue_txt color with no underline.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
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
    final TrendView.ViewHolder adapter;
    final Context context;
    final UserModel user;

    UserNameSpan(TrendView.ViewHolder viewHolder, Context context, UserModel user)
    {
        this.adapter = viewHolder;
        this.context= context;
        this.user = user;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(this.context, FeedPublishedView.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_id", this.user.getUserId());
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }

    public void updateDrawState(TextPaint textPaint)
    {
        // super applies the default link color and underline first. The two lines after it
        // override both, so the span shows blue_txt text without an underline.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.context.getResources().getColor(R.color.blue_txt));
        textPaint.setUnderlineText(false);
    }
}
