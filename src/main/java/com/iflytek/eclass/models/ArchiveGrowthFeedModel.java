/*
 * Serializable feed whose getCurUser and setCurUser are overridden to use a curUser field declared
 * here.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class ArchiveGrowthFeedModel extends FeedModel implements Serializable {
	private UserModel curUser;

	@Override
	public UserModel getCurUser() {
		return curUser;
	}

	@Override
	public void setCurUser(UserModel curUser) {
		this.curUser = curUser;
	}
}
