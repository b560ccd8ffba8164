/*
 * Captures the generic type ArrayList<FeedAttachmentModel> for Gson, so homework attachment JSON
 * can be read into a typed list.
 */
package com.iflytek.eclass.adapters;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.FeedAttachmentModel;

import java.util.ArrayList;

class AttachmentListTypeToken extends TypeToken<ArrayList<FeedAttachmentModel>> {
	private final UploadFailAdapter adapter;

	AttachmentListTypeToken(UploadFailAdapter uploadFailAdapter) {
		adapter = uploadFailAdapter;
	}
}
