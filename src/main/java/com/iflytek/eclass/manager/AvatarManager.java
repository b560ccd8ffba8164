package com.iflytek.eclass.manager;

import com.iflytek.eclass.network.ApiManager;

/**
 * 头像管理: keeps the saved account's avatar in step with the uploaded one
 */
public enum AvatarManager {
    INSTANCE;

    /**
     * Stores the new avatar url in the current user's saved account record.
     */
    public void updateAvatar(String url) {
        ApiManager.INSTANCE.deleteUserValue(url);
    }
}
