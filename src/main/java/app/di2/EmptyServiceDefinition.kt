/*
 * Constructs an AudioPlayerManager with no dependencies; both invoke parameters go unused.
 */
package app.di2

import recorder.AudioPlayerManager

internal object EmptyServiceDefinition : Function2<c50.f, z40.a_2, AudioPlayerManager> {
    override fun invoke(p1: c50.f, p2: z40.a_2): AudioPlayerManager {
        return AudioPlayerManager()
    }
}
