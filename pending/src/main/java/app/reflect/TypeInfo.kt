package app.reflect

/**
 * Describes a type by its nullability, an optional classifier and its arguments.
 */
interface TypeInfo : Annotated {
    val isNullable: Boolean

    val classifier: Classifier?

    val arguments: List<TypeArgument>
}
