// Stand-in for the ConstraintLayout motion-helper callbacks that MotionProgressLayout implements (start and end of a transition).
package widget.motion;

public final class MotionHost {
    private MotionHost() {
    }

    public interface ProgressCallback {
        void onStart();

        void onEnd();
    }
}
