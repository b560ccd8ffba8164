/*
 * Opens ChineseCharacterStrokeView for a feed when tapped, passing the first attachment's download
 * URL under the extra "EXTRA_STROKE_URL".
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.ChineseCharacterStrokeView;

class StrokeLaunchClickListener implements View.OnClickListener {
  StrokeLaunchClickListener(final CommonAttachView attachView, final Context hostContext, final FeedModel feedModel) {
    this.view = attachView;
    context = hostContext;
    model = feedModel;
  }

  public void onClick(final View clickedView) {
    final Intent intent = new Intent(context, ChineseCharacterStrokeView.class);
    // The feed must have at least one attachment, or get(0) throws IndexOutOfBoundsException
    // before the activity starts.
    intent.putExtra("EXTRA_STROKE_URL", model.getAttachments().get(0).getDownloadUrl());
    context.startActivity(intent);
  }

  final CommonAttachView view;
  final Context context;
  final FeedModel model;
}
