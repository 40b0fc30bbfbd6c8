/*
 * Lists the four visibility levels a CallableMember reports; their ordinals run from PUBLIC at 0
 * to PRIVATE at 3.
 */
package app.reflect

enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
}
