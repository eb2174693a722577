package app.chat2

import kotlin.jvm.internal.Lambda

class ResolveByKey(val id: Int, val sequencer: OfflineSyncManager) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // A missing id in the map passes null to resolveSequence.
        return sequencer.syncRepository.resolveSequence(id, (p1 as Map<Int, Long>)[id])
    }
}
