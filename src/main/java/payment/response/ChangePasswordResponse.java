/*
 * Holds a password-change reply made of an id and a status code. equals, hashCode and toString all
 * cover both fields.
 */
package payment.response;

import app.compat.StringBuilders;
import checks.Checks;

import java.util.Objects;

public final class ChangePasswordResponse {
    private String id;

    private int changePasswordStatus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangePasswordResponse)) return false;
        ChangePasswordResponse it = (ChangePasswordResponse) o;
        if (!Checks.equal(id, it.id)) return false;
        if (changePasswordStatus != it.changePasswordStatus) return false;
        return true;
    }

    @Override
    public int hashCode() {
         // Objects.hashCode gives 0 for a null id, so id null with status 2 hashes to 2.
         return Objects.hashCode(id) * 31 + changePasswordStatus;
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndGet(new StringBuilder("ChangePasswordResponse(id=")
                .append(id).append(", changePasswordStatus="), changePasswordStatus, ')');
    }
}
