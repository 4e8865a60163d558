package app.registration.result;

import android.os.Parcelable;

/**
 * An error the registration or authentication web view ended with, carried inside an outcome.
 */
public interface WebviewError extends Parcelable {
}
