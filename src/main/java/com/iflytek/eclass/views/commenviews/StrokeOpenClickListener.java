/*
 * Opens ChineseCharacterStrokeView when tapped, passing the feed's first attachment's download URL
 * under the extra "EXTRA_STROKE_URL".
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.ChineseCharacterStrokeView;

class StrokeOpenClickListener implements View.OnClickListener {
    StrokeOpenClickListener(final CommonAttachView attachView, final Context hostContext, final FeedModel feedModel) {
      view = attachView;
      context = hostContext;
      model = feedModel;
    }

    public void onClick(final View clickedView) {
      final Intent intent = new Intent(context, ChineseCharacterStrokeView.class);
      // Needs at least one attachment; with none, get(0) throws IndexOutOfBoundsException and no
      // activity starts.
      intent.putExtra("EXTRA_STROKE_URL", model.getAttachments().get(0).getDownloadUrl());
      context.startActivity(intent);
    }

    CommonAttachView view;
    Context context;
    FeedModel model;
  }
