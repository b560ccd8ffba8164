/*
 * Gson type token for ArrayList of UserClazzModel, used to parse stored class lists.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.models.UserClazzModel;

import java.util.ArrayList;

final class ClazzListToken extends com.google.gson.reflect.TypeToken<ArrayList<UserClazzModel>> {}
