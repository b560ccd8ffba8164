/*
 * Opens an attachment of an AttachmentAdapter row when it is clicked, picking the action by the
 * attachment's type code. Type 0 shows its preview URL in the image browser, type 2 plays its
 * download URL, and types 4, 5 and 6 start FeedAttachmentPptWordDetailView with the whole
 * attachment model. Every other type does nothing.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.eclass.media.MediaLauncher;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.views.FeedAttachmentPptWordDetailView;

import java.io.Serializable;
import java.util.ArrayList;

class AttachmentClickListener implements View.OnClickListener {
    final AttachmentAdapter adapter;
    final int position;

    AttachmentClickListener(AttachmentAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View v) {
        // The attachment is looked up by position at click time, so the index must still be inside
        // the adapter's list when the click arrives.
        switch (adapter.attachments.get(position).getAttachType()) {
            default:
                break;
            case 0: //IMAGE
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(adapter.attachments.get(position).getPreviewUrl());
                // The browser gets a one-element array and starts at index 0, so only this
                // attachment is shown.
                GroupUtil.imageBrower(adapter.context, 0, imgs.toArray(new String[imgs.size()]));
                break;
            case 2:
                MediaLauncher.getInstance(adapter.context).playVideo(adapter.attachments.get(position).getDownloadUrl());
                break;
            case 4:
            case 5:
            case 6:
                Intent intent_ppt = new Intent();
                intent_ppt.setClass(adapter.context, FeedAttachmentPptWordDetailView.class);
                Bundle bundle_ppt = new Bundle();
                // The model travels under "EXTRA_FEED_ATTACHMENT_MODEL". The cast throws
                // ClassCastException if the attachment type does not implement Serializable.
                bundle_ppt.putSerializable("EXTRA_FEED_ATTACHMENT_MODEL", (Serializable) adapter.attachments.get(position));
                intent_ppt.putExtras(bundle_ppt);
                adapter.context.startActivity(intent_ppt);
                break;
        }
    }
}
