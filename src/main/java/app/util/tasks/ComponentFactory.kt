/*
 * Implements four callback interfaces in one class and chooses each method's behaviour by the kind
 * fixed at construction. The secondary constructor discards every argument except kind.
 */
package app.util.tasks

import app.sticker.Worker
import collections.EmptyList
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import components.ComponentContainer
import components.Mapper
import java.util.concurrent.ScheduledExecutorService
import lang.Result
import logging.LogStore
import org.webrtc.Loggable
import org.webrtc.Logging
import playback.Provider
import playback.Registry2
import app.chat.ui.EventDispatcher
import rxfunctions.Consumer3
import b4.ContactFilter

class ComponentFactory(val kind: Int) : Mapper, EventDispatcher.Callback, Consumer3, Loggable {
    constructor(
        workerFactory: Worker.WorkerFactory?,
        provider: Provider?,
        registry: Registry2?,
        kind: Int,
    ) : this(kind)

    /**
     * Kind 1 casts the input to Throwable and wraps ContactFilter.createFailure of it in a Result,
     * so any other input throws. Kind 2 gives EmptyList, and kinds outside 0 to 2 give -1.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        0 -> androidx.work.c_2.a_2.b_2()
        1 -> {
            val throwable = input as Throwable
            Result(ContactFilter.createFailure(throwable))
        }
        2 -> EmptyList
        else -> -1
    }

    /**
     * Kind 0 ignores the container and casts ExecutorsRegistrar.b.get() to
     * ScheduledExecutorService, while every other kind passes the container to
     * TransportRegistrar.a.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        0 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> TransportRegistrar.a(container)
    }

    /**
     * The argument must be a Worker, and only kind 0 calls onPrimaryEvent.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> (o as Worker).onPrimaryEvent()
            else -> (o as Worker).onSecondaryEvent()
        }
    }

    override fun onLogMessage(tag: String?, severity: Logging.Severity?, message: String?) {
        LogStore.Companion
    }
}
