package com.iflytek.eclass;

/**
 * Constants for debugging.<br/>
 * 应用调试开关，发布版本需要设置为false<br/>
 */
public final class DebugConfig {
	/**
	 * 建议发布前修改后面的布尔值，为 false 以取消应用调试日志的输出。<br/>
	 */
	public static final boolean DEBUG = false;
}
