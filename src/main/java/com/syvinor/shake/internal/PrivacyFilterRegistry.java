/*
 * Holds the privacy settings: optional filters for network requests and notification events, and
 * two registries of views. Each filter method wraps the item in an editor, lets the configured
 * filter change or reject it, and builds the result; isViewIgnored combines both view registries
 * into one answer.
 */
package com.syvinor.shake.internal;

import android.view.View;

import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.view.ViewTreeUtils;
import com.syvinor.shake.privacy.NetworkRequestEditor;
import com.syvinor.shake.privacy.NetworkRequestsFilter;
import com.syvinor.shake.privacy.NotificationEventEditor;
import com.syvinor.shake.privacy.NotificationEventsFilter;

public final class PrivacyFilterRegistry {
    private final PrivacyFilters filters = new PrivacyFilters();
    private final ViewRegistry ignoredViews = new ViewRegistry();
    private final ViewRegistry maskedViews = new ViewRegistry();

    public final PrivacyFilters getFilters() {
        return this.filters;
    }

    public final ViewRegistry getMaskedViews() {
        return this.maskedViews;
    }

    public final ViewRegistry getIgnoredViews() {
        return this.ignoredViews;
    }

    // Without a filter the request passes unchanged; a filter returning null drops it
    public final NetworkRequest filterNetworkRequest(NetworkRequest request) {
        NetworkRequestsFilter filter = this.filters.getNetworkRequestsFilter();
        if (filter != null) {
            // The result is built from the editor the filter returns, so edits count only through
            // that editor; a different editor may be returned and its build result is used.
            NetworkRequestEditor editor = filter.filter(new NetworkRequestEditor(request));
            if (editor == null) {
                request = null;
            } else {
                request = editor.build();
            }
        }
        return request;
    }

    public final NotificationEvent filterNotificationEvent(NotificationEvent notification) {
        // Same rules as for network requests: with no filter the event comes back unchanged, a
        // null editor drops it, otherwise the returned editor's build is the result.
        NotificationEventsFilter filter = this.filters.getNotificationEventsFilter();
        if (filter != null) {
            NotificationEventEditor editor = filter.filter(new NotificationEventEditor(notification));
            if (editor == null) {
                notification = null;
            } else {
                notification = editor.build();
            }
        }
        return notification;
    }

    public final boolean isViewIgnored(View view) {
        if (uj.w_2.w0(this.ignoredViews.getViews(), view)) {
            return true;
        }
        // A view also counts when any masked container contains it per ViewTreeUtils.containsView;
        // the loop returns at the first match, and an empty masked registry leaves the answer to
        // the ignored-views test above.
        for (View container : this.maskedViews.getViews()) {
            if (ViewTreeUtils.containsView(container, view)) {
                return true;
            }
        }
        return false;
    }
}
