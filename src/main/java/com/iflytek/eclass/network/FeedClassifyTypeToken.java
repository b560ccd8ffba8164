/*
 * A Gson TypeToken subclass that captures FeedClassifyModel as the target type for
 * FeedClassifyCallback's parse.
 */
package com.iflytek.eclass.network;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.FeedClassifyModel;

class FeedClassifyTypeToken extends TypeToken<FeedClassifyModel> {
    final FeedClassifyCallback owner;

    FeedClassifyTypeToken(FeedClassifyCallback owner) {
        this.owner = owner;
    }
}
