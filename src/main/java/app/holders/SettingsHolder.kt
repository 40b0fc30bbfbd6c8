/*
 * Holds one Settings.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class SettingsHolder(val builder: Settings.Builder)
