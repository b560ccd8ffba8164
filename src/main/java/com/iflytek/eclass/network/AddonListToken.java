/*
 * Gson type token for ArrayList of AddonModel, used when restoring stored addons.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.models.AddonModel;

import java.util.ArrayList;

final class AddonListToken extends com.google.gson.reflect.TypeToken<ArrayList<AddonModel>> {}
