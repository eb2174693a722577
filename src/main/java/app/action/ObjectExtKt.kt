/*
 * Tests whether two objects have exactly the same runtime class, ignoring subclassing.
 */
package app.action

internal infix fun Any.isSameClass(other: Any) = other::class.java == this::class.java
