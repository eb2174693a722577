package app.utils

/**
 * Stateless action function
 */
val NoOpAction2: () -> Unit = {}
