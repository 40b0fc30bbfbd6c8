/*
 * Pairs an aspect ratio item with a mutable selection flag.
 */
package ui.aspectratio

import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatioItem

data class AspectRatioItemViewState(
    val aspectRatioItem: AspectRatioItem,
    var isSelected: Boolean = false
)
