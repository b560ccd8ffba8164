/*
 * Question whose answer is a set of files. getFiles turns each attachment's previewUrl into a File
 * and renames the attachment. getAttachInfo then builds one upload model per attachment from those
 * names, in list order.
 */
package com.iflytek.eclass.answer;

import com.iflytek.eclass.models.HomeworkCardAttachInfoItemModel;

import java.io.File;
import java.util.ArrayList;

// 附件提交
public class AttachmentQuestion extends BaseQuestion {

    public String text;
    public String url;

    public int limit;
    /**
     * Starts empty; each entry yields one File in getFiles and one upload model in getAttachInfo.
     */
    public ArrayList<Attachment> attachments = new ArrayList<Attachment>();


    @Override
    public int getType() {
        return TYPE_ATTACHMENT;
    }

    /**
     * previewUrl is used as a local path. Each attachment's name is overwritten with its last
     * segment, so call this before getAttachInfo.
     */
    public ArrayList<File> getFiles() {
        ArrayList<File> files = new ArrayList<File>();
        for(int i = 0; i < attachments.size(); i++) {
            File file = new File(attachments.get(i).previewUrl);
            attachments.get(i).        attachName = file.getName();
            files.add(file);
        }
        return files;
    }

    /**
     * questionIndex is number - 1, so question number 3 maps to index 2. index is the attachment's
     * list position, and type, duration and attach type are fixed at 0, 0 and 3.
     */
    public ArrayList<HomeworkCardAttachInfoItemModel> getAttachInfo() {
        ArrayList<HomeworkCardAttachInfoItemModel> result = new ArrayList<HomeworkCardAttachInfoItemModel>();
        for (int i = 0; i < attachments.size(); i++) {
            HomeworkCardAttachInfoItemModel attachment = new HomeworkCardAttachInfoItemModel();
            attachment.type = 0;
            attachment.duration = 0;
            attachment.homeworkAttachType = 3;
            attachment.index = i;
            attachment.questionIndex = number - 1;
            attachment.setFileName(attachments.get(i).attachName);
            result.add(attachment);
        }
        return result;
    }
}
