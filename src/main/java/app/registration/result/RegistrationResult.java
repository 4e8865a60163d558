/*
 * Models the final result of a registration flow as three Parcelable kinds, each carrying a
 * transaction id: success, cancellation with a reason, and failure with a ParcelableOutcome error.
 * Each kind can be built from a RegistrationResponseCapture, whose captured transaction id comes
 * through one shared helper, or built directly from a transaction id. Each kind writes its fields
 * to a Parcel in a fixed order, and its CREATOR reads them back in that same order.
 */
package app.registration.result;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.q_2;

import eu.quamera.pia.card.RegistrationResponseCapture;

import hk.l_2;

public abstract class RegistrationResult<ErrorType extends ParcelableOutcome> implements Parcelable {
   // Transaction id carried by the capture, or an empty string when there is none.
   private static String capturedTransactionId(RegistrationResponseCapture capture) {
      String capturedTransactionID;
      // The assignment sits inside the condition, so a null capture and a capture whose id is null
      // both fall through to the empty string. A capture that holds an id returns that id
      // unchanged.
      if (capture == null || (capturedTransactionID = capture.getCapturedTransactionID()) == null) {
         capturedTransactionID = "";
      }
      return capturedTransactionID;
   }

   public static final class RegistrationCancellation extends RegistrationResult {
      /**
       * Android finds this public static CREATOR by name when it rebuilds a cancellation from a
       * Parcel.
       */
      public static final Parcelable.Creator<RegistrationResult.RegistrationCancellation> CREATOR = new RegistrationResult.RegistrationCancellation.RegistrationCancellationCreator();
      public final String reason;
      /**
       * This field can be null when the value comes from the string constructor or a Parcel;
       * equals and hashCode both allow for that.
       */
      public final String transactionID;

      public RegistrationCancellation(RegistrationResponseCapture capture) {
         // A cancellation built from a capture always gets the fixed reason "User cancelled".
         this(capturedTransactionId(capture), "User cancelled");
      }

      public RegistrationCancellation(String transactionID, String reason) {
         l_2.f(reason, "reason");
         this.transactionID = transactionID;
         this.reason = reason;
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof RegistrationResult.RegistrationCancellation)) {
            return false;
         }
         RegistrationResult.RegistrationCancellation that = (RegistrationResult.RegistrationCancellation) other;
         if (!l_2.a(this.transactionID, that.transactionID)) {
            return false;
         }
         if (!l_2.a(this.reason, that.reason)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         String transactionID = this.transactionID;
         // The hash is the id's hash, or 0 for a null id, times 31, plus the reason's hash. With a
         // null id and a reason hashing to h, the result is just h.
         int result = (transactionID == null ? 0 : transactionID.hashCode()) * 31;
         return this.reason.hashCode() + result;
      }

      @Override
      public final String toString() {
         return q_2.e(new StringBuilder("Cancellation(transactionID=").append(this.transactionID).append(", reason="), this.reason, ')');
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         l_2.f(out, "out");
         // The write order here, transactionID and then reason, must match the order in which
         // createFromParcel reads them.
         out.writeString(this.transactionID);
         out.writeString(this.reason);
      }

      public static final class RegistrationCancellationCreator implements Parcelable.Creator {
         @Override
         public RegistrationCancellation createFromParcel(Parcel parcel) {
            l_2.f(parcel, "parcel");
            // Java evaluates arguments from left to right, so the first readString gives the
            // transaction id and the second gives the reason, matching the write order.
            return new RegistrationCancellation(parcel.readString(), parcel.readString());
         }

         @Override
         public RegistrationCancellation[] newArray(int size) {
            return new RegistrationCancellation[size];
         }
      }
   }

   /**
    * T must be a ParcelableOutcome, such as an AuthenticationOutcome or a ThreeDsOutcome, so that
    * the error can be written with writeParcelable.
    */
   public static final class RegistrationFailure<T extends ParcelableOutcome & Parcelable> extends RegistrationResult<T> {
      public static final Parcelable.Creator<RegistrationResult.RegistrationFailure<?>> CREATOR = new RegistrationResult.RegistrationFailure.RegistrationFailureCreator();
      public final T processError;
      public final String transactionID;

      public RegistrationFailure(RegistrationResponseCapture capture, T processError) {
         // The id comes from the shared helper, so this constructor never stores a null
         // transaction id.
         this(capturedTransactionId(capture), processError);
      }

      public RegistrationFailure(String transactionID, T processError) {
         l_2.f(processError, "processError");
         this.transactionID = transactionID;
         this.processError = processError;
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof RegistrationResult.RegistrationFailure)) {
            return false;
         }
         RegistrationResult.RegistrationFailure<?> that = (RegistrationResult.RegistrationFailure<?>) other;
         if (!l_2.a(this.transactionID, that.transactionID)) {
            return false;
         }
         if (!l_2.a(this.processError, that.processError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         String transactionID = this.transactionID;
         int result = (transactionID == null ? 0 : transactionID.hashCode()) * 31;
         // Same scheme as the cancellation: the id's hash, or 0 for null, times 31, plus the
         // error's hash.
         return this.processError.hashCode() + result;
      }

      @Override
      public final String toString() {
         return "Failure(transactionID=" + this.transactionID + ", processError=" + this.processError + ")";
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         l_2.f(out, "out");
         out.writeString(this.transactionID);
         // A string followed by a Parcelable; the creator reads them back in that same order.
         out.writeParcelable(this.processError, flags);
      }

      public static final class RegistrationFailureCreator implements Parcelable.Creator {
         @Override
         public RegistrationFailure createFromParcel(Parcel parcel) {
            l_2.f(parcel, "parcel");
            // The string is read first to match the write order, and the Parcelable read next is
            // cast to ParcelableOutcome.
            return new RegistrationFailure(parcel.readString(),
                    (ParcelableOutcome) parcel.readParcelable(RegistrationFailure.class.getClassLoader()));
         }

         @Override
         public RegistrationFailure[] newArray(int size) {
            return new RegistrationFailure[size];
         }
      }
   }

   public static final class RegistrationSuccess extends RegistrationResult {
      public static final Parcelable.Creator<RegistrationResult.RegistrationSuccess> CREATOR = new RegistrationResult.RegistrationSuccess.RegistrationSuccessCreator();
      public final String transactionID;

      public RegistrationSuccess(RegistrationResponseCapture capture) {
         // The helper returns the empty string rather than null, so a success built from a capture
         // never holds a null id.
         this(capturedTransactionId(capture));
      }

      public RegistrationSuccess(String transactionID) {
         l_2.f(transactionID, "transactionID");
         this.transactionID = transactionID;
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof RegistrationResult.RegistrationSuccess)) {
            return false;
         }
         // Only the transaction id is compared, so two successes with equal ids are equal.
         String otherTransactionID = ((RegistrationResult.RegistrationSuccess) other).transactionID;
         if (!l_2.a(this.transactionID, otherTransactionID)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         return this.transactionID.hashCode();
      }

      @Override
      public final String toString() {
         return q_2.e(new StringBuilder("Success(transactionID="), this.transactionID, ')');
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         l_2.f(out, "out");
         // The single string written here is the only thing createFromParcel reads back.
         out.writeString(this.transactionID);
      }

      public static final class RegistrationSuccessCreator implements Parcelable.Creator {
         @Override
         public RegistrationSuccess createFromParcel(Parcel parcel) {
            l_2.f(parcel, "parcel");
            return new RegistrationSuccess(parcel.readString());
         }

         @Override
         public RegistrationSuccess[] newArray(int size) {
            return new RegistrationSuccess[size];
         }
      }
   }
}
