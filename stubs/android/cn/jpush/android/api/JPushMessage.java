// Stand-in for JPush (push service, not served here): the result of an alias or tag operation; nothing produces one here.
package cn.jpush.android.api;

public class JPushMessage {
}
