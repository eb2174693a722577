package app.log

import timber.log.Timber

/** Timber under its shrunk name, for the files that import it so (`a_2.a` is its Forest). */
typealias a_2 = Timber

val Timber.Forest.a: Timber.Forest get() = this
