/*
 * Holds two callbacks in one class, selected by kind. As a Function, kind 0 moves a capture
 * session from SESSION_INITIALIZED to ON_CAPTURE_SESSION_STARTED, kind 1 updates and returns one
 * camera provider object, and any other kind computes which actions apply to selected messages. As
 * an Observer, kinds 0 to 15 pass the value to a function payload, and any other kind opens a chat
 * from a share activity.
 */
package app.restore

import app.callbacks.n0_2
import app.callbacks.s_2
import android.content.Context
import androidx.arch.core.util.Function
import androidx.camera.core.impl.r1_2
import androidx.lifecycle.Observer
import app.callbacks2.ChatViewModel2
import app.chat.message.Sticker
import app.model.ChannelDetail
import app.model.CreateChannelRequest2
import app.model.Message2
import c0.r_2
import chat.message.MessageStatus
import chat.message.MessageType
import chat.ui.model.MessageActions
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import app.callback.b2_2
import app.callback.s0_2

/** Shared callback whose behaviour is chosen by [kind]; [payload] holds the state captured for that kind. */
class ActionRouter(
    val kind: Int,
    val payload: Any,
) : Function<Any?, Any?>, Observer<Any?> {
    override fun apply(t: Any?): Any? {
        return when (kind) {
            // Expects payload to be a b2_2 and ignores the Void value. r_2.h receives the state
            // message and the SESSION_INITIALIZED check before any field changes.
            0 -> {
                val captureSession = payload as b2_2
                val surfaces = t as Void?
                val captureSessionSurface = captureSession.d
                r_2.h(
                    "Invalid state state:" + captureSession.i,
                    captureSession.i == b2_2.c_2.SESSION_INITIALIZED,
                )
                val deferredCloseables = ArrayList<r1_2>()
                // Each surface from h.b() is added to deferredCloseables. A surface that is not an
                // r1_2 throws ClassCastException at the cast, after r_2.h has received the failed
                // check.
                for (surface in captureSession.h.b()) {
                    r_2.h("Surface must be SessionProcessorSurface", surface is r1_2)
                    deferredCloseables.add(surface as r1_2)
                }
                captureSession.g = s0_2(captureSessionSurface, deferredCloseables)
                n0_2.b("ProcessingCaptureSession")
                captureSession.a.i()
                // The state is set to ON_CAPTURE_SESSION_STARTED before f_3 and j are handled, so
                // those calls see the started state. j is cleared afterwards, so it is passed to e
                // only once.
                captureSession.i = b2_2.c_2.ON_CAPTURE_SESSION_STARTED
                val pendingRequest = captureSession.f_3
                if (pendingRequest != null) {
                    captureSession.g(pendingRequest)
                }
                if (captureSession.j != null) {
                    captureSession.e(captureSession.j)
                    captureSession.j = null
                }
                null
            }
            // Every call returns the same object, androidx.camera.lifecycle.d_2.f_3, after setting
            // its e to the given value and calling d0.f.a with the context.
            1 -> {
                val context = payload as Context
                val cameraX = t as s_2
                val cameraProvider = androidx.camera.lifecycle.d_2.f_3
                cameraProvider.e = cameraX
                d0.f.a(context)
                cameraProvider
            }
            else -> {
                val viewModel = payload as ChatViewModel2
                @Suppress("UNCHECKED_CAST")
                val messages = t as List<Message2>
                val chatUseCase = viewModel.chatUseCase
                // Example: an empty list makes hasMessages, singleMessage, canForward, isMyMessage
                // and isDocument all false. A single sent message from the current user that has a
                // remoteId gives isMyMessage true, and singleMessage is true only if its type is
                // copyable. isDocument looks only at the first message, so a list of File then
                // Text gives true. Eleven messages never allow forwarding.
                MessageActions(
                    hasMessages = messages.isNotEmpty(),
                    allSameType = chatUseCase.isSameType(messages),
                    singleMessage = messages.size == 1 &&
                        messages.first().type.isCopyable,
                    // Forwarding needs 1..10 sent, forwardable, undeleted messages and no restricted stickers.
                    canForward = messages.size in 1..10 && messages.all {
                        // Only Sticker messages are checked against the sticker repository, with
                        // their metadata cast to Sticker. all() stops at the first message that
                        // fails.
                        val isRestrictedSticker = it.type == MessageType.Sticker &&
                            chatUseCase.stickerRepository.isPackRestricted(
                                (it.metadata as Sticker).packId()
                            )
                        it.status == MessageStatus.Type.SENT &&
                            it.type.isForwardable &&
                            !it.isDeleted() &&
                            !isRestrictedSticker
                    },
                    isMyMessage = messages.size == 1 &&
                        messages.first().senderId ==
                        chatUseCase.userRepository
                            .currentUser()
                            .id &&
                        messages.first().remoteId !=
                        null,
                    isDocument = messages.firstOrNull()?.type ==
                        MessageType.File
                )
            }
        }
    }

    /**
     * The same kind value drives both methods. For example, an instance built with kind 0 forwards
     * to a function here but runs the capture-session step in apply.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            1 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            2 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            3 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            4 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            5 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            6 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            7 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            8 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            9 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            10 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            11 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            12 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            13 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            14 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            15 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            else -> {
                // Reached for kind 16 and above, or a negative kind. The channel request is built
                // positionally from channelId, displayName(), avatarUrl, userId and the channel
                // type's code(), and the share activity is then finished.
                val activity = payload as ReceiveSharedActivity
                val contactDetail = t as ChannelDetail
                ChatActivity.Navigator.startChat(
                    activity,
                    CreateChannelRequest2(
                        contactDetail.channelId,
                        contactDetail.displayName(),
                        contactDetail.avatarUrl,
                        contactDetail.userId,
                        contactDetail.channelType.code()
                    )
                )
                activity.finish()
            }
        }
    }
}
