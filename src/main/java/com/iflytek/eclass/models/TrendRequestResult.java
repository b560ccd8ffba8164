/*
 * Holds one page of trend data: a list of FeedModel items, a count of new messages and the raw
 * JSON response text, each set and read through its own setter and getter. It extends BaseModel
 * and so overrides the toModel and toRequestParams methods.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrendRequestResult extends BaseModel {
    private static final long serialVersionUID = 1L;
    /**
     * Has no initial list, so getFeedModels returns null until setFeedModels is called; the list
     * passed in is stored as given.
     */
    private ArrayList<FeedModel> feedModels;
    private int newMsgNum;
    private String jsonResp;
 
    public ArrayList<FeedModel> getFeedModels(){
    	return feedModels;
        
    }
    public String getJsonResp()
    {
        return jsonResp;
    }
    public int getNewMsgNum(){
    	return newMsgNum;
        
    }
    public void setFeedModels(ArrayList<FeedModel> feedModels)
    {
    	this.feedModels = feedModels;
        
    }
    public void setJsonResp(String jsonResp)
    {
        this.jsonResp = jsonResp;
    }
    public void setNewMsgNum(int newMsgNum)
    {
    	this.newMsgNum = newMsgNum;
        
    }
	@Override
	public BaseModel toModel(JSONObject json) {
		return null;
	}
	@Override
	public RequestParams toRequestParams() {
		return null;
	}

}
