/*
 * Carries one homework attachment's names, URLs, type, duration and size; the second constructor
 * fills these from a card attach item model, taking attachType from its homeworkAttachType.
 */
package com.iflytek.eclass.answer;

import com.iflytek.eclass.models.HomeworkCardAttachItemModel;

public class Attachment {

    public String attachName = "";
    public String thumbUrl = "";
    public String previewUrl = "";
    public String downloadUrl = "";
    public int flag = 0;
    /**
     * Stays -1 until the model constructor overwrites it.
     */
    public int attachType = -1;
    public long duration = 0;
    public int size = 0;

    public int index;

    public Attachment() {};

    /**
     * flag is not copied and keeps its default of 0.
     */
    public Attachment (HomeworkCardAttachItemModel model) {
        this.index = model.index;
        this.attachName = model.attachName;
        this.thumbUrl = model.thumbUrl;
        this.previewUrl = model.previewUrl;
        this.downloadUrl = model.downloadUrl;
        this.attachType = model.homeworkAttachType;
        this.duration = model.duration;
        this.size = model.size;
        this.attachName = model.attachName;
    }

}
