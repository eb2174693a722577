package app.chat2

import app.model.Message2
import id.co.velrotro.domain.model.exception.MessageNotFoundException
import kotlin.jvm.internal.Lambda

object RequireMessage : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        // Only the first message is kept; an empty list throws MessageNotFoundException.
        return (p1 as List<Message2>).firstOrNull() ?: throw MessageNotFoundException()
    }
}
