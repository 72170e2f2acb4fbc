/*
 * Wraps the server's current time string, which getCurrentTime exposes. Equality and hashing rest
 * on that single field.
 */
package payment.response;

import checks.Checks;

public final class ServerTsResponse {
    private String current_time;

    public final String getCurrentTime() {
        return current_time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerTsResponse)) return false;
        ServerTsResponse it = (ServerTsResponse) o;
        if (!Checks.equal(current_time, it.current_time)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the string's own hash, matching the single field that equals compares.
        return current_time.hashCode();
    }

    @Override
    public String toString() {
        return "ServerTsResponse(current_time=" + current_time + ')';
    }
}
