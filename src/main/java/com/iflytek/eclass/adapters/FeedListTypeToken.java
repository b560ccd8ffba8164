/*
 * Extends TypeToken so Gson can read the ArrayList<FeedModel> type from its generic superclass; it
 * also keeps the callback that created it.
 */
package com.iflytek.eclass.adapters;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.FeedModel;

import java.util.ArrayList;

class FeedListTypeToken extends TypeToken<ArrayList<FeedModel>>{
	final FeedDetailCallback outer;
	FeedListTypeToken(FeedDetailCallback outer){
		this.outer = outer;
	}
}
