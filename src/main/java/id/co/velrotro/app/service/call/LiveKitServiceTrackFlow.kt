/*
 * Follows the room held in callRoomTrack and switches to each new room's events, dropping the old
 * stream.
 */
package id.co.velrotro.app.service.call

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import io.livekit.android.events.RoomEvent

@OptIn(ExperimentalCoroutinesApi::class)
internal fun LiveKitService.trackFlow(): Flow<RoomEvent?> {
    // With no room, it emits a single null.
    return callRoomTrack.flatMapLatest { track ->
        track?.events?.events ?: flowOf(null)
    }
}
