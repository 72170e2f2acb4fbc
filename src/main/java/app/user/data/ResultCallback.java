/*
 * Receives one outcome: an untyped result object, or the failure's exception.
 */
package app.user.data;

public interface ResultCallback {
    void onSuccess(Object data);
    void onError(Exception e);
}
