package app.paymentconfig;

public class Options {
    public Options(String clientPayload, String version, String server_timestamp, String profileVersion, boolean debug) {}
    public Options(String code, String lang, String timestamp, String client_version, String device_type, String client_os, boolean enableCache, int w, int h) {}
}
