/*
 * Dialog click listener that cancels the dialog on any button press. The DialogHost argument is
 * not stored.
 */
package app.pia;

import android.content.DialogInterface;

import app.ui.DialogHost;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	public CancelClickListener(final DialogHost callback) {
		super();
	}

	@Override
    public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
