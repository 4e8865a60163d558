/*
 * Base screen for card registration flows built on PiASDK. It registers itself as the SDK's
 * running activity while alive, shows and hides a progress dialog, and ends with a result intent.
 * Subclasses supply a LegacyCallbacks object, which is attached on resume, refreshed on pause and
 * detached on stop. The optional RegistrationResponseCapture read from the launching intent
 * decides which result format finishWithResult returns.
 */
package app.pia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.bundle.BundleKeys;
import app.dialog.DialogHolder;
import app.progress.ProgressDialogFragment;
import app.registration.result.RegistrationResult;

import eu.quamera.pia.card.RegistrationResponseCapture;
import eu.quamera.pia.data.model.PiaResult;
import eu.quamera.pia.wallets.PiASDK;

public abstract class BaseCardActivity extends BaseActivity implements ProgressCallbacks {

    /**
     * Holds the current progress dialog. It is created in onCreate, so showProgress and
     * hideProgress must not run before that.
     */
    public DialogHolder progressHolder;

    /**
     * Null when the intent carried no capture, which selects the legacy result path in
     * finishWithResult.
     */
    public RegistrationResponseCapture responseCapture;

    public abstract LegacyCallbacks getSessionManager();

    @Override
    public void onBackPressed() {
        // Back is reported as a cancellation with PiaResult(false) before the default back
        // handling runs.
        finishWithResult(new RegistrationResult.RegistrationCancellation(responseCapture), new PiaResult(false));
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressHolder = new DialogHolder();

        // Cleared again in finishWithResult and in onDestroy.
        PiASDK.setCurrentRunningActivity(this);

        final Intent intent = getIntent();
        responseCapture = intent.getParcelableExtra(BundleKeys.getKey());
    }

    @Override
    public final void showProgress() {
        DialogHolder fragmentHolder = progressHolder;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            DialogFragment fragment = new ProgressDialogFragment();
            fragmentHolder.dialog = fragment;
            fragment.B(fragmentManager, "progressDialog");
        }
        Object dialog = fragmentHolder.dialog;
    }

    @Override
    public final void hideProgress() {
        DialogHolder fragmentHolder = progressHolder;
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) fragmentHolder.dialog;
        if (progressDialog != null) {
            // A dialog that is not resumed is only flagged with dismissOnResume instead of being
            // closed now.
            if (progressDialog.isResumed()) {
                progressDialog.n(false, false);
            } else {
                progressDialog.dismissOnResume = true;
            }
        }
    }

    public <Result extends RegistrationResult> void finishWithResult(final Result result, final PiaResult legacyResult) {
        final boolean newRegistration = (responseCapture != null);
        final Intent resultIntent = new Intent();

        final Pair<Integer, Intent> resultPair;
        // With a capture, the typed result goes under the shared bundle key with RESULT_OK, and
        // this includes cancellations.
        if (newRegistration) {
            resultIntent.putExtra(BundleKeys.getKey(), result);
            resultPair = Pair.create(RESULT_OK, resultIntent);
        } else {
            resultIntent.putExtra("BUNDLE_COMPLETE_RESULT", legacyResult);

            // Legacy callers get RESULT_CANCELED with no data for a cancellation, and otherwise
            // RESULT_OK with the PiaResult under BUNDLE_COMPLETE_RESULT.
            if (result instanceof RegistrationResult.RegistrationCancellation) {
                resultPair = Pair.create(RESULT_CANCELED, null);
            } else {
                resultPair = Pair.create(RESULT_OK, resultIntent);
            }
        }

        setResult(resultPair.first, resultPair.second);
        PiASDK.setCurrentRunningActivity(null);
        finish();
    }

    /**
     * Buttons of alerts built by BaseDialogFragment.showAlertDialog report through this, via the
     * positive and negative listeners.
     */
    public interface ResultCallback {

        void onPositive();

        void onNegative();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PiASDK.setCurrentRunningActivity(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached only after the superclass resume has finished.
        getSessionManager().attachView(this);
    }

    @Override
    public final void onPause() {
        getSessionManager().refresh();
        super.onPause();
    }

    @Override
    public void onStop() {
        getSessionManager().detachView();
        super.onStop();
    }
}
