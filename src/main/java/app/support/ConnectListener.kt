/*
 * Reports an MQTT action's result to an optional callback after passing a status text to
 * g50.a_2.a. The callback gets null on success and the failure's exception otherwise, which may
 * itself be null.
 */
package app.support

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class ConnectListener(private val callback: ((Throwable?) -> Unit)?) : IMqttActionListener {
    override fun onSuccess(connection: IMqttToken?) {
        g50.a_2.a.a("connect onSuccess")
        callback?.invoke(null)
    }

    override fun onFailure(connection: IMqttToken?, exception: Throwable?) {
        g50.a_2.a.d("connect onFailure : $exception")
        callback?.invoke(exception)
    }
}
