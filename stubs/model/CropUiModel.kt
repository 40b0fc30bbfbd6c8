// Stand-in for Croppy's crop-screen state (croppylib.state.CropFragmentViewState): the crop size and the ratio's colour.
package model

import androidx.annotation.ColorRes

class CropUiModel(val dimensions: SizeInputData?, val ratio: RatioColor) {
    class SizeInputData(val width: Float, val height: Float)

    class RatioColor(@ColorRes val colorRes: Int)
}
