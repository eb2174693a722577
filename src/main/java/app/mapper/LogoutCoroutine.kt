package app.mapper

class LogoutCoroutine(private val owner: ChatSessionFactory) {
    /**
     * The scope argument is unused; this only disconnects the MQTT client.
     */
    suspend operator fun invoke(scope: qz.c0_2) {
        owner.mqttClient.disconnect()
    }
}
