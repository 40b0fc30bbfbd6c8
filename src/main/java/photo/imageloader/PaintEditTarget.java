package photo.imageloader;

/**
 * Receiver of the paint-effect radio buttons (PaintEffect*Listener).
 */
public interface PaintEditTarget {
}
