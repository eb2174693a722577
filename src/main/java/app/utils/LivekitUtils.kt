/*
 * Exposes LiveKit participant and publication properties as Kotlin Flows. Each helper uses
 * flatMapLatest, so when the upstream list, publication or track changes, the old inner flow is
 * cancelled and the new one is followed. A missing upstream value becomes a single constant
 * emission: false for the microphone and null for the rest.
 */
package app.utils

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// Emits true while the first audio publication is unmuted, false when there is none
fun Participant.listenMicrophoneEnabled(): Flow<Boolean> =
    this::audioTrackPublications.flow.flatMapLatest { tracks ->
        val publication = tracks.firstOrNull()?.first
        // Only the first audio publication counts; each entry is a pair whose first element is the
        // publication.
        if (publication != null) {
            // Inverts muted so the flow reports enabled, for example muted true emits false.
            publication::muted.flow.map { muted -> !muted }
        } else {
            flowOf(false)
        }
    }

// A missing publication or track yields null
fun Flow<TrackPublication?>.listenTrackOptions(): Flow<LocalVideoTrackOptions?> =
    flatMapLatest { publication ->
        if (publication == null) flowOf(null) else publication::track.flow
    }.flatMapLatest { track ->
        if (track == null) flowOf(null) else (track as LocalVideoTrack)::options.flow
    }

// A missing publication yields null
fun Flow<TrackPublication?>.listenVideoEnabled(): Flow<Boolean?> =
    flatMapLatest { publication ->
        if (publication == null) flowOf(null) else publication::muted.flow
    }.map { muted ->
        muted?.let { !it }
    }

// A missing publication yields null
fun Flow<TrackPublication?>.listenVideoTrack(): Flow<Track?> =
    flatMapLatest { publication ->
        if (publication == null) flowOf(null) else publication::track.flow
    }
