package app.callback

import android.content.Context
import android.util.Pair
import android.view.View
import androidx.camera.core.CameraControl
import capture.CaptureResult
import data.ChannelMemberRepository
import execution.TaskExecutor
import execution.TaskQueue
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import ly.img.android.lannovo.ui.panels.AbstractToolPanel
import media.MediaSessionHolder
import runner.TaskRunnable
import zoom.ZoomStates

/**
 * Each kind casts first, second and third to its own types; kind 1 has no branch and falls through
 * to else.
 */
class TripleArgRunnable(val kind: Int, val first: Any?, val second: Any?, val third: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controlInterface = first as MessageDao
                val completer = second as FutureAdapter.Completer<Any?>
                val cameraState = third as CaptureResult
                if (!controlInterface.active) {
                    // The ratio reset and the snapshot share one lock, so the snapshot always
                    // shows the 1.0 ratio.
                    val snapshot = synchronized(controlInterface.zoomState) {
                        controlInterface.zoomState.setRatio(1.0f)
                        ZoomStates.snapshot(controlInterface.zoomState)
                    }
                    controlInterface.update(snapshot)
                    // When the camera is inactive, the reset state is still published before the
                    // completer fails.
                    completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
                    return
                }
                // The new state is published before the ratio is applied and the camera refreshed.
                controlInterface.update(cameraState)
                controlInterface.controller.applyRatio(cameraState.ratio(), completer)
                controlInterface.camera.refresh()

            }

            2 -> {
                val repository = first as ChannelMemberRepository
                val sql = second as String
                val inputArguments = third as List<*>
                throw NullPointerException()
            }
            3 -> {
                val player = first as com.google.android.exoplayer2.t_2.a_2
                val pair = second as Pair<*, *>
                val format = third as MediaSessionHolder
                player.`this$0`.h.T(pair.first as Int, pair.second as com.google.android.exoplayer2.source.i_2.b_2, format)
            }
            4 -> {
                val player = first as com.google.android.exoplayer2.t_2.a_2
                val pair = second as Pair<*, *>
                val exception = third as Exception
                player.`this$0`.h.I(pair.first as Int, pair.second as com.google.android.exoplayer2.source.i_2.b_2, exception)
            }

            5 -> {
                val dispatcher = first as com.google.android.exoplayer2.source.j_2.a_2
                val listener = second as com.google.android.exoplayer2.source.j_2
                val session = third as MediaSessionHolder
                listener.T(dispatcher.a, dispatcher.b, session)
            }
            6 -> {
                val executor = first as TaskExecutor
                val task = second as Runnable
                val callbackHolder = third as TaskQueue.ResultCallbackHolder
                val taskRunnable = TaskRunnable(task, callbackHolder, 23)
                // The task runs on executor.delegate, wrapped so its outcome reaches
                // callbackHolder.
                executor.delegate.execute(taskRunnable)
            }
            else -> {
                AbstractToolPanel.f(first as AbstractToolPanel, second as View, third as Context)
            }
        }
    }
}
