/*
 * Toggles playback of a feed's audio in the attach view's recordRectAudioView. A click while it
 * plays this item stops it; otherwise it sets the source, then plays with the feed. Local audio
 * uses the attachment name plus ".mp3" with TYPE_RECT. Remote audio uses the file name from the
 * download URL with TYPE_CIRCLE.
 */
package com.iflytek.eclass.views.commenviews;

import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.widget.RectAudioView;

class AttachPlayClickListener implements View.OnClickListener {
	
	private final CommonAttachView attachView;
	private final FeedModel feed;
	
	AttachPlayClickListener(CommonAttachView attachView, FeedModel feed) {
		this.attachView = attachView;
		this.feed = feed;
	}
	
	@Override
	public void onClick(View v) {
		if (attachView.recordRectAudioView.isPlayingThis()) {
			attachView.recordRectAudioView.stop();
		} else {
			// When the first attachment's type is 0, the audio comes from the second attachment,
			// so the feed must hold at least two attachments or get(1) throws.
			if (feed.getAttachments().get(0).getAttachType() == 0) {
				if (feed.getAttachments().get(1).isLocal() == true) {
					attachView.recordRectAudioView.setAudioSource(feed.getAttachments().get(1).getAttachName() + ".mp3", feed.getAttachments()
							.get(1).getDownloadUrl(), RectAudioView.TYPE_RECT);
				} else {
					attachView.recordRectAudioView.setAudioSource(GroupUtil.getFileName(feed.getAttachments().get(1).getDownloadUrl()), feed
							.getAttachments().get(1).getDownloadUrl(), RectAudioView.TYPE_CIRCLE);
				}
			} else {
				if (feed.getAttachments().get(0).isLocal() == true) {
					attachView.recordRectAudioView.setAudioSource(feed.getAttachments().get(0).getAttachName() + ".mp3", feed.getAttachments()
							.get(0).getDownloadUrl(), RectAudioView.TYPE_RECT);
				} else {
					attachView.recordRectAudioView.setAudioSource(GroupUtil.getFileName(feed.getAttachments().get(0).getDownloadUrl()),
							feed.getAttachments().get(0).getDownloadUrl(), RectAudioView.TYPE_CIRCLE);
				}
			}
			attachView.recordRectAudioView.play(feed);
		}
	}
}
