/*
 * Gson type token for RemarkModel; GrowthResponseHandler parses type "3" growth entries with it.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.RemarkModel;

class RemarkTypeToken extends TypeToken<RemarkModel> {
    final GrowthResponseHandler handler;

    RemarkTypeToken(final GrowthResponseHandler handler) {
        super();
        this.handler = handler;
    }

}
