// Stand-in for the dauroi photo editor's main screen: the state its tool actions and dialogs read and set.
package dauroi.photoeditor.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import effectcore.EffectConfig;
import manager.ProcessingManager;
import photo.imageloader.ConfirmDialogCallback;

public class ImageProcessingActivity extends Activity {
    /** Set when a filter action finishes. */
    public static boolean I;
    /** One-shot: the next filter render uses the first item. */
    public static boolean J;
    public static boolean resetPending;
    public static boolean processingEnabled;
    public static View actionLayout;

    public ProcessingManager processingManager;
    public Bitmap image;
    public EffectConfig filter;
    public View maskView;
    public int mode;

    /** The image being edited. */
    public Bitmap e() {
        return image;
    }

    /** Sets the filter shown over the image. */
    public void a(EffectConfig filter) {
        this.filter = filter;
    }

    public void attachMaskView(View maskView) {
        this.maskView = maskView;
    }

    public void selectMode(int mode) {
        this.mode = mode;
    }

    public class ResetButtonListener {
        public final ImageProcessingActivity outer = ImageProcessingActivity.this;

        public class ResetConfirmCallback implements ConfirmDialogCallback {
            public final ResetButtonListener outer = ResetButtonListener.this;
        }
    }
}
