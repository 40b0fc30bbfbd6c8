// Stand-in for PhotoEditor's Graphic: one added view (text, image, emoji) with its type and the manager it belongs to.
package editor

import android.view.View
import ja.burhanrashid52.photoeditor.ViewType

class EditorGraphic(val rootView: View, val viewType: ViewType, val controller: GraphicController?)
