package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

/**
 * Stand-in for the JPush Android push client (not served by any registry). It keeps the alias and
 * answers the callback. A push reaches the app as the broadcast NotifyReciever listens for:
 * action ACTION_MESSAGE_RECEIVED, category the app's package, the message in EXTRA_MESSAGE.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.EXTRA_MESSAGE";

    private static String alias = "";

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias == null ? "" : newAlias;
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }
}
