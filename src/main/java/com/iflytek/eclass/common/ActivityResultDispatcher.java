/*
 * Starts activities for a result and lets callers add or remove ResultListener callbacks.
 */
package com.iflytek.eclass.common;

import android.content.Intent;

public interface ActivityResultDispatcher {

    void startActivityForResult(Intent intent, int requestCode);

    void addResultListener(ResultListener listener);

    void removeResultListener(ResultListener listener);
}
