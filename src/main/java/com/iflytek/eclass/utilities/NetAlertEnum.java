/*
 * Maps each kind of network problem to a toast shown through the application context. NO_NET uses
 * the notice style; the others use the error style, each with its own string resource.
 */
package com.iflytek.eclass.utilities;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;

/**
 * @包名   com.iflytek.eclass.utilities 
 * @文件名 NetAlertEnum.java
 * @功能   网络异常提示
 */
public enum NetAlertEnum { 
	NO_NET() {
		@Override
		public void showToast() {
			ToastUtil.showNoticeToast(EClassApplication.getApplication(), R.string.info_nonet);
		}
	},
	
	CONNECT_TIMEOUT() {
		@Override
		public void showToast() {
			ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.info_connect_time_out);
		}
	},
	
	CONNECT_FAILURE() {
		@Override
		public void showToast() {
			ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.info_connect_exception);
		}
	},
	
	RESPONSE_INCORRECT() {
		@Override
		public void showToast() {
			ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.info_data_parse_error);
		}
		
	},
	;
	
	public abstract void showToast();
	
	/**
	 * http请求失败时显示Toast方法
	 * @param statusCode
	 */
	public static void showHttpFailureToast(int statusCode) {
		// Status 0 is treated as a timeout; any other code counts as a general connection failure.
		if (statusCode == 0) {
			NetAlertEnum.CONNECT_TIMEOUT.showToast();
		} else {
			NetAlertEnum.CONNECT_FAILURE.showToast();
		}
	}
	
}
