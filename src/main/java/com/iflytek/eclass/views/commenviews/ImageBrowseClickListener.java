/*
 * Opens the image browser on one picture of a feed: the first attachment's preview when its type
 * is 0, otherwise the second attachment's preview.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.GroupUtil;

import java.util.ArrayList;

class ImageBrowseClickListener implements View.OnClickListener {
	final CommonAttachView view;
	final FeedModel model;
	final Context context;

  ImageBrowseClickListener(final CommonAttachView attachView, final FeedModel feedModel, final Context hostContext) {
    view = attachView;
    model = feedModel;
    context = hostContext;
  }

  public void onClick(final View clickedView) {
    final ArrayList urls = new ArrayList();
    // Needs at least one attachment, and at least two when the first one's type is not 0;
    // otherwise get throws IndexOutOfBoundsException.
    if (model.getAttachments().get(0).getAttachType() == 0) {
      urls.add(model.getAttachments().get(0).getPreviewUrl());
    } else {
      urls.add(model.getAttachments().get(1).getPreviewUrl());
    }

    // Start position 0 matches the single URL in the list.
    GroupUtil.imageBrower(context, 0, (String[]) urls.toArray(new String[urls.size()]));
  }
}
