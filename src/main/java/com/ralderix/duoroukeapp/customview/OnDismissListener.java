/*
 * Callback for a dismissal; its argument is an untyped object chosen by whoever fires it.
 */
package com.ralderix.duoroukeapp.customview;

public interface OnDismissListener {
    void onDismiss(Object object);
}
