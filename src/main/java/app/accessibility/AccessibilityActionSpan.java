/*
 * Turns a click on a text span into an accessibility action on a node. The span holds a span id, a
 * node and an action id, and a click sends the span id as a Bundle argument with that action.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Clickable span that forwards a click as an accessibility action on a node.
 */
public final class AccessibilityActionSpan extends ClickableSpan {

    public final int spanId;

    public final AccessibilityNodeInfoCompat node;

    public final int actionId;

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        // unwrap gives the platform node that performs the action; the boolean result of
        // performAction is not used.
        node.unwrap().performAction(actionId, args);
    }

    public AccessibilityActionSpan(int spanId, AccessibilityNodeInfoCompat node, int actionId) {
        this.spanId = spanId;
        this.node = node;
        this.actionId = actionId;
    }
}
