/*
 * Returns an instance picked by id from a source object: 0 yields a CallModule's provider after
 * passing it to FragmentShowHelper.checkProvided, 1 an instance from an RtcComponent's parent, and
 * any other id initializes WebRTC with a context before returning the shared runtime.
 */
package app.call2

import android.content.Context
import di.InstanceFactory
import inject.ValueProvider
import org.webrtc.Logging
import org.webrtc.PeerConnectionFactory
import rtc.RtcComponent
import rtc.RtcRuntime
import rtclog.RtcLogger
import ui.FragmentShowHelper

/**
 * Provides one of several instances, selected by [id].
 */
class SingletonFactory(private val id: Int, private val source: Any) : InstanceFactory {

    override fun get(): Any {
        // Each branch casts source, so pairing an id with the wrong source type throws
        // ClassCastException.
        return when (id) {
            0 -> {
                val provider = (source as CallModule).provider
                FragmentShowHelper.checkProvided(provider)
                provider
            }
            1 -> (source as RtcComponent).parent.instance
            else -> {
                val context = (source as ValueProvider).get() as Context
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(context)
                        .setInjectableLogger(RtcLogger(5), Logging.Severity.LS_VERBOSE)
                        .createInitializationOptions()
                )
                // If no runtime exists after initialization, this throws instead of returning
                // null.
                RtcRuntime.instance
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
