// Stand-in for GPUImage's GPUImageFilter under the editor's name: public setFloat (value first) and runOnDraw, a validity flag, and optionally a GPUImage filter that draws in its place.
package effectcore;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class EffectConfig extends GPUImageFilter {
    /** False once the filter is destroyed; ShapeLoader then builds a new one. */
    public boolean valid = true;
    protected final GPUImageFilter inner;

    public EffectConfig() {
        this((GPUImageFilter) null);
    }

    public EffectConfig(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        inner = null;
    }

    protected EffectConfig(GPUImageFilter inner) {
        this.inner = inner;
    }

    /**
     * Takes the value before the location, the reverse of GPUImageFilter's protected setFloat,
     * which it calls; the uniform is still set only at the next draw.
     */
    public void setFloat(float value, int location) {
        setFloat(location, value);
    }

    @Override
    public void runOnDraw(Runnable runnable) {
        super.runOnDraw(runnable);
    }

    protected int uniform(String name) {
        return GLES20.glGetUniformLocation(inner != null ? inner.getProgram() : getProgram(), name);
    }

    @Override
    public void onInit() {
        if (inner == null) super.onInit();
        else inner.ifNeedInit();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (inner != null) inner.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (inner == null) {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
            return;
        }
        // Uniforms set through this effect go to the inner program before it draws.
        GLES20.glUseProgram(inner.getProgram());
        runPendingOnDrawTasks();
        inner.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void onDestroy() {
        valid = false;
        if (inner != null) inner.destroy();
        super.onDestroy();
    }
}
