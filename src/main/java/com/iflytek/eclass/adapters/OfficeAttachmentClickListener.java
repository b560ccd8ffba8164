/*
 * Opens FeedAttachmentPptWordDetailView for the attachment at the stored position. The attachment
 * is looked up in the adapter's list at tap time and passed in a Bundle under
 * "EXTRA_FEED_ATTACHMENT_MODEL". The cast throws ClassCastException unless the model implements
 * Serializable.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.eclass.views.FeedAttachmentPptWordDetailView;

import java.io.Serializable;

class OfficeAttachmentClickListener implements View.OnClickListener {

	final OfficeAttachmentAdapter adapter;
	final int position;

	OfficeAttachmentClickListener(
			OfficeAttachmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, FeedAttachmentPptWordDetailView.class);
		Bundle bundle = new Bundle();
	    bundle.putSerializable("EXTRA_FEED_ATTACHMENT_MODEL", (Serializable) adapter.attachments.get(position));
	    intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
	}

}
