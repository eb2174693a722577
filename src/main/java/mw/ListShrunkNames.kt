package mw

/** Kotlin's List.first() and List.firstOrNull() under their shrunk names. */
fun <T> List<T>.u0(): T = first()

fun <T> List<T>.w0(): T? = firstOrNull()
