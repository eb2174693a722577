/*
 * Drives the hold-to-record gesture from raw touch events on the record button. A press asks the
 * view model to check whether the room is blocked and passes RecordAudioAction to run. Later
 * events act only while audio permission is granted. While the recording view is neither cancelled
 * nor locked, a release calls onRecordStart. A vertical drag of 50 dp calls onRecordSend, and a
 * sideways drag of 80 dp calls lockRecording. Shorter drags only move the views.
 */
package app.chat.ui

import android.view.MotionEvent
import app.action.getThemeColor
import app.model.ChannelDetail
import app.model.Distinct
import app.model.isOn
import asset.PermissionGroups
import com.google.android.material.imageview.ShapeableImageView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda
import kotlin.math.pow
import kotlin.math.sqrt
import app.util.DimensionUtils

class RecordTouchHandler(private val activity: ChatActivity) : Lambda<Unit>(1), Function1<MotionEvent, Unit> {
    override fun invoke(event: MotionEvent) {
        val viewModel = activity.mainViewModel
        // isFirstLoad is cleared on every touch event, whatever its action.
        viewModel.isFirstLoad = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // RecordAudioAction keeps this event and later reads its raw coordinates as the
                // drag origin.
                viewModel.checkBlocked(activity.getChatRoomInfo().roomId, RecordAudioAction(activity, event))
                return
            }
            MotionEvent.ACTION_UP -> {
                // Without permission, the press only asked for it, so up, move and cancel events
                // are ignored.
                if (!DimensionUtils.hasPermissions(activity, *PermissionGroups.AUDIO_RECORDING)) {
                    return
                }
                val recordingView = activity.binding.recordingView
                // A release after a send or a lock leaves the views as they are.
                if (!recordingView.cancelled && !recordingView.locked) {
                    recordingView.apply {
                        // Sliding offsets are cleared before the listener is told; with no
                        // listener, clearing them is all a release does.
                        binding.icon.translationX = 0f
                        binding.title.translationX = 0f
                        binding.badge.translationX = 0f
                    }
                    val listener = recordingView.listener
                    if (listener != null) {
                        listener.onRecordStart()
                        return
                    }
                    return
                }
                return
            }
            MotionEvent.ACTION_MOVE -> {
                if (!DimensionUtils.hasPermissions(activity, *PermissionGroups.AUDIO_RECORDING)) {
                    return
                }
                // Moves are ignored until the current room is loaded, and also while a Distinct
                // room's block state is on.
                val contactInfo = viewModel.currentChatRoomLive.value as ChannelDetail?
                if (contactInfo != null) {
                    val detail = contactInfo.channelDetailType
                    val blockState = if (detail is Distinct) detail.blockState else null
                    if ((blockState != null && isOn(blockState))) {
                        return
                    }
                    val recordingView = activity.binding.recordingView
                    // Once a gesture has sent or locked, further moves do nothing until the next
                    // press resets both flags.
                    if (!recordingView.cancelled && !recordingView.locked) {
                        val dx = event.rawX - recordingView.startX
                        val dy = event.rawY - recordingView.startY
                        // Straight-line distance from the press point; for example, a drag of (6,
                        // 8) px gives 10 px.
                        val distance = sqrt(dx.pow(2.0.toFloat()) + dy.pow(2.0.toFloat()))
                        val ctx = recordingView.context
                        // Within 10 dp of the press, no direction is chosen yet, and the cancel
                        // text and lock icon animations restart.
                        if (distance <= DimensionUtils.dpToPx(ctx, 10)) {
                            recordingView.startCancelTextAnimation()
                            recordingView.startLockIconAnimation()
                            return
                        }
                        val startX = recordingView.startX
                        val startY = recordingView.startY
                        val endX = event.rawX
                        val endY = event.rawY
                        // Slope of the drag decides between the vertical and the horizontal gesture
                        val slope = if (endX == startX) Float.MAX_VALUE else (endY - startY) / (endX - startX)
                        // Screen y grows downward. A drag of (-20, -30) gives slope 1.5 and (20, -30)
                        // gives -1.5, and both count as vertical because the magnitude is compared.
                        if (Math.abs(slope) >= 1.0f) {
                            // Only the vertical distance counts here, so dragging up or down by
                            // the same amount gives the same result.
                            val diffY = Math.abs(recordingView.startY - event.rawY)
                            val ctx1 = recordingView.context
                            // At 50 dp or more the recording is sent and cancelled is set, so
                            // later moves and the release are ignored.
                            if (diffY >= DimensionUtils.dpToPx(ctx1, 50)) {
                                recordingView.listener?.onRecordSend()
                                recordingView.cancelled = true
                                recordingView.binding.title.setTextColor(getThemeColor(recordingView.context, R.attr.grapefruit))
                                recordingView.binding.title.setCompoundDrawables(null, null, null, null)
                                (recordingView.binding.image as ShapeableImageView).setImageResource(R.drawable.ic_lock)
                                recordingView.binding.icon.setImageResource(R.drawable.ic_chat_send)
                                (recordingView.binding.image as ShapeableImageView).setTranslationY(0.0f)
                                recordingView.translateViews(0.0f)
                                (recordingView.binding.image as ShapeableImageView).clearAnimation()
                                recordingView.binding.title.clearAnimation()
                                recordingView.performHapticFeedback(4, 2)
                                return
                            } else {
                                (recordingView.binding.image as ShapeableImageView).setTranslationY(event.rawY - recordingView.startY)
                                recordingView.translateViews(0.0f)
                                recordingView.startCancelTextAnimation()
                                (recordingView.binding.image as ShapeableImageView).clearAnimation()
                                return
                            }
                        }
                        // Horizontal case, where the slope's magnitude is below 1: a drag of (-90,
                        // 20) gives a slope of about -0.22.
                        val diffX = Math.abs(recordingView.startX - event.rawX)
                        val ctx2 = recordingView.context
                        // Reaching 80 dp sideways calls lockRecording in either direction.
                        if (diffX >= DimensionUtils.dpToPx(ctx2, 80)) {
                            recordingView.lockRecording()
                            return
                        } else {
                            // min with 0 lets the views follow only leftward drags: a drag of +30
                            // px translates them by 0, and a drag of -30 px by -30.
                            recordingView.translateViews(Math.min(event.rawX - recordingView.startX, 0.0f))
                            (recordingView.binding.image as ShapeableImageView).setTranslationY(0.0f)
                            recordingView.binding.title.clearAnimation()
                            recordingView.startLockIconAnimation()
                            return
                        }
                    }
                    return
                }
                return
            }
            MotionEvent.ACTION_CANCEL -> {
                if (!DimensionUtils.hasPermissions(activity, *PermissionGroups.AUDIO_RECORDING)) {
                    return
                }
                val recordingView = activity.binding.recordingView
                // A cancelled gesture calls lockRecording whatever the view's flags are.
                recordingView.lockRecording()
                return
            }
        }
    }
}
