/*
 * Two-callback listener; SessionHandler.resetListener calls onToggle(true) and then onReset.
 */
package app.core;

public interface ConnectionListener {

    void onToggle(boolean connected);

    void onReset();
}
