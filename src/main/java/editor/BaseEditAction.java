/*
 * Holds one static flag that every subclass and instance shares.
 */
package editor;

/**
 * Base of the editor's edit tools; active while an edit tool is open.
 */
public class BaseEditAction {
    public static boolean active;
}
