/*
 * View side of progress reporting: implementers show and hide a progress indicator.
 */
package app.pia;

public interface ProgressCallbacks {

    void showProgress();

    void hideProgress();
}
