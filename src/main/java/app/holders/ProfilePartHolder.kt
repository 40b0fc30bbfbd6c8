/*
 * Holds one Profile.Part.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class ProfilePartHolder(val builder: Profile.Part.Builder)
