package app.lifestyle2

/** The feed's load-complete listeners are the first-commit [VoidCallback]s. */
typealias LoadCompleteListener = VoidCallback

fun VoidCallback.onLoadComplete() = onComplete()
