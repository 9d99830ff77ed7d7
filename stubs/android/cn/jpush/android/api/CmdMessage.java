// Stand-in for JPush (push service, not served here): the result of a push command; nothing produces one here.
package cn.jpush.android.api;

public class CmdMessage {
}
