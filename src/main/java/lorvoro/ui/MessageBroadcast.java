/*
 * Holds the intent action and extra key for message-received broadcasts; both hold the same text.
 */
package lorvoro.ui;

public class MessageBroadcast {
    public static String ACTION_MESSAGE_RECEIVED="com.obbevel.lorvoro.ON_MESSAGE_RECEIVED";
    public static String INTENT_MESSAGE_DATA="com.obbevel.lorvoro.ON_MESSAGE_RECEIVED";
}
