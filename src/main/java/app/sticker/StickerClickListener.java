package app.sticker;

import android.view.View;

import java.io.File;

import photo.imageloader.AssetUtils;

public final class StickerClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final int position;

    public StickerClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String imagePath = this.adapter.items.get(this.position).path;
        File file;

        if (imagePath.startsWith("assets://")) {
            String assetPath = imagePath.substring(9);
            file = AssetUtils.resolveAsset(this.adapter.context, this.adapter.assetRoot, assetPath);
        } else {
            file = new File(imagePath);
        }

        // If resolveAsset returns null, the tap does nothing.
        if (file != null) {


            // A selected item is unselected and reported through onItemSelected; an unselected
            // item is selected and reported through onItemAdded.
            if (adapter.items.get(position).selected) {
                adapter.items.get(position).selected = false;
                adapter.holder.selector.setVisibility(View.VISIBLE);
                if (adapter.listener != null) {
                    adapter.listener.onItemSelected(position, adapter.items.get(position), file.getAbsolutePath());
                }
            } else {
                adapter.items.get(position).selected = true;
                adapter.holder.selector.setVisibility(View.GONE);
                if (adapter.listener != null) {
                    adapter.listener.onItemAdded(position, file.getAbsolutePath());
                }
            }
        }

    }
}
