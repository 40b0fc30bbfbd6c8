/*
 * Bottom sheet that lets the user pick a brush color, opacity and size, and forwards each choice
 * to the listener field. Both seek bars share this class as their change listener and are told
 * apart by view id. The color row reuses ColorPickerAdapter. Every callback is skipped while
 * listener is null.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

public class PropertiesDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {


    /**
     * Assigned by the host after creation. It is not saved across recreation, so a restored dialog
     * has it null.
     */
    public PropertiesListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rvColors = view.findViewById(R.id.rvColors);
        SeekBar sbOpacity = view.findViewById(R.id.sbOpacity);
        SeekBar sbSize = view.findViewById(R.id.sbSize);
        sbOpacity.setOnSeekBarChangeListener(this);
        sbSize.setOnSeekBarChangeListener(this);

        rvColors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A fixed size tells the RecyclerView that its own size does not depend on the adapter's
        // contents.
        rvColors.setHasFixedSize(true);
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(getActivity());

        // A picked color closes the sheet before the listener is notified; without a listener the
        // tap neither dismisses nor reports.
        colorAdapter.listener = color -> {
            if (listener != null) {
                dismiss();
                listener.onColorSelected(color);
            }
        };

        rvColors.setAdapter(colorAdapter);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic progress changes are forwarded as well, and the raw
        // progress value is passed through unscaled.
        switch (seekBar.getId()) {
            case R.id.sbOpacity:
                if (listener != null)
                    listener.onOpacityChanged(progress);
                break;
            case R.id.sbSize:
                if (listener != null)
                    listener.onSizeChanged(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface PropertiesListener {
        void onColorSelected(int colorCode);

        void onSizeChanged(int size);

        void onOpacityChanged(int opacity);

    }


}
