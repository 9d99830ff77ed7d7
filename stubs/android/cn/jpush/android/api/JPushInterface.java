// Stand-in for JPush (push service, not served here): the broadcast names a push receiver gets, and alias/tag
// calls that change nothing (there is no push server to tell).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** String extra: the notification's custom data (JSON). */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** String extra: the notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /**
     * JPush reports the outcome through onAliasOperatorResult and onTagOperatorResult; these empty
     * bodies never do.
     */
    public static void deleteAlias(Context context, int sequence) {
    }

    public static void cleanTags(Context context, int sequence) {
    }
}
