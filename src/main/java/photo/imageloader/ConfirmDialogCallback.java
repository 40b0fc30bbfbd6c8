package photo.imageloader;

/**
 * Owner of a confirm dialog's buttons (ImageProcessingResetListener, ImageProcessingDismissListener).
 */
public interface ConfirmDialogCallback {
}
