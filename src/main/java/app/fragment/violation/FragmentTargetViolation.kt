/*
 * Groups target fragment violations, such as TargetFragmentViolation, under one catchable type.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentTargetViolation(
    fragment: Fragment, message: String,
) : FragmentViolation(fragment, message)
