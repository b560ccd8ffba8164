/*
 * Rebuilds MultiPartUploadFile objects from a Parcel, as when the tasks read the "files" list
 * extra, and allocates typed arrays for them.
 */
package com.iflytek.eclass.api.asyncupload;

import android.os.Parcel;
import android.os.Parcelable;

final class MultiPartUploadFileCreator implements Parcelable.Creator<MultiPartUploadFile> {

    @Override
    public MultiPartUploadFile createFromParcel(Parcel in) {
        return new MultiPartUploadFile(in);
    }

    @Override
    public MultiPartUploadFile[] newArray(int size) {
        return new MultiPartUploadFile[size];
    }

}
