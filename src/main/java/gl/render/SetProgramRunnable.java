/*
 * Swaps the shader program a filter uses, on the GL thread. The new program is stored before the
 * old one is destroyed. The new one is then initialized if needed, bound with glUseProgram, and
 * given the filter's view size as its output size.
 */
package gl.render;

import android.opengl.GLES20;

import dauroi.com.imageprocessing.GlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class SetProgramRunnable implements Runnable {

    public final GlFilter target;
    public final GPUImageFilter program;

    public SetProgramRunnable(GlFilter target, GPUImageFilter program) {
        this.target = target;
        this.program = program;
    }

    @Override
    public final void run() {
        GPUImageFilter old = target.program;
        target.program = program;
        if (old != null) {
            old.destroy();
        }
        target.program.ifNeedInit();
        GLES20.glUseProgram(target.program.getProgram());
        target.program.onOutputSizeChanged(target.viewWidth, target.viewHeight);
    }

}
