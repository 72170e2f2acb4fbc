/*
 * Callback specialised to Boolean results that declares no members of its own.
 */
package app.emv;

import app.callback.Callback;

public interface BooleanCallback extends Callback<Boolean> {
}
