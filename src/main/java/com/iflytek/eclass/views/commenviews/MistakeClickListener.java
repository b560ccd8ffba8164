/*
 * Handles a tap on a feed's mistake item. For feeds whose type extension is 3, it picks a mistake
 * id and opens ClassQuestionDetailView with that id under the extra "mistakeId". For any other
 * feed, it opens the image browser on the first attachment's preview URL.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.views.ClassQuestionDetailView;

import java.util.ArrayList;

class MistakeClickListener implements View.OnClickListener {
  MistakeClickListener(final CommonAttachView attachView, final FeedModel feedModel, final Context hostContext) {
    super();
    this.view = attachView;
    model = feedModel;
    context = hostContext;
  }

  public void onClick(final View clickedView) {
    if (model.getTypeExt() == 3) {
      try {
        // If no entry matches the class checked below, the first entry's id is used, or -1 when
        // the list is empty; an empty list still opens the screen with -1.
        int mistakeId = model.getMistakeInfo().size() > 0 ? model.getMistakeInfo().get(0).getMistake_id() : -1;
        int index = 0;
        // prefer the mistake owned by the user's first class
        while (index < model.getMistakeInfo().size()) {
          // Compares the first class's id with each entry's owner id through String equals. When
          // mistake info is non-empty and the class list is empty, get(0) throws
          // IndexOutOfBoundsException before any screen opens.
          if ((EClassApplication.getApplication().getClassList().get(0).getClassId()).equals(model.getMistakeInfo().get(index).getOwner_id())) {
            mistakeId = model.getMistakeInfo().get(index).getMistake_id();
            break;
          }

          ++index;
        }

        final Intent intent = new Intent();
        intent.setClass(context, ClassQuestionDetailView.class);
        intent.putExtra("mistakeId", mistakeId);
        context.startActivity(intent);
        return;
      } catch (final Exception e) {
        // Only an index error is logged; any other exception is swallowed silently and no screen
        // opens.
        if (e instanceof IndexOutOfBoundsException) {
          LogUtil.error("学生没有班级", "");
        }
      }
    } else {
      final ArrayList urls = new ArrayList();
      urls.add(model.getAttachments().get(0).getPreviewUrl());
      GroupUtil.imageBrower(this.context, 0, (String[]) urls.toArray(new String[urls.size()]));
    }
  }

  final CommonAttachView view;
  final FeedModel model;
  final Context context;
}
