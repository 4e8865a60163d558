/*
 * Deprecated contract for handlers that attach a progress view, detach it and refresh.
 */
package app.pia;

@Deprecated
public interface LegacyCallbacks {
    void attachView(ProgressCallbacks callbacks);

    void detachView();

    void refresh();
}
