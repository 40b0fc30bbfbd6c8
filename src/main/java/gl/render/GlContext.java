/*
 * Sets up EGL on the calling thread. It initializes the default display, picks an RGBA8888 OpenGL
 * ES 2.0 config, creates a context and a pbuffer surface, and makes them current. All of this
 * happens in the constructor, so the context is bound to whichever thread builds the object, and
 * that thread's name is kept in threadName.
 */
package gl.render;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Offscreen EGL context backed by a pbuffer surface of the given size.
 */
public final class GlContext {

    public final EGL10 egl;
    public final EGLDisplay display;
    public final EGLSurface surface;
    public final EGLContext context;
    public final String threadName;
    public final EGLConfig config;
    public EGLConfig[] configs;

    public final int width, height;

    public GLSurfaceView.Renderer renderer;

    public final GL10 gl;

    public Bitmap bitmap;

    public GlContext(int width, int height) {
        this.width = width;
        this.height = height;
        final int[] version = new int[2];
        // Attribute list for the pbuffer created below, so the surface measures width by height
        // pixels.
        final int[] configSpec = new int[] {
                EGL10.EGL_WIDTH, width,
                EGL10.EGL_HEIGHT, height,
                EGL10.EGL_NONE
        };
        egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, version);
        // Asks for 8 bits per channel including alpha, no depth or stencil buffer, and only
        // configs that can render OpenGL ES 2.0.
        final int[] attribList = new int[] {
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_RED_SIZE, 0x08,
                EGL10.EGL_GREEN_SIZE, 0x08,
                EGL10.EGL_BLUE_SIZE, 0x08,
                EGL10.EGL_ALPHA_SIZE, 0x08,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };
        final int[] configsCount = new int[1];
        // Two-pass query: the first call passes a null array and only fills configsCount, which
        // then sizes the array for the second call. If nothing matches, the array is empty and
        // configs[0] throws ArrayIndexOutOfBoundsException.
        egl.eglChooseConfig(display, attribList, null, 0, configsCount);
        configs = new EGLConfig[configsCount[0]];
        egl.eglChooseConfig(display, attribList, configs, configs.length, configsCount);
        config = configs[0];
        // Requests an ES 2.0 context; EGL_NO_CONTEXT means it shares no objects with another
        // context.
        final int[] contextSpec = new int[] {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL10.EGL_NONE
        };
        context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextSpec);
        surface = egl.eglCreatePbufferSurface(display, config, configSpec);
        // Binds the same pbuffer for both drawing and reading, so from here on GL calls on this
        // thread render into it.
        egl.eglMakeCurrent(display, surface, surface, context);
        gl = (GL10) context.getGL();
        threadName = Thread.currentThread().getName();
    }

}
