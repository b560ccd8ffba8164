package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.AppraiseGetModel;

/**
 * Gson type for AppraiseGetModel; the handler field is never read.
 */
class AppraiseTypeToken extends
		TypeToken<AppraiseGetModel> {
	final AppraiseResponseHandler handler;

	AppraiseTypeToken(final AppraiseResponseHandler handler) {
		super();
		this.handler = handler;
	}

}
