/*
 * Holds one Segment.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class SegmentHolder(val builder: Segment.Builder)
