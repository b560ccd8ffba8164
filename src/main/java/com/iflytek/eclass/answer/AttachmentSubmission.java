/*
 * Holds a student's attachment answer and a teacher's appraisal of it. getFiles derives each file
 * and its name from previewUrl, and buildAttachInfo turns those names into upload models.
 * appraiseResult records the grade, usually filled through parseAnswerType.
 */
package com.iflytek.eclass.answer;

import com.iflytek.eclass.models.HomeworkCardAttachInfoItemModel;
import com.iflytek.utilities.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentSubmission implements Question {

    public List<Attachment> attachments = new ArrayList<Attachment>();
    public String comment;
    /**
     * 0 unappraised, 1 wrong, 2 half right, 3 right.
     */
    public int appraiseResult;


    /**
     * Maps a status string onto the appraiseResult scale: "1" gives 3, "2" gives 2, "0" gives 1,
     * and anything else gives 0. A null status throws, since equals is called on it.
     */
    public static int parseAnswerType(String status) {
        return status.equals("1") ? 3 : status.equals("2") ? 2 : status.equals("0") ? 1 : 0;
    }

    @Override
    public int getType() {
        return TYPE_ATTACHMENT;
    }

    /**
     * Builds one upload model per attachment, with type 0, duration 0 and attach type 3. index is
     * the list position and questionIndex is the caller's value. attachName is read as it stands, and
     * getFiles overwrites it.
     */
    public ArrayList<HomeworkCardAttachInfoItemModel> buildAttachInfo(int index) {
        ArrayList<HomeworkCardAttachInfoItemModel> result = new ArrayList<HomeworkCardAttachInfoItemModel>();
        for (int i = 0; i < attachments.size(); i++) {
            HomeworkCardAttachInfoItemModel attachment = new HomeworkCardAttachInfoItemModel();
            attachment.type = 0;
            attachment.duration = 0;
            attachment.homeworkAttachType = 3;
            attachment.index = i;
            attachment.questionIndex = index;
            attachment.setFileName(attachments.get(i).attachName);
            result.add(attachment);
        }
        return result;
    }

    /**
     * File.getName keeps only the last path segment, so a previewUrl of "/sdcard/hw/a.jpg" sets
     * attachName to "a.jpg". new File does not check that the path exists.
     */
    public ArrayList<File> getFiles() {
        ArrayList<File> files = new ArrayList<File>();
        for(int i = 0; i < attachments.size(); i++) {
            File file = new File(attachments.get(i).previewUrl);
            attachments.get(i).attachName = file.getName();
            files.add(file);
        }
        return files;
    }

    /**
     * Answered when NetworkUtil.isEmpty does not report the attachment list as empty.
     */
    public boolean isAnswered() {
        return !NetworkUtil.isEmpty(attachments);
    }

    /**
     * Any nonzero grade, as produced by parseAnswerType, counts as appraised.
     */
    public boolean isAppraised() {
        return appraiseResult != 0;
    }
}
