/*
 * Holds the upload notification's icon resource id, its title, message, error and completed texts,
 * and a clear-on-action flag, all final, and carries them inside an Intent as a Parcelable.
 * addToIntent stores the object under the service's extra key. On the receiving side CREATOR
 * rebuilds it through the private Parcel constructor, which must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.iflytek.eclass.api.asyncupload;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Texts and icon of the upload notification, passed to AsyncUploadService in the start intent.
 */
public class UploadNotificationConfig implements Parcelable {
    private final int iconResourceID;
    private final String title;
    private final String message;
    private final String errorMessage;
    private final String completedMessage;
    private final boolean clearOnAction;

    public UploadNotificationConfig(int iconResourceID, String title, String message,
                                    String errorMessage, String completedMessage, boolean clearOnAction) {
        this.iconResourceID = iconResourceID;
        this.title = title;
        this.message = message;
        this.errorMessage = errorMessage;
        this.completedMessage = completedMessage;
        this.clearOnAction = clearOnAction;
    }

    /**
     * Reads an int, four strings, then the flag as an int, the same order writeToParcel uses.
     * Reordering either side alone would put texts into the wrong fields.
     */
    private UploadNotificationConfig(Parcel in) {
        iconResourceID = in.readInt();
        title = in.readString();
        message = in.readString();
        errorMessage = in.readString();
        completedMessage = in.readString();
        // Only 1 reads as true. Any other int, such as the 0 writeToParcel writes for false, reads
        // as false.
        clearOnAction = in.readInt() == 1;
    }

    public int getIcon() {
        return iconResourceID;
    }

    /**
     * Puts this config under the key AsyncUploadService reads.
     */
    public void addToIntent(Intent intent) {
        intent.putExtra(AsyncUploadService.NOTIFICATION_CONFIG_EXTRA, this);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconResourceID);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(errorMessage);
        dest.writeString(completedMessage);
        dest.writeInt(clearOnAction ? 1 : 0);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild the object when the extra is
     * read back out of the intent.
     */
    public static final Parcelable.Creator<UploadNotificationConfig> CREATOR = new Parcelable.Creator<UploadNotificationConfig>() {
        @Override
        public UploadNotificationConfig createFromParcel(Parcel in) {
            return new UploadNotificationConfig(in);
        }

        @Override
        public UploadNotificationConfig[] newArray(int size) {
            return new UploadNotificationConfig[size];
        }
    };
}
