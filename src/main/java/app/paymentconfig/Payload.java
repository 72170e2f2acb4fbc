package app.paymentconfig;

import h0.j_2;

public class Payload implements ResultProvider {

    public Payload(long timeMillis, Options options, j_2 data, Flags flags, int w, int h) {
        this.timeMillis = timeMillis;
        this.options = options;
        this.data = data;
        this.flags = flags;
    }

    public final long timeMillis;
    public final Options options;
    public final j_2 data;
    public final Flags flags;

    @Override
    public Flags getFlags() {
        return flags;
    }

    @Override
    public j_2 getData() {
        return data;
    }
}
