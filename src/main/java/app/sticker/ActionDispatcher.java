/*
 * Kotlin-style no-argument function that, when invoked, posts a NavigateAlbumRunnable onto the UI
 * thread of the handler's activity, so callers on any thread can trigger the navigation; it
 * returns Unit.INSTANCE as Function0 requires.
 */
package app.sticker;

import app.sticker.SaveShareClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0<Unit> {
    public final int action;
    public final SaveShareClickHandler clickHandler;

    public ActionDispatcher(SaveShareClickHandler handler, int action) {
        this.action = action;
        this.clickHandler = handler;
    }

    @Override
    public final Unit invoke() {
        int action = this.action;
        SaveShareClickHandler handler = this.clickHandler;
        // Action 0 posts a runnable built with action 1, and every other value posts one built
        // with action 0.
        switch (action) {
            case 0:
                NavigateAlbumRunnable runnable = new NavigateAlbumRunnable(handler, 1);
                handler.activity.runOnUiThread(runnable);
                return Unit.INSTANCE;
            default:
                NavigateAlbumRunnable runnableNav = new NavigateAlbumRunnable(handler, 0);
                handler.activity.runOnUiThread(runnableNav);
                return Unit.INSTANCE;
        }
    }
}
