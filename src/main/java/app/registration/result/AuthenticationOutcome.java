/*
 * Defines three Parcelable outcomes of an authentication step, each a final subclass that wraps
 * one error value: an optional Parcelable, a required TerminalRequestError, or a required
 * WebviewError. Each subclass gives value-style equals and hashCode on its single field and a
 * readable toString. Each also has a static CREATOR that rebuilds the object from a Parcel by
 * reading back the one Parcelable that writeToParcel wrote. The base constructor takes an int that
 * it never reads.
 */
package app.registration.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthenticationOutcome extends ParcelableOutcome {
   public AuthenticationOutcome(int i) {
   }

   public static final class AuthRegistrationResponse extends AuthenticationOutcome {
      /**
       * Android finds this public static CREATOR field by name when it unparcels the class, so its
       * name and modifiers must stay as they are.
       */
      public static final Parcelable.Creator<AuthenticationOutcome.AuthRegistrationResponse> CREATOR = new AuthenticationOutcome.AuthRegistrationResponse.AuthRegistrationResponseCreator();
      /**
       * May be null. equals, hashCode and writeToParcel each accept a null value here.
       */
      public final Parcelable underlyingError;

      public AuthRegistrationResponse(Parcelable underlyingError) {
         super(0);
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
         if (!(other instanceof AuthenticationOutcome.AuthRegistrationResponse)) {
            return false;
         }
         AuthenticationOutcome.AuthRegistrationResponse that = (AuthenticationOutcome.AuthRegistrationResponse) other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
         // value.
         if (!Intrinsics.areEqual(this.underlyingError, that.underlyingError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         Parcelable underlyingError = this.underlyingError;
         // A null error hashes to 0, which agrees with equals treating two null errors as equal.
         return underlyingError == null ? 0 : underlyingError.hashCode();
      }

      @Override
      public final String toString() {
         return "RegistrationResponse(underlyingError=" + this.underlyingError + ")";
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         // writeParcelable records the error's class name followed by its contents, and
         // createFromParcel reads it back in that form.
         out.writeParcelable(this.underlyingError, flags);
      }

      public static final class AuthRegistrationResponseCreator implements Parcelable.Creator {
         @Override
         public AuthRegistrationResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // This class's class loader is used to find the error's class while reading it back.
            return new AuthRegistrationResponse(parcel.readParcelable(AuthRegistrationResponse.class.getClassLoader()));
         }

         @Override
         public AuthRegistrationResponse[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
            return new AuthRegistrationResponse[size];
         }
      }
   }

   /**
    * T must be both a TerminalRequestError and Parcelable, so the one field can be passed straight
    * to writeParcelable.
    */
   public static final class AuthTerminalRequest<T extends TerminalRequestError & Parcelable> extends AuthenticationOutcome {
      public static final Parcelable.Creator<AuthenticationOutcome.AuthTerminalRequest<?>> CREATOR = new AuthenticationOutcome.AuthTerminalRequest.AuthTerminalRequestCreator();
      public final T terminalRequestError;

      public AuthTerminalRequest(T terminalRequestError) {
         super(0);
         // The null check here is what lets hashCode and toString use the field without guarding
         // it.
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
         // The instanceof test ignores T, so instances with different type arguments are compared
         // by their errors alone.
         if (!(other instanceof AuthenticationOutcome.AuthTerminalRequest)) {
            return false;
         }
         AuthenticationOutcome.AuthTerminalRequest<?> that = (AuthenticationOutcome.AuthTerminalRequest<?>) other;
         if (!Intrinsics.areEqual(this.terminalRequestError, that.terminalRequestError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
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

      public static final class AuthTerminalRequestCreator implements Parcelable.Creator {
         @Override
         public AuthTerminalRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value read back is cast to TerminalRequestError; if a null was written, it
            // reaches the constructor and is rejected there.
            return new AuthTerminalRequest((TerminalRequestError) parcel.readParcelable(AuthTerminalRequest.class.getClassLoader()));
         }

         @Override
         public AuthTerminalRequest[] newArray(int size) {
            return new AuthTerminalRequest[size];
         }
      }
   }

   public static final class AuthWebview extends AuthenticationOutcome {
      public static final Parcelable.Creator<AuthenticationOutcome.AuthWebview> CREATOR = new AuthenticationOutcome.AuthWebview.AuthWebviewCreator();
      public final WebviewError webviewError;

      public AuthWebview(WebviewError webviewError) {
         super(0);
         // Rejecting null here lets hashCode call webviewError.hashCode() directly.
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
         if (!(other instanceof AuthenticationOutcome.AuthWebview)) {
            return false;
         }
         AuthenticationOutcome.AuthWebview that = (AuthenticationOutcome.AuthWebview) other;
         if (!Intrinsics.areEqual(this.webviewError, that.webviewError)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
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

      public static final class AuthWebviewCreator implements Parcelable.Creator {
         @Override
         public AuthWebview createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value read back is cast to WebviewError before the constructor checks it for
            // null.
            return new AuthWebview((WebviewError) parcel.readParcelable(AuthWebview.class.getClassLoader()));
         }

         @Override
         public AuthWebview[] newArray(int size) {
            return new AuthWebview[size];
         }
      }
   }
}
