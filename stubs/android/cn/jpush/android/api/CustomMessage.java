// Stand-in for JPush (push service, not served here): a pass-through (custom) message; nothing produces one here.
package cn.jpush.android.api;

public class CustomMessage {
}
