package app.support

import v30.k_2

class LoggerBridge : k_2 {
    /**
     * a and b log identically, as "tag - message".
     */
    override fun a(tag: String, message: String) {
        g50.a_2.a.a("$tag - $message")
    }

    override fun b(tag: String, message: String) {
        g50.a_2.a.a("$tag - $message")
    }

    override fun c(tag: String, message: String, error: Exception) {
        g50.a_2.a.a("$tag - $message - $error")
    }
}
