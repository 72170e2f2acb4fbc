package app.payment;

import b6.m_2;

import java.lang.reflect.Type;

import y5.n_2;
import y5.o_2;
import y5.p_2;
import y5.r_2;
import y5.s_2;
import y5.t_2;
import y5.w_2;
import y5.x_2;

import z5.c_2;

/**
 * A base container class that stores relevant payment information, will be extended by other
 * relevant payment models.
 */
public abstract class Payment {

    /**
     * Codes are sent on the wire; gaps such as 3 are not mapped and yield null.
     */
    public enum PaymentType {
        CARD(1),
        ALIPAY(2),
        CRYPTO(4),
        OVO(5);

        public final int code;
        PaymentType(int code)
        {
            this.code = code;
        }

        /**
         * Returns null for unknown codes after logging, so callers must check for null.
         */
        public static PaymentType fromCode(int code)
        {
            for (PaymentType pt : PaymentType.values())
                if (pt.code == code)
                    return pt;

            util.LookupStrings.g("Failed to parse PaymentType from code: %1$d", code);
            return null;
        }
    }

    private static final String PAYMENT_TYPE = "payment_type";

    @c_2(PAYMENT_TYPE)
    public int mPaymentType;

    public static class PaymentAdapter
            implements o_2<Payment>,
            x_2<Payment> {

        @Override
        public Payment a(
                p_2 json,
                Type type,
                n_2 context) {
            // Anything other than a JSON object deserialises to null.
            if (json instanceof s_2) {
                p_2 paymentType = ((s_2) json).m(PAYMENT_TYPE);
                // A missing type field fails the whole parse, since the concrete subclass cannot
                // be chosen.
                if (paymentType == null) {
                    //noinspection HardCodedStringLiteral
                    throw new t_2("Field "
                            + PAYMENT_TYPE
                            + " is missing from "
                            + Payment.class.getName()
                            + " response json object.");
                }

                PaymentType pt = PaymentType.fromCode(paymentType.d());
                if (pt != null) {
                    switch (pt) {
                        case CARD:
                            // Delegates to the context with the concrete class; passing Payment
                            // here would recurse back into this adapter.
                            return ((m_2.b_2) context).a(json, CardPayment.class);
                        default:
                            // Known but unhandled types log and fall through to a null result.
                            util.LookupStrings.g("Unhandled enum type : %1$s for deserialization", pt);
                            break;
                    }
                }
            }
            return null;
        }

        @Override
        public p_2 b(
                Payment payment,
                Type type,
                w_2 context) {
            // An unknown type code serialises to null rather than throwing.
            PaymentType pt = PaymentType.fromCode(payment.mPaymentType);
            if (pt == null)
                return null;

            switch (pt) {
                case CARD:
                    return ((m_2.b_2) context).b((CardPayment) payment);

                default:
                    util.LookupStrings.g("Unhandled enum type : %1$s for serialization", pt);
                    break;
            }
            // Known but unhandled types are written as JSON null.
            return r_2.a;
        }
    }
}
