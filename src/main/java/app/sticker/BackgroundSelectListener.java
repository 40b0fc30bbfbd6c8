/*
 * Callback from the background grid; position is the tapped cell's index.
 */
package app.sticker;

/**
 * Told which background image of the grid was tapped, with its file path.
 */
public interface BackgroundSelectListener {
    void selectBackgroundImage(int position, String imagePath);
}
