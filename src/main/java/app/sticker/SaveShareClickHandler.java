/*
 * Base for Save & Share click handlers; subclasses implement onClick and reach the screen through
 * the final activity field.
 */
package app.sticker;

import android.app.Activity;
import android.view.View;

/**
 * A click handler of the Save & Share screen that keeps the screen, so the actions it starts
 * can navigate from it.
 */
public abstract class SaveShareClickHandler implements View.OnClickListener {
    public final Activity activity;

    public SaveShareClickHandler(Activity activity) {
        this.activity = activity;
    }
}
