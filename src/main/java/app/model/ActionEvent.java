package app.model;

import java.io.Serializable;

/**
 * Serializable so an event can be passed in a Bundle or Intent extra; both fields are final, so an
 * event never changes once built.
 */
public final class ActionEvent implements Serializable {
    private final ActionType action;
    private final String value;

    public enum ActionType {
        BLOCK_BACK,
        TXN_REQUEST_OPEN,
        TXN_REQUEST_SETTLED,
        APP_LOGOUT,
        ACTIVITY_FROM
    }

    /**
     * Value may be null; nothing here checks it.
     */
    public ActionEvent(final ActionType action, String value) {
        this.action = action;
        this.value = value;
    }

    public final ActionType getAction() {
        return action;
    }

    public final String getValue() {
        return value;
    }

    // Bit 2 of defaultsMask makes the value default to the action's name; otherwise the given value is kept.
    public ActionEvent(ActionType action, String value, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            value = action.name();
        }
        this.action = action;
        this.value = value;
    }
}
