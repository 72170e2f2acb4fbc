/*
 * Two constructors that take their arguments and store none of them, so an instance holds no
 * state.
 */
package app.paymentconfig;

public class Options {
    public Options(String status, String url, String reportsUrl, String ndkReportsUrl, boolean updateRequired) {}
    public Options(String code, String lang, String timestamp, String client_version, String device_type, String client_os, boolean enableCache, int w, int h) {}
}
