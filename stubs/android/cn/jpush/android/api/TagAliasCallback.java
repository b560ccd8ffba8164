package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for the JPush client's alias callback (the Android push client is not served by any registry). */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
