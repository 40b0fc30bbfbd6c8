/*
 * Embeds the requested hint value and the fragment in the message, extending FragmentViolation
 * directly.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class UserVisibleHintViolation(
    fragment: Fragment,
    isVisibleHint: Boolean,
) : FragmentViolation(
    fragment,
    "Attempting to set user visible hint to $isVisibleHint for fragment $fragment"
)
