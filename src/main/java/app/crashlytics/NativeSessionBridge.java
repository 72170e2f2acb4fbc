/*
 * Declares the session operations (open, close, look up and test) that NativeSessionController
 * implements and that DeferredOpenSession forwards to.
 */
package app.crashlytics;

import model.SessionData;

public interface NativeSessionBridge {

  Session getSession(String sessionId);

  boolean hasSession(String sessionId);

  void openSession(
      String sessionId,
      String encryptedDeviceIdentifier,
      long startedAtSeconds,
      SessionData data);

  void closeSession(String sessionId);
}
