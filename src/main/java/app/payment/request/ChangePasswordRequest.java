/*
 * Immutable value object pairing a current and a new password, both passed through
 * Checks.checkNotNullParameter on construction. equals, hashCode and toString all use both fields,
 * so two requests with the same strings behave alike as map keys.
 */
package app.payment.request;

import checks.Checks;

public final class ChangePasswordRequest {
    private final String currentPassword;
    private final String newPassword;

    public ChangePasswordRequest(String currentPassword, String newPassword) {
        Checks.checkNotNullParameter(currentPassword, "currentPassword");
        Checks.checkNotNullParameter(newPassword, "newPassword");
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangePasswordRequest)) {
            return false;
        }
        ChangePasswordRequest that = (ChangePasswordRequest)other;
        if (!Checks.areEqual(this.currentPassword, that.currentPassword)) {
            return false;
        }
        return Checks.areEqual(this.newPassword, that.newPassword);
    }

    public final int hashCode() {
        // Combines the fields in order with a multiplier of 31; for example, hashes 2 and 5 for
        // current and new give 2 * 31 + 5 = 67. Both fields are dereferenced directly, relying on
        // the constructor checks.
        return this.newPassword.hashCode() + this.currentPassword.hashCode() * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChangePasswordRequest(currentPassword=");
        sb.append(this.currentPassword);
        sb.append(", newPassword=");
        sb.append(this.newPassword);
        sb.append(')');
        return sb.toString();
    }
}
