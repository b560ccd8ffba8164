/*
 * Gson type token for AppraiseItemGetModel; GrowthResponseHandler uses its getType() to parse
 * growth entries whose type is "1".
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.AppraiseItemGetModel;

class AppraiseItemTypeToken extends
		TypeToken<AppraiseItemGetModel> {
	final GrowthResponseHandler handler;

	AppraiseItemTypeToken(final GrowthResponseHandler handler) {
		super();
		this.handler = handler;
	}

}
