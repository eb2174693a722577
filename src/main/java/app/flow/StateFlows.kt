package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow that starts at [value]. */
fun <T> newStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)
