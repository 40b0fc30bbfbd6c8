package photo.imageloader;

/**
 * Owner of the store item dialog's buttons (ItemDetailConfirmListener, ItemDetailCancelListener).
 */
public interface ItemDetailOwner {
}
