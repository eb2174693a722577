/*
 * Runs one of several small jobs chosen by kind on an untyped target, casting target to the type
 * that kind expects. A mismatched target throws ClassCastException. Results come back as Any?, so
 * each caller must know what its kind returns.
 */
package app.task

import app.chat2.ChatInteractor
import app.chat2.HealthCardLoader
import app.chat2.PushTaskUseCase
import app.data.DateItem
import app.restore.RestoreViewModel
import dv.w_2
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenMultipartPresignedUrlResponse
import kotlin.jvm.internal.Ref
import webrtc.EncoderWrapper
import java.util.concurrent.Callable

class CallableTask(val kind: Int, val target: Any) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val controller = target as HeartbeatController
                // Locks the controller so that its stores run one at a time; each entry pairs the
                // current wall-clock time with the info from infoProvider.
                synchronized(controller) {
                    controller.storageProvider.get().storeEntry(System.currentTimeMillis(), controller.infoProvider.get().getInfo())
                    null
                }
            }

            1 -> {
                val callback = target as AppLifecycleCallback
                callback.userRepository.value.syncCalendar()
            }

            2 -> {
                val vm = target as RestoreViewModel
                vm.chatUseCase.fetchLatest()
            }

            3 -> {
                val response = target as ApiGenMultipartPresignedUrlResponse
                response.key
            }

            4 -> {
                val loader = target as HealthCardLoader
                val allItems = ArrayList<Any?>()
                var cursor: Long? = null
                // Pages onward from the largest id of each page; an empty page ends paging with the items collected so far
                while (true) {
                    // Each page result is a Pair of a done flag and that page's DateItems.
                    val pageResult = loader.pageSource.loadPage(cursor).d() as Pair<*, *>
                    val done = pageResult.first as Boolean
                    val page = pageResult.second as List<DateItem>
                    allItems.addAll(page)
                    if (done) {
                        return w_2.g(allItems)
                    }
                    // For example, a page with ids 3, 9 and 7 makes 9 the next cursor.
                    val maxId = page.maxOfOrNull { it.id!! } ?: return w_2.g(allItems)
                    cursor = maxId
                }
            }

            5 -> {
                val queue = target as Ref.ObjectRef<*>
                // True once the list holds ten or more elements; nine elements give false.
                val enabled = (queue.element as List<*>).size >= 10
                enabled
            }

            6 -> {
                val useCase = target as PushTaskUseCase
                val synced = useCase.userRepository.syncAll()
                synced
            }

            7 -> {
                val interactor = target as ChatInteractor
                interactor.userRepository.refresh(false)
            }

            else -> {
                val holder = target as EncoderWrapper.EncoderHolder
                holder.encoder.getEncoderInfo()
            }
        }
    }
}
