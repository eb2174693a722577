package g50

import timber.log.Timber

/** Shrunk name of Timber: [a] is its Forest, with the shrunk names of the calls the app makes. */
object a_2 {

    @JvmField val a = Forest

    object Forest {
        fun a(message: String) = Timber.d(message)

        fun d(message: String) = Timber.e(message)

        fun e(t: Throwable?) = Timber.e(t)

        fun g(message: String) = Timber.i(message)

        fun j(message: String) = Timber.w(message)

        fun l(tag: String): Timber.Tree = Timber.tag(tag)
    }
}
