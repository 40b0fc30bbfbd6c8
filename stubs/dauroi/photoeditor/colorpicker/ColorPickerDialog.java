// Stand-in for the dauroi photo editor's ColorPickerDialog: pick a colour, and OK reports it to the listener.
package dauroi.photoeditor.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class ColorPickerDialog extends Dialog implements ColorPickerView.OnColorChangedListener {

    public interface ColorPickerListener {
        void onColorChanged(int color);
    }

    public ColorPickerListener listener;
    public final ColorPickerView colorPickerView;
    public final ColorPanelView colorPanel;
    public final Button okButton;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        colorPickerView = new ColorPickerView(context);
        colorPanel = new ColorPanelView(context);
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        colorPickerView.setOnColorChangedListener(this);
        colorPickerView.setColor(initialColor, true);
        okButton.setOnClickListener(v -> {
            if (listener != null) listener.onColorChanged(colorPickerView.getColor());
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int size = (int) (280 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(colorPickerView, new LinearLayout.LayoutParams(size, size));
        root.addView(colorPanel, new LinearLayout.LayoutParams(size, size / 6));
        root.addView(okButton, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void onColorChanged(int color) {
        colorPanel.setColor(color);
    }
}
