/*
 * Defines four Parcelable outcomes of a 3-D Secure step. Missing3dsHtml carries an optional HTML
 * string, RegistrationResponse an optional Parcelable error, TerminalRequest a required
 * TerminalRequestError, and ThreeDsWebview a required WebviewError. Each subclass holds one field,
 * bases equals and hashCode on it alone, and writes only that field to a Parcel. Its static
 * CREATOR reads the field back in the same form to rebuild the object. The base constructor's int
 * argument is never read, and every subclass passes 0.
 */
package app.registration.result;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public abstract class ThreeDsOutcome extends ParcelableOutcome {
   public ThreeDsOutcome(int i) {
   }

   public static final class Missing3dsHtml extends ThreeDsOutcome {
      /**
       * Android finds this public static CREATOR by name when it rebuilds a Missing3dsHtml from a
       * Parcel.
       */
      public static final Parcelable.Creator<ThreeDsOutcome.Missing3dsHtml> CREATOR = new ThreeDsOutcome.Missing3dsHtml.MissingHtmlCreator();
      public final String html;

      public Missing3dsHtml(String html) {
         super(0);
         // No null check is made, so html may be null; equals, hashCode and toString all allow for
         // that.
         this.html = html;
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
         if (!(other instanceof ThreeDsOutcome.Missing3dsHtml)) {
            return false;
         }
         ThreeDsOutcome.Missing3dsHtml that = (ThreeDsOutcome.Missing3dsHtml) other;
         if (!Intrinsics.areEqual(this.html, that.html)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         String html = this.html;
         // A null html hashes to 0, which agrees with equals, where Intrinsics.areEqual treats two
         // nulls as equal.
         return html == null ? 0 : html.hashCode();
      }

      @Override
      public final String toString() {
         // StringBuilder.append prints a null html as the text "null".
         return new StringBuilder("Missing3DSHtml(html=").append(this.html).append(')').toString();
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         // Written as a plain string, not as a Parcelable, so createFromParcel reads it back with
         // readString.
         out.writeString(this.html);
      }

      public static final class MissingHtmlCreator implements Parcelable.Creator {
         @Override
         public Missing3dsHtml createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readString gives back exactly what writeString stored, including null.
            return new Missing3dsHtml(parcel.readString());
         }

         @Override
         public Missing3dsHtml[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new Missing3dsHtml[size];
         }
      }
   }

   public static final class RegistrationResponse extends ThreeDsOutcome {
      public static final Parcelable.Creator<ThreeDsOutcome.RegistrationResponse> CREATOR = new ThreeDsOutcome.RegistrationResponse.RegistrationResponseCreator();
      public final Parcelable underlyingError;

      public RegistrationResponse(Parcelable underlyingError) {
         super(0);
         // The error is optional and may be null; writeParcelable and the creator carry a null
         // through a Parcel round trip.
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
         if (!(other instanceof ThreeDsOutcome.RegistrationResponse)) {
            return false;
         }
         ThreeDsOutcome.RegistrationResponse that = (ThreeDsOutcome.RegistrationResponse) other;
         // Intrinsics.areEqual counts two null errors as equal and otherwise calls equals on this
         // error.
         if (!Intrinsics.areEqual(this.underlyingError, that.underlyingError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         Parcelable underlyingError = this.underlyingError;
         // A null error hashes to 0, in line with equals.
         return underlyingError == null ? 0 : underlyingError.hashCode();
      }

      @Override
      public final String toString() {
         return "RegistrationResponse(underlyingError=" + this.underlyingError + ")";
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         // Writes the error's class name and then its contents, and the creator reads them back in
         // that form.
         out.writeParcelable(this.underlyingError, flags);
      }

      public static final class RegistrationResponseCreator implements Parcelable.Creator {
         @Override
         public RegistrationResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Resolves the error's class with this class's class loader while reading.
            return new RegistrationResponse(parcel.readParcelable(RegistrationResponse.class.getClassLoader()));
         }

         @Override
         public RegistrationResponse[] newArray(int size) {
            return new RegistrationResponse[size];
         }
      }
   }

   /**
    * T is bounded by both TerminalRequestError and Parcelable, so the field can go straight to
    * writeParcelable while keeping its error type.
    */
   public static final class TerminalRequest<T extends TerminalRequestError & Parcelable> extends ThreeDsOutcome {
      public static final Parcelable.Creator<ThreeDsOutcome.TerminalRequest<?>> CREATOR = new ThreeDsOutcome.TerminalRequest.TerminalRequestCreator();
      public final T terminalRequestError;

      public TerminalRequest(T terminalRequestError) {
         super(0);
         // Rejecting null here is what lets hashCode dereference the field without a guard.
         Intrinsics.checkNotNullParameter(terminalRequestError, "terminalRequestError");
         this.terminalRequestError = terminalRequestError;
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
         // The instanceof test cannot see T, so the errors alone decide equality between any two
         // TerminalRequest instances.
         if (!(other instanceof ThreeDsOutcome.TerminalRequest)) {
            return false;
         }
         ThreeDsOutcome.TerminalRequest<?> that = (ThreeDsOutcome.TerminalRequest<?>) other;
         if (!Intrinsics.areEqual(this.terminalRequestError, that.terminalRequestError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         // Hashes the non-null error alone, consistent with equals.
         return this.terminalRequestError.hashCode();
      }

      @Override
      public final String toString() {
         return "TerminalRequest(terminalRequestError=" + this.terminalRequestError + ")";
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         out.writeParcelable(this.terminalRequestError, flags);
      }

      public static final class TerminalRequestCreator implements Parcelable.Creator {
         @Override
         public TerminalRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value read back is cast to TerminalRequestError; if a null was written, it
            // reaches the constructor and is rejected there.
            return new TerminalRequest((TerminalRequestError) parcel.readParcelable(TerminalRequest.class.getClassLoader()));
         }

         @Override
         public TerminalRequest[] newArray(int size) {
            return new TerminalRequest[size];
         }
      }
   }

   public static final class ThreeDsWebview extends ThreeDsOutcome {
      public static final Parcelable.Creator<ThreeDsOutcome.ThreeDsWebview> CREATOR = new ThreeDsOutcome.ThreeDsWebview.ThreeDsWebviewCreator();
      public final WebviewError webviewError;

      public ThreeDsWebview(WebviewError webviewError) {
         super(0);
         // A null WebviewError is refused here, so every live instance holds one.
         Intrinsics.checkNotNullParameter(webviewError, "webviewError");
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
         if (!(other instanceof ThreeDsOutcome.ThreeDsWebview)) {
            return false;
         }
         ThreeDsOutcome.ThreeDsWebview that = (ThreeDsOutcome.ThreeDsWebview) other;
         if (!Intrinsics.areEqual(this.webviewError, that.webviewError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         // Safe to dereference without a check because the constructor refuses null.
         return this.webviewError.hashCode();
      }

      @Override
      public final String toString() {
         return "ThreeDSWebview(webviewError=" + this.webviewError + ")";
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         // Written as a Parcelable so that its concrete class is recorded and can be restored on
         // reading.
         out.writeParcelable(this.webviewError, flags);
      }

      public static final class ThreeDsWebviewCreator implements Parcelable.Creator {
         @Override
         public ThreeDsWebview createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value read back is cast to WebviewError before the constructor's null check
            // runs.
            return new ThreeDsWebview((WebviewError) parcel.readParcelable(ThreeDsWebview.class.getClassLoader()));
         }

         @Override
         public ThreeDsWebview[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel machinery.
            return new ThreeDsWebview[size];
         }
      }
   }
}
