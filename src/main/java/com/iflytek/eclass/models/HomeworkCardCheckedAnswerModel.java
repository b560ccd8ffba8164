/*
 * Parses a checked answer's "questionCheckList" JSON array into per-question checked models, each
 * parsed through its own toModel. The list is null until toModel finds the array, and each
 * successful parse replaces it with a new list.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCardCheckedAnswerModel extends BaseModel{
	private static final long serialVersionUID = -7155146424841795043L;
	/**
	 * Null until toModel finds a non-null "questionCheckList".
	 */
	public ArrayList<HomeworkCardQuestionItemCheckedModel> questionCheckList;
	public HomeworkCardCheckedAnswerModel(){
		
	}
	@Override
	public BaseModel toModel(JSONObject jsonObject)
	{
		try
		{
			// isNull is true for both a missing key and an explicit JSON null, so in either case
			// the list keeps its previous value, which is null on first use.
			if(!jsonObject.isNull("questionCheckList")){
				JSONArray jsonArray = jsonObject.getJSONArray("questionCheckList");
				// A new list on each call replaces any earlier one instead of appending to it.
				questionCheckList = new ArrayList<HomeworkCardQuestionItemCheckedModel>();
				for(int i=0;i<jsonArray.length();i++){
					HomeworkCardQuestionItemCheckedModel model = new HomeworkCardQuestionItemCheckedModel();
					model.toModel(jsonArray.getJSONObject(i));
					questionCheckList.add(model);
				}
			}
		} catch (JSONException e)
		{
			// Only printed; if an element fails to parse, the list keeps the items parsed before
			// it.
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public RequestParams toRequestParams()
	{
		return null;
	}
}
