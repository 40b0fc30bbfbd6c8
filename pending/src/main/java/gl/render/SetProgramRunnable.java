package gl.render;

import android.opengl.GLES20;

import dauroi.com.imageprocessing.GlFilter;
import filter.GlProgram;

public final class SetProgramRunnable implements Runnable {

    public final GlFilter target;
    public final GlProgram program;

    public SetProgramRunnable(GlFilter target, GlProgram program) {
        this.target = target;
        this.program = program;
    }

    @Override
    public final void run() {
        final GlFilter target = this.target;
        // The replaced program is released before the new one is initialized, made current with
        // glUseProgram and sized to the filter's view.
        GlProgram old = target.program;
        target.program = program;
        if (old != null) {
            old.release();
        }
        target.program.initialize();
        GLES20.glUseProgram(target.program.programId);
        target.program.setSize(target.viewWidth, target.viewHeight);
    }

}
