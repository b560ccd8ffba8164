/*
 * Network result hook: success gives a notice and data, failure only a notice.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.Notice;

/**
 * 网络请求完成后的回调
 */
public interface ResultCallback<T> {

    void onSuccess(Notice notice, T t);

    void onFailure(Notice notice);

}
