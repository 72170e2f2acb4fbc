package http;

/**
 * The status code and body of one HTTP exchange.
 */
public class HttpResponse<T> {
    public final int code;
    public final T body;

    /**
     * Status code and body are set together once and never change.
     */
    public HttpResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }
}
