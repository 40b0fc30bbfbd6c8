/*
 * Reports target access: mode 1 names the target fragment, and any other mode names the target
 * request code.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class TargetFragmentViolation(fragment: Fragment, mode: Int) :
    FragmentTargetViolation(
        fragment,
        if (mode == 1) {
            "Attempting to get target fragment from fragment $fragment"
        } else "Attempting to get target request code from fragment $fragment"
    )
