package helpers

/** App-wide flags shared between screens. */
object AppHelper {
    /** True while a screen comes back from a full-screen ad rather than from another screen. */
    @JvmStatic
    var resumeFromAd: Boolean = false
}
