/*
 * Holds one Entry.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class EntryHolder(val builder: Entry.Builder)
