/*
 * As a data class, its equality, hashCode and copy use all three fields.
 */
package models

data class OnboardingItem(val title: String, val description: String, val image: Int)
