/*
 * Captures ArrayList<Map<String, Object>> for Gson, which type erasure would hide from a class
 * literal; GrowthResponseHandler parses each growth page with it.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

class GrowthListTypeToken extends TypeToken<ArrayList<Map<String, Object>>> {
    final GrowthResponseHandler handler;

    GrowthListTypeToken(final GrowthResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
