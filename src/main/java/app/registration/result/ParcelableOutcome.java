/*
 * Common Parcelable base for the outcome hierarchies and the error type of
 * RegistrationResult.RegistrationFailure.
 */
package app.registration.result;

import android.os.Parcelable;

public abstract class ParcelableOutcome implements Parcelable {
}
