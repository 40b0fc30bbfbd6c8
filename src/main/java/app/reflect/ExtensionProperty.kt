/*
 * Marks a MemberProperty used as an extension property and adds no members.
 */
package app.reflect

interface ExtensionProperty<in T : Any?, out V : Any?> : MemberProperty<T, V>
