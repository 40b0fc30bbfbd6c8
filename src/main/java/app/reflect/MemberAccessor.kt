/*
 * Combines the roles of declaration container, annotated element and classifier. It adds a name
 * and a matches check against any other object.
 */
package app.reflect

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier
import kotlin.reflect.KDeclarationContainer

interface MemberAccessor<out T: Any?> : KDeclarationContainer, KAnnotatedElement, KClassifier {
    fun matches(other: Any?): Boolean

    val name: String
}
