/*
 * Shows a one-time guide popup, anchored to the header's showMoreScan view, on the feed detail
 * screen for teachers only. A boolean in the default shared preferences under detailsFirstShowKey
 * defaults to true. The popup sets it to false after showing, so it appears at most once per
 * install. For other roles the flag is never changed.
 */
package com.iflytek.eclass.adapters;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.PopupwindowUtil;

class FeedDetailGuideTask
  implements Runnable
{
  final FeedDetailAdapter adapter;
  final FeedDetailAdapter.HeaderHolder holder;

  FeedDetailGuideTask(FeedDetailAdapter adapter, FeedDetailAdapter.HeaderHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void run()
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.adapter.context);
    // The preference is checked first, so getCurrentUser is only called while the guide has not
    // yet been shown; a null user or role there would throw.
    if ((prefs.getBoolean(FeedDetailAdapter.detailsFirstShowKey, true))
        && (this.adapter.app.getCurrentUser().getRoleName().equals("teacher")))
    {
      PopupwindowUtil.showPopupwindow(this.adapter.context, R.drawable.popwindow_down_right, R.string.guide_detail, PopupwindowUtil.UP_LEFT, this.holder.showMoreScan);
      prefs.edit().putBoolean(FeedDetailAdapter.detailsFirstShowKey, false).commit();
    }
  }
}
