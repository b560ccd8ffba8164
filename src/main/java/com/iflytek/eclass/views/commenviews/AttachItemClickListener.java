/*
 * Handles a tap on one cell of a feed's attachment grid. A cell whose position is inside the
 * attachment list opens the image browser over every attachment's preview URL. A position past the
 * end opens a follow-up screen instead, unless the upload status is 2 or 3.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;

import java.util.ArrayList;

class AttachItemClickListener implements AdapterView.OnItemClickListener {
  AttachItemClickListener(final CommonAttachView attachView, final FeedModel feedModel, final Context hostContext) {
    this.view = attachView;
    model = feedModel;
    context = hostContext;
  }

  public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
    // Positions at or beyond the attachment count belong to cells after the real attachments; e.g.
    // with 3 attachments, position 3 skips to the branch below.
    if (position < model.getAttachments().size()) {
      final ArrayList urls = new ArrayList();
      for (int index = 0; index < model.getAttachments().size(); ++index) {
        // The URL list keeps attachment order, so the tapped position indexes the same item in the
        // browser.
        urls.add(model.getAttachments().get(index).getPreviewUrl());
      }

      GroupUtil.imageBrower(context, position, (String[]) urls.toArray(new String[urls.size()]));
      return;
    }

    if (model.getUploadingStatus() != 2 && model.getUploadingStatus() != 3) {
      try {
        // An exception from these lookups, such as a null homework assignment, is caught below and
        // only logged, so the tap then does nothing.
        if (model.getTypeExt() == 1 && model.getHomeworkAssign().getCommitType() == 1) {
          GroupUtil.goTaskIntent(this.context, this.model, false);
          return;
        }

        view.goIntent2(context, model.getId());
        return;
      } catch (final Exception e) {
        LogUtil.error("CommonAttachView", "图片空格显示有误");
      }
    }
  }

  final CommonAttachView view;
  final FeedModel model;
  final Context context;
}
