package com.iflytek.eclass.views.commenviews;

import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.widget.RectAudioView;

/**
 * Toggles playback of the feed's first attachment: a click while playing stops it, otherwise it
 * loads the source and plays.
 */
class AudioAttachClickListener implements View.OnClickListener {
	
	private final CommonAttachView attachView;
	private final FeedModel feed;
	
	AudioAttachClickListener(CommonAttachView attachView, FeedModel feed) {
		this.attachView = attachView;
		this.feed = feed;
	}
	
	@Override
	public void onClick(View v) {
		if (attachView.recordRectView.isPlayingThis()) {
			attachView.recordRectView.stop();
		} else {
			// Local attachments use their name plus ".mp3" with TYPE_RECT, and remote ones use the
			// file name from the download URL with TYPE_CIRCLE. The feed needs at least one
			// attachment.
			if (feed.getAttachments().get(0).isLocal()) {
				attachView.recordRectView.setAudioSource(feed.getAttachments().get(0).getAttachName() + ".mp3", feed.getAttachments()
						.get(0).getDownloadUrl(), RectAudioView.TYPE_RECT);
			} else {
				attachView.recordRectView.setAudioSource(GroupUtil.getFileName(feed.getAttachments().get(0).getDownloadUrl()), feed.getAttachments()
						.get(0).getDownloadUrl(), RectAudioView.TYPE_CIRCLE);
			}
			attachView.recordRectView.play(feed);
		}
	}
}
