/*
 * Bottom sheet for shape drawing settings: color, opacity, size and shape kind. Color taps and the
 * two seek bars report through the ShapesListener field. Radio group changes go to a
 * ShapeCheckedListener built around this dialog. Cancel and done both only close the sheet, so
 * nothing reported earlier is withdrawn.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import listeners.ShapeCheckedListener;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

public class ShapesDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    public static final int DEFAULT_TYPE = 0;


    /**
     * Null until the host sets it; each callback checks it and silently does nothing while it is
     * unset.
     */
    public ShapesListener listener;
    public ImageView cancelButton;
    public ImageView doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_shapes_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rvColors = view.findViewById(R.id.shapeColors);
        SeekBar sbOpacity = view.findViewById(R.id.shapeOpacity);
        cancelButton = view.findViewById(R.id.brushFragcancel);
        doneButton = view.findViewById(R.id.brushFragDone);
        SeekBar sbSize = view.findViewById(R.id.shapeSize);
        RadioGroup shapeRadioGroup = view.findViewById(R.id.shapeRadioGroup);


        // Cancel and done behave the same: neither undoes nor confirms anything, they just
        // dismiss.
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        doneButton.setOnClickListener(v -> {
            dismiss();
        });

        // Shape type changes are routed through ShapeCheckedListener, which receives this dialog
        // rather than the listener directly.
        shapeRadioGroup.setOnCheckedChangeListener(new ShapeCheckedListener(this));

        sbOpacity.setOnSeekBarChangeListener(this);
        sbSize.setOnSeekBarChangeListener(this);

        rvColors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The swatch row scrolls horizontally, left to right.
        rvColors.setHasFixedSize(true);

        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());

        // Choosing a color dismisses the sheet first and then reports the color int; with no
        // listener the sheet stays open.
        colorPickerAdapter.listener = colorCode -> {
            if (listener != null) {
                dismiss();
                listener.onColorSelected(colorCode);
            }
        };

        rvColors.setAdapter(colorPickerAdapter);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Seek bars are matched by id. Progress reaches the listener unscaled on every change,
        // whether user-driven or not.
        switch (seekBar.getId()) {
            case R.id.shapeOpacity:
                if (listener != null) {
                    listener.onOpacityChanged(progress);
                }
                break;
            case R.id.shapeSize:
                if (listener != null) {
                    listener.onSizeChanged(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //no-op
    }

    public interface ShapesListener {
        void onColorSelected(int colorCode);

        void onSizeChanged(int shapeSize);

        void onOpacityChanged(int opacity);

        void onShapeSelected(ShapeType shapesType);


    }

}
