/*
 * Provides one shared EventListener instance, reachable through the static field, whose onEvent
 * ends every call by throwing.
 */
package app.listener;

import java.util.Objects;

import events.Event;
import events.EventListener;

public final class FailingListener implements EventListener {
    public static final FailingListener instance = new FailingListener();

    @Override
    public final void onEvent(Event event) {
        Objects.requireNonNull(event);
        Objects.requireNonNull(null);
        throw null;
    }
}
