// Stand-in for a GPUImage filter's queued vec3-uniform update (GPUImageFilter.setFloatVec3's runnable).
package effectcore;

import android.opengl.GLES20;

public class FloatArrayUniformSetter implements Runnable {
    private final int location;
    private final float[] values;

    public FloatArrayUniformSetter(int location, float[] values) {
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        // Sets length/3 vectors; GPUImage's setFloatVec3 sets one.
        GLES20.glUniform3fv(location, values.length / 3, values, 0);
    }
}
