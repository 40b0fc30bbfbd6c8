// Stand-in for PhotoEditor's graphic manager: the editor view, its view state and the listener told of changes.
package editor

import android.view.ViewGroup
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import viewstate.EditorViewState

class GraphicController(val editorView: ViewGroup, val viewState: EditorViewState) {
    var listener: OnPhotoEditorListener? = null
}
