/*
 * Holds one Payload.Builder as the read-only builder property, with no other behavior.
 */
package app.holders

class PayloadHolder(val builder: Payload.Builder)
