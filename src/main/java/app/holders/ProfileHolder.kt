/*
 * Holds one Profile.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class ProfileHolder(val builder: Profile.Builder)
