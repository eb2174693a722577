/*
 * Starts a voice recording when the record button is pressed, or asks for audio permission if it
 * is missing. A session cancels any earlier recording and picks a fresh temp file path. It then
 * drives a 500 ms tick subject whose events go to three view model actions sharing one DataEvent
 * holder. Finally it logs an analytics event and resets the recording view to the point where the
 * press began.
 */
package app.chat.ui

import android.view.MotionEvent
import app.analytics2.ChatInfoTracker
import app.callbacks2.ChatTimerTickAction
import app.callbacks2.ReportErrorAction
import app.callbacks2.StartObservingAction
import app.action.addToViewModelComposite
import asset.PermissionGroups
import app.koin2.ScopedKoinOwner
import app.event.DataEvent
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.items.PermissionRequester
import io.reactivex.Observable
import schedulers.SchedulerProvider
import app.provider.FilePathProvider
import subjects.TickSubject
import subscribers.subscribeBy
import app.util.DimensionUtils
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class RecordAudioAction(
    private val activity: ChatActivity,
    private val event: MotionEvent,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (DimensionUtils.hasPermissions(activity, *PermissionGroups.AUDIO_RECORDING)) {
            val viewModel = activity.mainViewModel
            // ref starts empty and is the single holder shared by all three subscriber actions
            // below.
            val ref = Ref.ObjectRef<DataEvent>()
            viewModel.cancelRecording()
            // FilePathProvider comes from the view model's own Koin scope when it has one, and
            // from the root scope otherwise.
            val koin = if (viewModel is ScopedKoinOwner) viewModel.scope else viewModel.getKoin().scopeRegistry.rootScope
            val provider = koin.get(FilePathProvider::class, null, null) as FilePathProvider
            // Each press records to a new name of the form basePath/temp/<uuid>.aac, so two
            // presses do not reuse a file.
            val path = provider.basePath + "/temp" + '/' + UUID.randomUUID() + ".aac"
            // flag starts true and is handed only to the tick action; this method does not read it
            // again.
            val flag = AtomicBoolean(true)
            val subject = TickSubject<Long>()
            // Recording timer ticks every 500 ms
            Observable.interval(500L, TimeUnit.MILLISECONDS).subscribeOn(SchedulerProvider.background).subscribe(subject)
            // Storing the subject on the view model lets other code reach the running timer.
            viewModel.recordingSubject = subject
            addToViewModelComposite(
                subject.subscribeBy(
                    ReportErrorAction(viewModel, ref),
                    StartObservingAction(viewModel, ref),
                    ChatTimerTickAction(flag, viewModel, ref, path),
                ),
                viewModel,
            )
            val tracker = activity.screenTracker
            val roomId = activity.getChatRoomInfo().roomId
            val channel = tracker.loadChannel(roomId)
            val props = LinkedHashMap<String, Any>()
            // chat_room_type is sent only when the channel is known and its detail type maps to a
            // value.
            val chatRoomType = channel?.channelDetailType?.let { ChatInfoTracker.chatRoomTypeOf(it) }
            if (chatRoomType != null) {
                props.put("chat_room_type", chatRoomType)
            }
            val contact = channel?.directContact
            // The two contact flags are sent only for channels that have a direct contact.
            if (contact != null) {
                val flag2 = contact.isRegularUser()
                props.put("is_official_account", flag2)
                val flag3 = contact.isApproved()
                props.put("is_friend", flag3)
            }
            val eventTracker = tracker.eventTracker
            eventTracker.logEvent("Chat_Room_pressRecordAudioButton", props)
            val binding = activity.binding
            // These fields are reset before any move event reads them: both flags become false,
            // and the press's raw screen position becomes the origin that drag distances are
            // measured from.
            binding.recordingView.cancelled = false
            binding.recordingView.locked = false
            binding.recordingView.startX = event.rawX
            binding.recordingView.startY = event.rawY
        } else {
            // 6003 is the request code that the activity's permission result will carry.
            PermissionRequester.requestPermissions(activity, PermissionGroups.AUDIO_RECORDING, 6003)
        }
    }
}
