/*
 * Callback that receives an activity result: request code, result code and returned Intent.
 */
package com.iflytek.eclass.common;

import android.content.Intent;

public interface ResultListener {

    void onResult(int requestCode, int resultCode, Intent data);
}
