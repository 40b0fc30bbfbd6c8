/*
 * Holds one Section.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class SectionHolder(val builder: Section.Builder)
