package app.paymentconfig;

import h0.j_2;

public interface ResultProvider {
    Flags getFlags();
    j_2 getData();
}
