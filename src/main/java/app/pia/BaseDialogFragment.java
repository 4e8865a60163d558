/*
 * Base fragment for card screens that report progress. Subclasses provide a LegacyCallbacks
 * handler, which is attached on resume and detached on stop. showAlertDialog builds and shows an
 * alert whose buttons forward to a ResultCallback, then applies the configured label font.
 */
package app.pia;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import eu.quamera.pia.PiaInterfaceConfiguration;

public abstract class BaseDialogFragment extends Fragment implements ProgressCallbacks {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract LegacyCallbacks getDialogHandler();

    @Override
    public void onResume() {
        super.onResume();
        getDialogHandler().attachView(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        getDialogHandler().detachView();
    }

    /**
     * title and negativeButton may be null, and each then leaves that part out. callback may also
     * be null, and each button still closes the dialog.
     */
    public final void showAlertDialog(final String title, final String message, final String positiveButton, final String negativeButton, final BaseCardActivity.ResultCallback callback) {
        // Any exception from building, showing or styling the dialog is swallowed, so the caller
        // gets no error signal.
        try {
            final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            final AlertController.AlertParams builderParams = alertBuilder.a;
            if (title != null) {
                builderParams.d = title;
            }
            builderParams.f = message;
            builderParams.k = false;
            final PositiveButtonListener listener = new PositiveButtonListener(callback);
            builderParams.g = positiveButton;
            builderParams.h = listener;
            if (negativeButton != null) {
                final NegativeButtonListener negativeListener = new NegativeButtonListener(callback);
                builderParams.i = negativeButton;
                builderParams.j = negativeListener;
            }
            final Dialog bDialog = alertBuilder.a();
            bDialog.show();

            // The font is applied after show(), once the window holds the title, message and
            // button views. A missing view or a null window here ends in the catch below.
            if (bDialog.getWindow() != null && PiaInterfaceConfiguration.getInstance().getLabelFont() != null) {
                ((TextView) bDialog.getWindow().findViewById(android.R.id.title)).setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
                ((TextView) bDialog.getWindow().findViewById(android.R.id.message)).setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());

                ((Button) bDialog.getWindow().findViewById(android.R.id.button1)).setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
                ((Button) bDialog.getWindow().findViewById(android.R.id.button2)).setTypeface(PiaInterfaceConfiguration.getInstance().getLabelFont());
            }
        } catch (Exception e) {
            //DO NOTHING
        }
    }
}
