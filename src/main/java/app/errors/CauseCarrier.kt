/*
 * Lets exceptions expose their underlying cause, possibly null, through one shared interface.
 */
package app.errors

interface CauseCarrier {
    val cause: Throwable?
}
