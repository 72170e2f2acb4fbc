/*
 * Read access to a Flags object and SessionLimit data. Payload returns the values it was built
 * with.
 */
package app.paymentconfig;

import session.SessionLimit;

public interface ResultProvider {
    Flags getFlags();
    SessionLimit getData();
}
