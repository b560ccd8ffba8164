/*
 * Extends the user model with one duration, durTime, stored as a long but set from an int.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class AnalysisUseModel extends UserModel implements Serializable {
	private long durTime;

	public long getDurTime() {
		return durTime;
	}

	public void setDurTime(int durTime) {
		this.durTime = durTime;
	}

}
