/*
 * Groups fragment state violations, such as RetainInstanceViolation, under one catchable type.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentStateViolation(
    fragment: Fragment, message: String,
) : FragmentViolation(fragment, message)
