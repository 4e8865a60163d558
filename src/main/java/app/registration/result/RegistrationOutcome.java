/*
 * Defines two Parcelable outcomes of a registration step: RegistrationAccepted, which holds an
 * optional Parcelable, and RegistrationWebview, which holds a required WebviewError. Each pairs
 * value-based equals and hashCode on its single field with writeToParcel and a static CREATOR that
 * reads the same single Parcelable back. The base constructor's int argument is never read, and
 * both subclasses pass 0.
 */
package app.registration.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class RegistrationOutcome extends ParcelableOutcome {
   public RegistrationOutcome(int i) {
   }

   public static final class RegistrationAccepted extends RegistrationOutcome {
      /**
       * Android looks up this public static CREATOR field by name when it rebuilds a
       * RegistrationAccepted from a Parcel.
       */
      public static final Parcelable.Creator<RegistrationOutcome.RegistrationAccepted> CREATOR = new RegistrationOutcome.RegistrationAccepted.RegistrationAcceptedCreator();
      public final Parcelable underlyingError;

      public RegistrationAccepted(Parcelable underlyingError) {
         super(0);
         // No null check is made, so an accepted outcome may carry no error at all.
         this.underlyingError = underlyingError;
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
         if (!(other instanceof RegistrationOutcome.RegistrationAccepted)) {
            return false;
         }
         RegistrationOutcome.RegistrationAccepted that = (RegistrationOutcome.RegistrationAccepted) other;
         if (!Intrinsics.areEqual(this.underlyingError, that.underlyingError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         Parcelable underlyingError = this.underlyingError;
         // A null error hashes to 0, which matches equals treating two null errors as equal.
         return underlyingError == null ? 0 : underlyingError.hashCode();
      }

      @Override
      public final String toString() {
         return "RegistrationResponse(underlyingError=" + this.underlyingError + ")";
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         // Writes the error's class name and contents, or a null marker, for createFromParcel to
         // read back.
         out.writeParcelable(this.underlyingError, flags);
      }

      public static final class RegistrationAcceptedCreator implements Parcelable.Creator {
         @Override
         public RegistrationAccepted createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The error's class is found with this class's class loader.
            return new RegistrationAccepted(parcel.readParcelable(RegistrationAccepted.class.getClassLoader()));
         }

         @Override
         public RegistrationAccepted[] newArray(int size) {
            return new RegistrationAccepted[size];
         }
      }
   }

   public static final class RegistrationWebview extends RegistrationOutcome {
      public static final Parcelable.Creator<RegistrationOutcome.RegistrationWebview> CREATOR = new RegistrationOutcome.RegistrationWebview.RegistrationWebviewCreator();
      public final WebviewError webviewError;

      public RegistrationWebview(WebviewError webviewError) {
         super(0);
         Intrinsics.checkNotNullParameter(webviewError, "webviewError");
         // Rejecting null here keeps hashCode and toString free of null checks.
         this.webviewError = webviewError;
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
         if (!(other instanceof RegistrationOutcome.RegistrationWebview)) {
            return false;
         }
         RegistrationOutcome.RegistrationWebview that = (RegistrationOutcome.RegistrationWebview) other;
         if (!Intrinsics.areEqual(this.webviewError, that.webviewError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         // Hashes the error alone, matching equals, which compares only that field.
         return this.webviewError.hashCode();
      }

      @Override
      public final String toString() {
         return "Webview(webviewError=" + this.webviewError + ")";
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         out.writeParcelable(this.webviewError, flags);
      }

      public static final class RegistrationWebviewCreator implements Parcelable.Creator {
         @Override
         public RegistrationWebview createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value read back is cast to WebviewError; a null read is then rejected by the
            // constructor.
            return new RegistrationWebview((WebviewError) parcel.readParcelable(RegistrationWebview.class.getClassLoader()));
         }

         @Override
         public RegistrationWebview[] newArray(int size) {
            return new RegistrationWebview[size];
         }
      }
   }
}
