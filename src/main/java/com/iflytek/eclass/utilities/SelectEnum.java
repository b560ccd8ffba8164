/*
 * The three textbook choices a picker can filter by: grade, volume and version.
 */
package com.iflytek.eclass.utilities;

/**
 * 教材选择的类别：年级、册别、版本
 */
public enum SelectEnum {
	GRADE, VOLUMN, VERSION
}
