/*
 * Opens the image viewer for one comment's picture. It builds a one-element URL array from the
 * preview URL of that comment's first attachment and starts the viewer at index 0.
 */
package com.iflytek.eclass.adapters;

import android.view.View;


import java.util.ArrayList;

class CommentImageClickListener
  implements View.OnClickListener
{
  final CommentSimpleAdapter adapter;
  final int position;

  CommentImageClickListener(CommentSimpleAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    ArrayList urls = new ArrayList();
    // Uses get(0), so the comment at this position must have at least one attachment.
    urls.add(this.adapter.comments.get(this.position).getAttachments().get(0).getPreviewUrl());
    this.adapter.openImageViewer(0, (String[])urls.toArray(new String[urls.size()]));
  }
}
