package app.log

import timber.log.Timber

/** The app's short log facade: each call goes to the trees planted in Timber. */
object Logger {

    @JvmStatic fun v(message: String) = Timber.v(message)

    @JvmStatic fun verbose(message: String) = Timber.v(message)

    @JvmStatic fun d(message: String) = Timber.d(message)

    @JvmStatic fun debug(message: String) = Timber.d(message)

    @JvmStatic fun log(message: String) = Timber.d(message)

    @JvmStatic fun info(message: String) = Timber.i(message)

    @JvmStatic fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic fun error(t: Throwable?) = Timber.e(t)

    /** The logger itself, for the calls that take a logger object. */
    @JvmStatic val instance: Logger get() = this

    /** The tree that repeats a call on every planted tree, for the calls that take a tree. */
    @JvmStatic val tree: Timber.Tree get() = Timber.Forest
}
