/*
 * Gson type token for AuthInfoModel, used when restoring stored auth info.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.models.AuthInfoModel;

final class AuthInfoToken extends com.google.gson.reflect.TypeToken<AuthInfoModel> {}
