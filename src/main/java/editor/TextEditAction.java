/*
 * The fields are static, so all instances and callers share the same three views.
 */
package editor;

import android.widget.TextView;

/**
 * The editor's text tool: the three text lines it shows, cleared on reset.
 */
public class TextEditAction extends BaseEditAction {
    public static TextView firstTextView;
    public static TextView secondTextView;
    public static TextView thirdTextView;
}
