/*
 * Frees a filter's GL texture and marks the filter as having none, so it must run on the thread
 * that owns the GL context. glDeleteTextures takes an array, so the single id is wrapped in one.
 */
package gl.render;

import android.opengl.GLES20;

import dauroi.com.imageprocessing.GlFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

public final class DeleteTextureRunnable implements Runnable {

    public final GlFilter target;

    public DeleteTextureRunnable(GlFilter target) {
        this.target = target;
    }

    @Override
    public final void run() {
        final int[] textures = {target.texture};
        GLES20.glDeleteTextures(1, textures, 0);
        // Reset so the filter no longer holds the deleted texture id.
        target.texture = OpenGlUtils.NO_TEXTURE;
    }

}
