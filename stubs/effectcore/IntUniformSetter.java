// Stand-in for a GPUImage filter's queued int-uniform update (GPUImageFilter.setInteger's runnable).
package effectcore;

import android.opengl.GLES20;

public class IntUniformSetter implements Runnable {
    private final int location;
    private final int value;

    public IntUniformSetter(int location, int value) {
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform1i(location, value);
    }
}
