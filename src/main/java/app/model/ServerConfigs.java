/*
 * Holds one configuration string, cpoc, that can be replaced through its setter; equality, hashing
 * and toString all derive from that single field.
 */
package app.model;

import com.google.gson.annotations.Expose;
import java.util.Objects;

public final class ServerConfigs {
    @Expose
    private String cpoc;

    public ServerConfigs(String cpoc) {
        this.cpoc = cpoc;
    }

    public final String getCpoc() {
        return cpoc;
    }

    public final void setCpoc(String cpoc) {
        this.cpoc = cpoc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServerConfigs)) return false;
        ServerConfigs that = (ServerConfigs) other;
        if (!Objects.equals(cpoc, that.cpoc)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return cpoc.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ServerConfigs(cpoc=").append(cpoc).append(')').toString();
    }
}
