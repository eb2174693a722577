package support

/** The state of the MQTT connection, as MqttClient posts it. */
sealed class MqttState

/** No connection has been made yet. */
object MqttIdle : MqttState()

object MqttConnected : MqttState()

object MqttConnectionLost : MqttState()
