package com.iflytek.eclass.answer;

import com.iflytek.eclass.models.HomeworkCardAttachItemModel;

/**
 * An attachment of an answer-card question, as the card screen builds it from the server's items
 * or from picked pictures.
 */
public class AttachmentItem extends Attachment {

    public AttachmentItem() {
    }

    public AttachmentItem(HomeworkCardAttachItemModel model) {
        super(model);
    }

}
