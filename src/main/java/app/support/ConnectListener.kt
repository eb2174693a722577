package app.support

import w30.a_2
import w30.e_2

/**
 * The callback gets null on success and the exception on failure. A null callback means only
 * logging happens.
 */
class ConnectListener(private val callback: ((Throwable?) -> Unit)?) : a_2 {
    override fun a(connection: e_2?) {
        g50.a_2.a.a("connect onSuccess")
        callback?.invoke(null)
    }

    override fun b(connection: e_2?, exception: Exception) {
        g50.a_2.a.d("connect onFailure : $exception")
        callback?.invoke(exception)
    }
}
