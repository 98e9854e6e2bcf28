// Stand-in for the JPush SDK (push service), written from this app's calls; nothing leaves the device.
package cn.jpush.android.api;

/** A custom (non-notification) message as handed to JPushMessageReceiver.onMessage. */
public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
