/*
 * Marks location-change listeners as Binder interfaces; it declares no methods of its own.
 */
package maps.ipc;

import android.os.IInterface;

public interface LocationChangeListener extends IInterface {
}
