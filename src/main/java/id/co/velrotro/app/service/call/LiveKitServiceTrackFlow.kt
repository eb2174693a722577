package id.co.velrotro.app.service.call

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import qu.e_2

@OptIn(ExperimentalCoroutinesApi::class)
internal fun LiveKitService.trackFlow(): Flow<e_2?> {
    // flatMapLatest drops the old track's events when the track changes. A null track emits one
    // null.
    return callRoomTrack.flatMapLatest { track ->
        track?.l?.b ?: flowOf(null)
    }
}
