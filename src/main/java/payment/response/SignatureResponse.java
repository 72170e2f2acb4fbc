/*
 * Holds a signature reply made only of a status string. equals, hashCode and toString use that
 * field.
 */
package payment.response;

import checks.Checks;

public final class SignatureResponse {
    private String status;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SignatureResponse)) return false;
        SignatureResponse it = (SignatureResponse) o;
        if (!Checks.equal(status, it.status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the status string's own hash.
        return status.hashCode();
    }

    @Override
    public String toString() {
        return "SignatureResponse(status=" + status + ')';
    }
}
