/*
 * Static wrappers that forward to platform calls: turn on TLS session tickets for an SSLSocket,
 * mark a RenderNode as having overlapping rendering, and save styled attribute data for a
 * CoordinatorLayout.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dk.q8.mobileapp.R;

import javax.net.ssl.SSLSocket;

public final class CompatHelpers {

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean enableOverlappingRendering(RenderNode node) {
        // Returns the RenderNode's own result, which is true only when the stored value actually
        // changed.
        return node.setHasOverlappingRendering(true);
    }

    public static void saveCoordinatorAttributes(CoordinatorLayout coordinatorLayout,
                                                 Context context,
                                                 int[] attrs,
                                                 AttributeSet attrSet,
                                                 TypedArray a) {
        // The style is resolved through the coordinatorLayoutStyle theme attribute, and the final
        // 0 means no default style resource is used.
        coordinatorLayout.saveAttributeDataForStyleable(
                context,
                attrs,
                attrSet,
                a,
                R.attr.coordinatorLayoutStyle,
                0);
    }
}
