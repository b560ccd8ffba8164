/*
 * Describes one feed label with its id, name, type and a tag code, and can fill itself from a JSON
 * object through toModel.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class FeedLabelModel extends BaseModel {

    private int labelId;

    private String labelName;

    /**
     * 标签类型 0圈子，1班级
     */
    private int labelType;

    /**
     * 标签类型 0不属于新的圈子，1为标签被选中了，2为老师，3为孩子，4为家长
     */
    private int tag = 0;

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLabelType() {
        return labelType;
    }

    /**
     * toModel never reads the tag, so it keeps 0 or whatever value setTag last stored.
     */
    public int getTag() {
        return tag;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Overwrites the id, name and type on this instance and returns this rather than a new object.
     * For missing keys, optInt gives 0 and optString gives "", so {"labelId":5,"labelName":"Math"}
     * leaves labelType at 0. A null jsonObject throws NullPointerException.
     */
    @Override
    public BaseModel toModel(JSONObject jsonObject) {
        labelId = jsonObject.optInt("labelId");
        labelName = jsonObject.optString("labelName");
        labelType = jsonObject.optInt("labelType");
        return this;
    }

    @Override
    public RequestParams toRequestParams() {
        return null;
    }
}
