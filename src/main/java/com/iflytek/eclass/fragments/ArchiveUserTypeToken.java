/*
 * Gson type token for ArchiveUserModel, used by ArchiveUserResponseHandler to parse the profile
 * response.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.ArchiveUserModel;

class ArchiveUserTypeToken extends TypeToken<ArchiveUserModel> {
	final ArchiveUserResponseHandler handler;

	ArchiveUserTypeToken(final ArchiveUserResponseHandler handler) {
		super();
		this.handler = handler;
	}

}
