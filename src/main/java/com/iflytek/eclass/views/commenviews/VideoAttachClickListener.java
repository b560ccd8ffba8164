/*
 * Plays a feed's video when tapped: it logs the feed id and status, then has MediaLauncher play
 * the first attachment's preview URL.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.media.MediaLauncher;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.LogUtil;

class VideoAttachClickListener implements View.OnClickListener {
  CommonAttachView view;
  FeedModel model;
  Context context;

  VideoAttachClickListener(final CommonAttachView attachView, final FeedModel feedModel, final Context hostContext) {
    view = attachView;
    model = feedModel;
    context = hostContext;
  }

  public void onClick(final View clickedView) {
    LogUtil.error("yhtest", "video data id is " + model.getId() + "; status is " + model.getStatus());

      // Needs at least one attachment; the preview URL, not the download URL, is the address
      // handed to playVideo.
      MediaLauncher.getInstance(context).playVideo(model.getAttachments().get(0).getPreviewUrl());
  }
}
