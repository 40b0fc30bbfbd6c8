// Stand-in for the dauroi photo editor's store item screen: its confirm dialog's handler.
package dauroi.photoeditor.ui.activity;

import android.app.Activity;

import photo.imageloader.ItemDetailOwner;

public class StoreItemDetailActivity extends Activity {
    public boolean confirmed;

    public class ItemActionListener {
        public class DialogHandler implements ItemDetailOwner {
            public void onConfirm() {
                confirmed = true;
            }
        }
    }
}
