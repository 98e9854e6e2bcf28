// Stand-in for the JPush SDK (push service), written from this app's calls; nothing leaves the device.
package cn.jpush.android.api;

/** A notification as handed to the receiver's callbacks. */
public class NotificationMessage {
    /** The JSON extras sent with the notification. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
