/*
 * Callback through which a picker reports the file path of a chosen image.
 */
package app.sticker;

public interface OnImageSelectedListener {
	
	public void onImageSelected(String path);
}
