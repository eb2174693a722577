package de

import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asPublisher as flowAsPublisher
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's own members of the shrinker's merged `AppUtils` (its first-commit form, with the
 * library parts merged in, is src/main/shrunk/de/AppUtils.kt): the notification vibration pattern
 * and the flow-to-Flowable bridge of the file use cases.
 */
class AppUtils {

    companion object {
        @kotlin.jvm.JvmField
        val vibrationPattern: LongArray = longArrayOf(0L, 300L, 150L, 200L, 100L, 80L)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun Flow<Any?>.asPublisher(): dv.h_2<*> {
            val publisher = (this as Flow<Any>).flowAsPublisher(Dispatchers.Unconfined + EmptyCoroutineContext)
            return if ((publisher as Any) is dv.h_2<*>) publisher as dv.h_2<*> else Flowable.fromPublisher(publisher)
        }
    }
}
