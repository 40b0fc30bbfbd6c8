// Stand-in for GPUImage's GPUImage3x3TextureSamplingFilter under the editor's name: texel steps are lineSize over the output size unless overridden.
package coloreffects;

import effectcore.EffectConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;

public class TexelOffsetEffect extends EffectConfig {
    public float lineSize = 1f;
    public float texelWidth;
    public float texelHeight;
    public int texelWidthLocation;
    public int texelHeightLocation;
    public int outputWidth;
    public int outputHeight;
    public boolean overrideTexelSize;

    public TexelOffsetEffect(String fragmentShader) {
        super(GPUImage3x3TextureSamplingFilter.THREE_X_THREE_TEXTURE_SAMPLING_VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        texelWidthLocation = uniform("texelWidth");
        texelHeightLocation = uniform("texelHeight");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        outputWidth = width;
        outputHeight = height;
        if (!overrideTexelSize) {
            texelWidth = lineSize / width;
            texelHeight = lineSize / height;
        }
        setFloat(texelWidth, texelWidthLocation);
        setFloat(texelHeight, texelHeightLocation);
    }
}
