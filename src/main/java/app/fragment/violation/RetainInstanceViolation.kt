/*
 * Reports retain instance access: mode 1 gives the "set" message, and any other mode, such as 0 or
 * 2, gives the "get" message.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class RetainInstanceViolation(fragment: Fragment, mode: Int) :
    FragmentStateViolation(
        fragment, if (mode == 1) {
            "Attempting to set retain instance for fragment $fragment"
        } else "Attempting to get retain instance for fragment $fragment"
    )
