/*
 * Implements the permission rationale callbacks with empty bodies, so neither retrying the request
 * nor opening settings triggers any action.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker;

import app.permission.PermissionRequester;

public final class EmptyCallbackFirst implements PermissionRequester.RationaleListener {
    @Override
    public final void onRetryRequest() {
        // do nothing
    }

    @Override
    public final void onOpenSettings() {
        //do nothing
    }
}
