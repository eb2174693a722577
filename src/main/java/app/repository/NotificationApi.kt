package app.repository

interface NotificationApi {
    /**
     * properties is Map<Any, Any>, so keys and values are unchecked at compile time.
     */
    fun sendPushNotification(sessionId: Int, meetingTitle: String, properties: Map<Any, Any>): mv.o_2
    fun observePushNotificationList(job: String): rv.w_2<*>
}
