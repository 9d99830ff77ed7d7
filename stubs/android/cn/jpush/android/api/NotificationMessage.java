// Stand-in for JPush (push service, not served here): a received notification as handed to the receiver.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** The custom data (JSON) sent with the notification. */
    public String notificationExtras;
}
