/*
 * Callback contract between the filter strip and the screen that applies the chosen PhotoEditor
 * filter and intensity.
 */
package filters

import ja.burhanrashid52.photoeditor.PhotoFilter

/** The photo editor's answer to a tap in the filter strip. */
interface FilterListener {
    fun onFilterSelected(photoFilter: PhotoFilter, intensity: Int)
}
