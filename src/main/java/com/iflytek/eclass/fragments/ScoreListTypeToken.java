/*
 * Captures ArrayList<ScoreGetModel> for Gson despite erasure; ScoreResponseHandler parses the
 * per-subject score list with it.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.ScoreGetModel;

import java.util.ArrayList;

class ScoreListTypeToken extends
        TypeToken<ArrayList<ScoreGetModel>> {
    final ScoreResponseHandler handler;

    ScoreListTypeToken(final ScoreResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
