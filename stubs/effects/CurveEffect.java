// Stand-in for GPUImage's GPUImageToneCurveFilter under the editor's name: composite and per-channel tone curves.
package effects;

import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

public class CurveEffect extends EffectConfig {
    public PointF[] compositeCurve;
    public PointF[] redCurve;
    public PointF[] greenCurve;
    public PointF[] blueCurve;

    public CurveEffect() {
        super(new GPUImageToneCurveFilter());
    }

    /** Reads one big-endian 16-bit value. */
    public static short readShort(InputStream input) throws IOException {
        return (short) ((input.read() << 8) | input.read());
    }

    @Override
    public void onInit() {
        GPUImageToneCurveFilter tone = (GPUImageToneCurveFilter) inner;
        if (compositeCurve != null) tone.setRgbCompositeControlPoints(compositeCurve);
        if (redCurve != null) tone.setRedControlPoints(redCurve);
        if (greenCurve != null) tone.setGreenControlPoints(greenCurve);
        if (blueCurve != null) tone.setBlueControlPoints(blueCurve);
        super.onInit();
    }
}
