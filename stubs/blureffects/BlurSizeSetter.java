// Stand-in for GPUImage's queued blur-size update (GPUImageGaussianBlurFilter.setBlurSize).
package blureffects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

public class BlurSizeSetter implements Runnable {
    private final BlurEffect blur;

    public BlurSizeSetter(BlurEffect blur) {
        this.blur = blur;
    }

    @Override
    public void run() {
        ((GPUImageGaussianBlurFilter) blur.group).setBlurSize(blur.blurSize);
    }
}
