package com.iflytek.eclass.questions;

import com.iflytek.eclass.answer.Attachment;
import com.iflytek.eclass.models.HomeworkCardAttachInfoItemModel;

import java.io.File;
import java.util.ArrayList;

// 附件题
public class AttachmentQuestion extends BaseQuestion {

    /**
     * Pictures picked for the answer; previewUrl is the local path.
     */
    public ArrayList<Attachment> attachments = new ArrayList<Attachment>();

    public AttachmentQuestion() {
        type = 4;
    }

    /**
     * The picked files. Each attachment's name becomes its file name, so call this before
     * getAttachInfo.
     */
    public ArrayList<File> getAttachmentFiles() {
        ArrayList<File> files = new ArrayList<File>();
        for (int i = 0; i < attachments.size(); i++) {
            File file = new File(attachments.get(i).previewUrl);
            attachments.get(i).attachName = file.getName();
            files.add(file);
        }
        return files;
    }

    /**
     * One upload entry per picture (type 0, attach type 3) for question index - 1.
     */
    public ArrayList<HomeworkCardAttachInfoItemModel> getAttachInfo() {
        ArrayList<HomeworkCardAttachInfoItemModel> result = new ArrayList<HomeworkCardAttachInfoItemModel>();
        for (int i = 0; i < attachments.size(); i++) {
            HomeworkCardAttachInfoItemModel attachment = new HomeworkCardAttachInfoItemModel();
            attachment.type = 0;
            attachment.duration = 0;
            attachment.homeworkAttachType = 3;
            attachment.index = i;
            attachment.questionIndex = index - 1;
            attachment.setFileName(attachments.get(i).attachName);
            result.add(attachment);
        }
        return result;
    }
}
