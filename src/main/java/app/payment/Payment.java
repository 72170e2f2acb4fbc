/*
 * Defines the abstract payment base, with its numeric payment_type code, and a Gson adapter that
 * picks the concrete subclass from that code. On reading, the adapter turns payment_type into a
 * PaymentType through fromCode and delegates to the context with CardPayment only for CARD; every
 * other path yields null. On writing, it checks the same code first and hands only CARD payments
 * to the context.
 */
package app.payment;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.google.gson.annotations.SerializedName;

/**
 * A base container class that stores relevant payment information, will be extended by other
 * relevant payment models.
 */
public abstract class Payment {

    /**
     * Each constant carries the wire code used in payment_type; code 3 has no constant.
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
         * Searches the constants in order; an unmatched code such as 0 or 3 returns null after the
         * format call, so callers must handle null.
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

    @SerializedName(PAYMENT_TYPE)
    public int mPaymentType;

    public static class PaymentAdapter
            implements JsonDeserializer<Payment>,
            JsonSerializer<Payment> {

        @Override
        public Payment deserialize(
                JsonElement json,
                Type type,
                JsonDeserializationContext context) {
            // A JSON null, array or primitive skips every branch and yields null rather than an
            // error.
            if (json instanceof JsonObject) {
                JsonElement paymentType = ((JsonObject) json).get(PAYMENT_TYPE);
                if (paymentType == null) {
                    //noinspection HardCodedStringLiteral
                    throw new JsonParseException("Field "
                            + PAYMENT_TYPE
                            + " is missing from "
                            + Payment.class.getName()
                            + " response json object.");
                }

                // Code 1 selects CARD; code 2 gives ALIPAY, which falls to the default branch and
                // returns null.
                PaymentType pt = PaymentType.fromCode(paymentType.getAsInt());
                if (pt != null) {
                    switch (pt) {
                        case CARD:
                            return context.deserialize(json, CardPayment.class);
                        default:
                            util.LookupStrings.g("Unhandled enum type : %1$s for deserialization", pt);
                            break;
                    }
                }
            }
            return null;
        }

        @Override
        public JsonElement serialize(
                Payment payment,
                Type type,
                JsonSerializationContext context) {
            // An unknown code returns Java null, while a known non-card code such as 5 reaches the
            // JsonNull return below.
            PaymentType pt = PaymentType.fromCode(payment.mPaymentType);
            if (pt == null)
                return null;

            switch (pt) {
                case CARD:
                    return context.serialize(payment);

                default:
                    util.LookupStrings.g("Unhandled enum type : %1$s for serialization", pt);
                    break;
            }
            return JsonNull.INSTANCE;
        }
    }
}
