/*
 * Holds per-user settings with defaults: order tracking off, an empty authentication time,
 * biometrics on, and a server config built from a fixed string. Every field carries Gson's
 * @Expose, so a Gson instance that keeps only exposed fields still reads and writes all four.
 * equals and hashCode cover the same four fields.
 */
package app.model;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.Expose;

@Getter
public final class UserPreference {
    @Expose
    @Setter
    private boolean orderTracking= false;
    @Expose
    @Setter
    private String authenticatedAt= "";
    @Expose
    @Setter
    private boolean biometric= true;
    /**
     * Has no setter, so code outside this class can replace this instance only through reflection,
     * as Gson does when it deserializes.
     */
    @Expose
    private ServerConfigs serverConfigs = new ServerConfigs("CPOC-CLIENT-V4.0.21.20-V28.apk");

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserPreference)) {
            return false;
        }
        UserPreference other = (UserPreference) o;
        return orderTracking == other.orderTracking
                && Objects.equals(authenticatedAt, other.authenticatedAt)
                && biometric == other.biometric
                && Objects.equals(serverConfigs, other.serverConfigs);
    }

    @Override
    public int hashCode() {
        int result = orderTracking ? 1 : 0;
        result = 31 * result + authenticatedAt.hashCode();
        result = 31 * result + (biometric ? 1 : 0);
        result = 31 * result + serverConfigs.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UserPreference(orderTracking=" + orderTracking + ", authenticatedAt=" + authenticatedAt
                + ", biometric=" + biometric + ", serverConfigs=" + serverConfigs + ')';
    }
}
