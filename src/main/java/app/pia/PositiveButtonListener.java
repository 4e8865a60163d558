/*
 * Positive-button listener for alerts: calls onPositive on the stored callback if one is set, then
 * cancels the dialog.
 */
package app.pia;

import android.content.DialogInterface;

public final class PositiveButtonListener implements DialogInterface.OnClickListener {

    public final BaseCardActivity.ResultCallback callback;

    public PositiveButtonListener(final BaseCardActivity.ResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // A null callback is skipped, but the dialog is still cancelled.
        if (callback != null) {
            callback.onPositive();
        }
        dialog.cancel();
    }
}
