/*
 * Receives the bytes of a download started by ApiHttpManager.download, writes them to filePath
 * replacing any existing file, and reports either the path or the error text to the UrlCallback.
 * After a successful write it clears the manager's lastDownloadUrl, so the same URL can be
 * downloaded again.
 */
package com.iflytek.eclass.api;

import com.iflytek.eclass.callback.UrlCallback;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

class FileDownloadHandler extends BinaryHttpResponseHandler {
    final String filePath;
    final UrlCallback listener;
    final ApiHttpManager manager;

    FileDownloadHandler(ApiHttpManager manager, String[] allowedTypes, String filePath, UrlCallback listener) {
        super(allowedTypes);
        this.manager = manager;
        this.filePath = filePath;
        this.listener = listener;
    }

    /**
     * A failed request reports only the error text and leaves lastDownloadUrl unchanged.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        this.listener.onUrlFailed(error.toString());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        File speechNoiseFile = new File(this.filePath);
        // An existing file is deleted first so the download replaces it.
        if (speechNoiseFile.exists()) {
            speechNoiseFile.delete();
        }

        FileOutputStream out = null;

        try {
            out = new FileOutputStream(speechNoiseFile);
            out.write(binaryData);
            out.flush();
            out.close();
        } catch (IOException e) {
            // On a write error, onUrlSelected is not called and lastDownloadUrl keeps its value.
            e.printStackTrace();
            this.listener.onUrlFailed(e.toString());
            return;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Write errors are reported through onUrlFailed, so onUrlSelected is only called once
        // the file was written.
        this.listener.onUrlSelected(this.filePath);
        this.manager.lastDownloadUrl = "";
    }
}
