package app.paymentconfig;

public class Flags {

    public Flags(boolean useR, boolean string) {
        this.useR = useR;
        this.string = string;
    }

    public final boolean useR, string;
}
