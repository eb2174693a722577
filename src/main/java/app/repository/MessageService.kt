package app.repository

import app.tracking.NotificationEvent

interface MessageService {
    /**
     * Returns nothing, so the caller gets no result to check.
     */
    fun subscribeToTopic(topic: String)

    fun sendEvent(eventName: String, event: NotificationEvent): mv.m_2
}
