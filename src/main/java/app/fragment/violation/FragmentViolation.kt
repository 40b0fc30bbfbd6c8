/*
 * Root unchecked exception for fragment misuse, keeping the offending fragment for handlers.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
    val fragment: Fragment,
    message: String,
) : RuntimeException(message)
