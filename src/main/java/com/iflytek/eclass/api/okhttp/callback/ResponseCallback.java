package com.iflytek.eclass.api.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback whose reply type is the type argument of the subclass: new ResponseCallback&lt;String&gt;()
 * gets the body text, a model class gets the body parsed by Gson. A subclass that gives no type
 * argument gets the body text.
 */
public abstract class ResponseCallback<T> extends OkHttpCallback<T> {

    private final Type responseType;

    public ResponseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            responseType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            responseType = String.class;
        }
    }

    @Override
    public Type getResponseType() {
        return responseType;
    }
}
