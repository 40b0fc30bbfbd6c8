/*
 * Holds one Detail.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class DetailHolder(val builder: Detail.Builder)
