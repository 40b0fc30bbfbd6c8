/*
 * Turns a view click into a call to onImageSourceChosen on the listener given at construction, and
 * does nothing when that listener is null.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {

    public final DialogHelper.AddImageListener listener;

    public CallbackClickListener(DialogHelper.AddImageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {

        DialogHelper.AddImageListener callback = this.listener;

        if (callback != null) {
            callback.onImageSourceChosen();
        }

    }
}
