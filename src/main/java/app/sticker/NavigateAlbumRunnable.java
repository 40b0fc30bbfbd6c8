/*
 * Runnable posted to the UI thread by ActionDispatcher that opens MyAlbumNewActivity. For every
 * action value it builds the same intent and passes it to AdManager.showAdThenStart with false.
 */
package app.sticker;

import android.content.Intent;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MyAlbumNewActivity;
import app.sticker.SaveShareClickHandler;

import ads.AdManager;

public final class NavigateAlbumRunnable implements Runnable {
    public final int action;
    public final SaveShareClickHandler clickHandler;

    public NavigateAlbumRunnable(SaveShareClickHandler handler, int action) {
        this.action = action;
        this.clickHandler = handler;
    }

    @Override
    public final void run() {
        int action = this.action;
        SaveShareClickHandler handler = this.clickHandler;
        switch (action) {
            case 0:
                Intent intent = new Intent(handler.activity, MyAlbumNewActivity.class);
                AdManager adManager = new AdManager();
                adManager.showAdThenStart(handler.activity, intent, false);
                return;
            default:
                Intent defaultIntent = new Intent(handler.activity, MyAlbumNewActivity.class);
                AdManager defaultAdManager = new AdManager();
                defaultAdManager.showAdThenStart(handler.activity, defaultIntent, false);
                return;
        }
    }
}
