/*
 * One constant per tool; ToolAdapter's two lists use the first eleven.
 */
package tools

/** Tools of the photo editor and of the free-style canvas. */
enum class ToolType {
    SHAPE, TEXT, CROP, ERASER, FILTER, EMOJI, STICKER, BACKGROUND_REMOVER,
    FONT, IMAGE, BACKGROUND, ERASER_BRUSH, UNDO_REDO, STUCKER_FILTER, TEXT_ALIGNMENT
}
