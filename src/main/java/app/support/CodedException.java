/*
 * IOException that carries a fixed numeric code and a message that can be replaced; getMessage
 * reports the stored message, because IOException's own detail message is never set here.
 */
package app.support;

import checks.Checks;

import java.io.IOException;

public final class CodedException extends IOException {

    private int code;
    private String message;

    public CodedException(int code, String message) {
        Checks.checkParam(message, "message");
        this.code = code;
        this.message = message;
    }

    public final int getCode(){
        return code;
    }

    /**
     * Changes what getMessage returns; no setter for the code is present.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
