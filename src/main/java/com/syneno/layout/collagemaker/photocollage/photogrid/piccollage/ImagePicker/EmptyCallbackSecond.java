/*
 * Permission rationale listener whose retry and open-settings callbacks are both left empty, so
 * the rationale prompt leads to no follow-up.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker;

import app.permission.PermissionRequester;

public final class EmptyCallbackSecond implements PermissionRequester.RationaleListener {
    @Override
    public final void onRetryRequest() {
        // do nothing
    }

    @Override
    public final void onOpenSettings() {
        //do nothing
    }
}
