/*
 * As a data class, its equality, hashCode and copy use name, code and flag.
 */
package models

data class LanguageItem(val name: String, val code: String, val flag: Int)
