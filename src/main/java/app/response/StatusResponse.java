/*
 * Gson body with one status string read from the JSON key Status.
 */
package app.response;

public class StatusResponse {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    public String status;
}
