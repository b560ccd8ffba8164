/*
 * Gson type token for ScoreGetModel; GrowthResponseHandler parses type "2" growth entries with it.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.ScoreGetModel;

class ScoreTypeToken extends TypeToken<ScoreGetModel> {
    final GrowthResponseHandler handler;

    ScoreTypeToken(final GrowthResponseHandler handler) {
        super();
        this.handler = handler;
    }

}
