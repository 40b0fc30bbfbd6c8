/*
 * Holds one Header.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class HeaderHolder(val builder: Header.Builder)
