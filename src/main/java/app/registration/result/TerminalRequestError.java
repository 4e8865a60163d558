package app.registration.result;

/**
 * An error a payment terminal request ended with. Outcomes that carry one require it to be
 * Parcelable as well.
 */
public interface TerminalRequestError {
}
