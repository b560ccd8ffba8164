/*
 * Captures ArrayList<RemarkModel> for Gson despite erasure; RemarkListResponseHandler parses the
 * send word list with it.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.RemarkModel;

import java.util.ArrayList;

class RemarkListTypeToken extends
        TypeToken<ArrayList<RemarkModel>> {
    final RemarkListResponseHandler handler;

    RemarkListTypeToken(final RemarkListResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
