/*
 * Keeps one payment attempt in a static slot and returns it to a calling activity as an Intent
 * result. A session is stored with setInstance; Companion.finishWithResult then copies its fields
 * into extras, empties the slot and finishes the activity, so a stored session is reported once.
 */
package payment.result;

import android.app.Activity;
import android.content.Intent;

import strings.StringTable;

public final class PaymentSession {

   /**
    * Shared slot that Companion.finishWithResult reads and clears; null means no session is
    * waiting to be reported.
    */
   private static PaymentSession instance;
   
   public static final Companion Companion = new Companion(null);
   private final String id;
   private final String method;
   private final double amount;
   private final String orderTracking;
   /**
    * The only field that can change after construction, through setStatus or the status override
    * in finishWithResult.
    */
   private PaymentStatus status;

   // Each set bit of defaults replaces the matching argument with its default value.
   public PaymentSession(String id, String method, double amount, String orderTracking, PaymentStatus status, int defaults) {
      // Example: defaults 5 (bits 1 and 4) sets id to "000" and amount to 0.0, and keeps the
      // passed method, tracking and status.
      if ((defaults & 1) != 0) {
         id = "000";
      }

      if ((defaults & 2) != 0) {
         method = "card";
      }

      if ((defaults & 4) != 0) {
         amount = 0.0;
      }

      if ((defaults & 8) != 0) {
         orderTracking = null;
      }

      if ((defaults & 16) != 0) {
         status = PaymentStatus.PENDING;
      }

      this.id = id;
      this.method = method;
      this.amount = amount;
      this.orderTracking = orderTracking;
      this.status = status;
   }

   public PaymentSession() {
      // 31 sets all five bits, giving id "000", method "card", amount 0.0, no tracking and
      // PENDING.
      this(null, null, 0.0, null, null, 31);
   }

   public static final PaymentSession getInstance() {
      return instance;
   }

   public static final void setInstance(PaymentSession value) {
      instance = value;
   }

   public final double getAmount() {
      return amount;
   }

   public final String getId() {
      return id;
   }

   public final String getMethod() {
      return method;
   }

   public final String getOrderTracking() {
      return orderTracking;
   }

   public final PaymentStatus getStatus() {
      return status;
   }

   public final void setStatus(PaymentStatus status) {
      this.status = status;
   }

   public static enum PaymentStatus {
      PENDING,
      SUCCESS,
      FAILED,
      CANCELLED,
      UNAUTHORIZED;
   }

   public static final class Companion {

      /**
       * The marker argument is ignored; the single Companion is built with null for the static
       * field.
       */
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      }

      // Returns the current session to the calling activity as its result and clears it; false when there is none.
      public final boolean finishWithResult(Activity activity, PaymentSession.PaymentStatus statusOverride) {
         PaymentSession session = getInstance();
         if (session == null) {
            return false;
         } else {
            // A null override keeps the status the session already has.
            if (statusOverride != null) {
               session.setStatus(statusOverride);
            }

            Intent result = new Intent();
            
            result.putExtra(StringTable.get(1), session.getId());

            result.putExtra(StringTable.get(2), session.getMethod());

            result.putExtra(StringTable.get(3), session.getAmount());

            result.putExtra(StringTable.get(4), session.getOrderTracking());

            // The status is sent as its enum name, so it must be non-null here.
            result.putExtra(StringTable.get(5), session.getStatus().name());
            // The slot is emptied before finishing, so a second call returns false instead of
            // reporting the same session again.
            setInstance(null);
            // RESULT_OK is used for every status, and the outcome travels in the status extra.
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            return true;
         }
      }
   }
}
