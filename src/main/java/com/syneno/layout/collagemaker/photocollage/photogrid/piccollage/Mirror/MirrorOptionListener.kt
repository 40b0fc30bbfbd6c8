/*
 * Translates a selected option index into one call to the activity's updateMirrorLayout, with a
 * fixed set of arguments per index. Each case picks a source bitmap: originalBitmap for indices
 * 0–10 and unknown values, and combinedBitmap for 11–16. It then passes a first flag of 0 or 1, a
 * pair of ±1 values, two values that are each 0 or 180, and four size arguments. Sizes come from
 * the current layoutImages width or from screenWidth, read at the moment of selection. The
 * listener keeps no state of its own besides the activity.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror

/**
 * Implements the gradient adapter's selection callback, so every reported position ends in a call
 * on the held activity.
 */
class MirrorOptionListener(private val activity: MirrorActivity) : GradientAdapter.OnGradientSelectedListener {
    /**
     * index is matched exactly against 0 to 16. Any other value, negatives included, falls to the
     * else branch, which repeats the index 0 arguments.
     */
    override fun onGradientSelected(index: Int) {
        when (index) {
            // Index 0 takes every size from layoutImages, and its !! reads require that view to be
            // non-null here. The same holds for index 1 and the fallback. With a width of 720, all
            // four size arguments are 720.
            0 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                0,
                1,
                -1,
                0,
                0,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width
            )
            // Same as index 0 except that the ±1 pair is swapped to -1, 1.
            1 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                0,
                -1,
                1,
                0,
                0,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width
            )
            // Indices 2 to 4 take their sizes from screenWidth instead, still passed unchanged
            // four times, so layoutImages may be null for them.
            2 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                0,
                1,
                1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth,
                activity.screenWidth,
                activity.screenWidth
            )
            // Index 2 with both ±1 values negated.
            3 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                0,
                -1,
                -1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth,
                activity.screenWidth,
                activity.screenWidth
            )
            // Index 2 again, but with 180 as the sixth argument.
            4 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                0,
                1,
                1,
                0,
                180,
                activity.screenWidth,
                activity.screenWidth,
                activity.screenWidth,
                activity.screenWidth
            )
            // From index 5 on, the first flag is 1 and the second and fourth sizes are halved with
            // integer division. A screenWidth of 1080 gives 1080, 540, 1080, 540, and 1081 also
            // gives 540 for the halves.
            5 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                1,
                1,
                -1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            // Indices 5 through 8 cover all four sign combinations of the ±1 pair under the halved
            // sizes.
            6 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                1,
                -1,
                1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            7 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                1,
                1,
                1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            8 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                1,
                -1,
                -1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            // Index 7's arguments plus 180 in the sixth position.
            9 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                1,
                1,
                1,
                0,
                180,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            // Unlike index 9, the 180 moves to the fifth position and the sixth stays 0.
            10 -> activity.updateMirrorLayout(
                activity.originalBitmap,
                1,
                1,
                1,
                180,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            // Indices 11 to 16 repeat the argument patterns of 7, 8, 5, 6, 9 and 10 in that order,
            // with combinedBitmap in place of originalBitmap.
            11 -> activity.updateMirrorLayout(
                activity.combinedBitmap,
                1,
                1,
                1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            12 -> activity.updateMirrorLayout(
                activity.combinedBitmap,
                1,
                -1,
                -1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            13 -> activity.updateMirrorLayout(
                activity.combinedBitmap,
                1,
                1,
                -1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            14 -> activity.updateMirrorLayout(
                activity.combinedBitmap,
                1,
                -1,
                1,
                0,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            15 -> activity.updateMirrorLayout(
                activity.combinedBitmap,
                1,
                1,
                1,
                0,
                180,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            16 -> activity.updateMirrorLayout(
                activity.combinedBitmap,
                1,
                1,
                1,
                180,
                0,
                activity.screenWidth,
                activity.screenWidth / 2,
                activity.screenWidth,
                activity.screenWidth / 2
            )
            else -> activity.updateMirrorLayout(
                activity.originalBitmap,
                0,
                1,
                -1,
                0,
                0,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width,
                activity.layoutImages!!.width
            )
        }
    }
}
