/*
 * IOException that carries a message returned by getMessage; IOException's own detail message is
 * left unset.
 */
package app.support;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

public final class NoInternetException extends IOException {

    @NotNull
    private String message;

    public NoInternetException(@NotNull String message) {
        this.message = message;
    }

    @NotNull
    @Override
    public String getMessage() {
        return this.message;
    }
}
