// Stand-in for a decoder-library type that app/codec/AbstractDecoder names only as a parameter type (its origin is not known).
package style

interface Style
