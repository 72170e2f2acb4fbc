package app.response;

/**
 * Response body whose "Status" JSON field maps to status.
 */
public class StatusResponse {
    @z5.a_2
    @z5.c_2("Status")
    public String status;
}
