/*
 * Server paths with request ids; ApiClient.send treats any pid above AUTH's 1 as needing session
 * headers.
 */
package api;

public enum Endpoint {

    AUTH(1, "/login"),
    SALE(2, "/generateqr"),
    STATUS(3, "/processtx"),
    TRANSACTIONS(4, "/txlist"),
    REFUND(5, "/refund"),
    ;

    public int pid;
    public String endpoint;

    Endpoint(int pid, String endpoint) {
        this.pid = pid;
        this.endpoint = endpoint;
    }
}
