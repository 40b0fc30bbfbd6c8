/*
 * A single shared, mutable list of aspect ratio view states that starts empty.
 */
package ui.aspectratio

object AspectRatioItemStore {
    val items = arrayListOf<AspectRatioItemViewState>()
}
