/*
 * Type token for plain Object, used to write a growth entry's "data" value back to JSON.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;

class ObjectTypeToken extends TypeToken<Object> {
    final GrowthResponseHandler handler;

    ObjectTypeToken(final GrowthResponseHandler handler) {
        super();
        this.handler = handler;
    }

}
