/*
 * Declares one callback that takes a context, the application, a raw list of beans and type, size
 * and remark arguments, and returns a list of integers.
 */
package com.iflytek.eclass.callback;

import android.content.Context;

import com.iflytek.eclass.mvc.EClassApplication;

import java.util.ArrayList;

public interface IdQuery {
	public ArrayList<Integer> queryIds(Context context,
			EClassApplication application,
			@SuppressWarnings("rawtypes") ArrayList beans, int type,
			String picType, ArrayList<Integer> sizes, String remark,
			ArrayList<Integer> processId);
}
