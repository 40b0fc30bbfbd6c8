// Stand-in for the dauroi photo editor's delayed reset: drops the filter and ends the pending reset.
package dauroi.photoeditor.ui.activity;

import effectcore.EffectConfig;

public class ResetRunnable implements Runnable {
    private final ImageProcessingActivity.ResetButtonListener.ResetConfirmCallback callback;

    public ResetRunnable(ImageProcessingActivity.ResetButtonListener.ResetConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.outer.a(new EffectConfig());
        ImageProcessingActivity.resetPending = false;
    }
}
