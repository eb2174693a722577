package id.co.velrotro.app.service.call

import kotlinx.coroutines.flow.FlowCollector
import qu.e_2

/**
 * Handles each value from the service's event flow. A null value matches no branch and is logged
 * as "event: null".
 */
internal class LiveKitServiceEventCollector(
    private val service: LiveKitService
) : FlowCollector<e_2?> {
    override suspend fun emit(value: e_2?) {
        val event = value
        // This runs before logging. callEvents.value must be non-null here or the !! throws.
        if (event is e_2.r_2 && event.b is vu.a_2) {
            service.callEvents.value!!.onAudioTrackSubscribed()
        }

        service.log(
            when (event) {
                is e_2.l_2 -> "Reconnecting"
                is e_2.k_2 -> "Reconnected"
                is e_2.d_2 -> "Disconnected"
                // This event is not logged
                is e_2.b_2 -> return
                is e_2.f -> "ParticipantConnected: ${event.b.c()}"
                is e_2.g_2 -> "ParticipantDisconnected: ${event.b.c()}"
                is e_2.o_2 -> "TrackMuted: ${event.c.c()} kind:${event.b.d}"
                is e_2.u_2 -> "TrackUnmuted: ${event.c.c()} kind:${event.b.d}"
                is e_2.r_2 -> {
                    "TrackSubscribed: ${event.d.c()} kind:${event.b.e} muted:${event.c.a()}"
                }

                is e_2.w_2 -> "TrackUnsubscribed: ${event.c.c()} kind:${event.b.e}"
                is e_2.c_2 -> {
                    "DataReceived: ${String(event.b, Charsets.UTF_8)}"
                }

                is e_2.p_2 -> {
                    "TrackPublished: ${event.c.c()} kind:${event.b.d} muted:${event.b.a()}"
                }

                is e_2.v_2 -> "TrackUnpublished: ${event.c.c()} kind:${event.b.d}"
                is e_2.a_2 -> {
                    "ActiveSpeakersChanged: ${event.b.map { it.c() }}"
                }

                else -> "event: $event"
            }
        )

    }
}
