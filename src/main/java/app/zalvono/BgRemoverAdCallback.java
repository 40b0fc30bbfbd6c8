package app.zalvono;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.BackgraoundRemoverClass;

import listeners.ErrorCallback;

/**
 * Receives ad error codes, but the code value is never examined.
 */
public final class BgRemoverAdCallback implements ErrorCallback {

    @Override
    public final void onError(int errorCode) {
        // Only reads the static field; the callback has no other effect.
        int flag = BackgraoundRemoverClass.DEFAULT_FLAG;
    }

}
