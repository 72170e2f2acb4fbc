/*
 * Holds broadcast action strings for printer-received and printer-payable events, plus an extra
 * key equal to the received action.
 */
package lorvoro.ui;

public class PrinterBroadcast {
    public static String ACTION_MESSAGE_RECEIVED="com.obbevel.lorvoro.ON_PRINTER_RECEIVED";
    public static String ACTION_MESSAGE_PAYABLE="com.obbevel.lorvoro.ON_PRINTER_PAYABLE";
    public static String INTENT_MESSAGE_DATA="com.obbevel.lorvoro.ON_PRINTER_RECEIVED";
}
