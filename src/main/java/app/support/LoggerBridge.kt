/*
 * Routes the Paho Android service's MQTT traces to g50.a_2.a.a, each as a single string.
 */
package app.support

import org.eclipse.paho.android.service.MqttTraceHandler

class LoggerBridge : MqttTraceHandler {
    /**
     * Debug and error traces log identically, as "tag - message".
     */
    override fun traceDebug(tag: String?, message: String?) {
        g50.a_2.a.a("$tag - $message")
    }

    override fun traceError(tag: String?, message: String?) {
        g50.a_2.a.a("$tag - $message")
    }

    override fun traceException(tag: String?, message: String?, error: Exception?) {
        // The exception is appended through its string form, so a null exception appears as the
        // text null.
        g50.a_2.a.a("$tag - $message - $error")
    }
}
