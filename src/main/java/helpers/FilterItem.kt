package helpers

import android.graphics.drawable.Drawable

/** One mirror layout swatch shown by GradientAdapter. */
class FilterItem(@JvmField val drawable: Drawable)
