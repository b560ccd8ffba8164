package com.iflytek.eclass.api.asyncupload;

/**
 * Forwards the result of one file upload of a general (feed) task to the task, as a homework
 * task's upload does.
 */
class GeneralUploadResponseCallback extends UploadResponseCallback {

    GeneralUploadResponseCallback(GeneralUploadTask uploadTask, MultiPartUploadFile uploadFile) {
        super(uploadTask, uploadFile);
    }
}
