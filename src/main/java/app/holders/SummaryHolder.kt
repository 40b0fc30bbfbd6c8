/*
 * Holds one Summary.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class SummaryHolder(val builder: Summary.Builder)
