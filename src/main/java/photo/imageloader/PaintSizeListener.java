package photo.imageloader;

/**
 * Receiver of the brush-size dialog's OK button (PaintSizeApplyListener).
 */
public interface PaintSizeListener {
}
