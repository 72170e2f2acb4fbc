package app.network2;

import logging.LoggingInterceptor;

import util.LookupStrings;

public class HttpLogger implements LoggingInterceptor.Logger {
    public final NetworkModule module;

    public HttpLogger(NetworkModule module) {
        this.module = module;
    }

    @Override
    public void log(String msg) {
        LookupStrings.log(msg);
    }
}
