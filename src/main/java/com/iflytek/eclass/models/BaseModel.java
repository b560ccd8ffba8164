package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据模型基类
 * Serializable so that models can travel in Intents. Replies of the form {"data": ...} are read
 * into data (e.g. BaseModel<List<AppraiseItemModel>>).
 */
public class BaseModel<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    public T data;

    /**
     * 由JSON填充模型. The base model has no fields of its own to read.
     */
    public BaseModel toModel(JSONObject obj) {
        return this;
    }

    /**
     * 转换为请求参数. The base model adds no parameters.
     */
    public RequestParams toRequestParams() {
        return new RequestParams();
    }

    /**
     * 转换为请求参数(Map). The base model adds no parameters.
     */
    public Map<String, String> toRequestParamsMap() {
        return new HashMap<String, String>();
    }
}
