package app.callback

import android.widget.PopupWindow
import androidx.lifecycle.k
import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone
import app.action.show
import app.base.DismissListener
import app.call.CallUiState
import app.call.CallViewModel
import app.list.ListFragment
import app.media.MediaLoader
import app.points.earned.PointEarnedFragment
import app.selection.AlertDialog2
import app.lannovo.events.EditorStateHolder
import app.sticker.StickerModel
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.RecordingView
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import scan.ScanFragment
import scan.UnsupportedFormatDialogBuilder

/** Runs one of several small tasks, chosen by [opcode], on the captured [target]. */
class ActionRunnable(val opcode: Int, val target: Any?) :
    Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val insetsPadding = target as ActivityChangeUsernameBinding
                // Reapplies the current config value.
                insetsPadding.update(insetsPadding.config.value)
            }

            2 -> {
                target as app.callbacks.ActionCallback
                target.trigger()
            }

            14 -> {
                val listener = (target as MediaLoader)
                // finished is set before onFinished, so it already reads true inside the callback.
                listener.finished = true
                listener.onFinished()
            }

            20 -> {
                val ballView = target as CallViewModel
                ballView.pendingState.k(CallUiState.HIDE)
            }

            21 -> {
                val chip = target as ChatActivity
                val image = chip.binding
                com.google.android.gms.internal.measurement.c2_2.O(chip, image.messageInput)
            }

            22 -> {
                val issue = target as RecordingView
                issue.callback?.onRecordCancel()
            }

            23 -> {
                val textView = target as PopupWindow
                textView.dismiss()
            }

            24 -> {
                val alert = target as AddLifeStylePostActivity
                alert.binding.layoutVideoPreview.setVisibleOrGone(false)
                alert.binding.recyclerViewPhoto.show()
                // The selection is cleared before updateSubmitState, so the submit state reflects
                // having no video.
                alert.photoAdapter.setItems(emptyList())
                alert.selectedVideo = null
                alert.updateSubmitState()
            }

            25 -> {
                val positionInfo = target as ScanFragment
                val visible = positionInfo.requireContext()
                val cause = AlertDialog2(visible, UnsupportedFormatDialogBuilder(positionInfo))
                cause.setOnDismissListener(DismissListener(2, positionInfo))
                cause.show()
            }

            26 -> {
                val cell = target as PointEarnedFragment
                // isReady makes this one-shot: the list scrolls to the top once, then stays put
                // until the flag is set again.
                if (cell.isReady) {
                    val token =
                        cell.binding
                    (token.headerView as RecyclerView).scrollToPosition(0)
                    cell.isReady = false
                }
            }

            27 -> {
                val textRenderer = target as ListFragment
                textRenderer.refresh()
            }

            28 -> {
                val effect = target as EditorStateHolder
                effect.setChanged(true)
            }

            else -> {
                val story = target as StickerModel
                // compareAndSet claims the pending request, so each request is handled by one run.
                // Without a request, nothing happens.
                if (story.updateRequested.compareAndSet(true, false as Boolean)) {
                    val fileUtil = story.state
                    if (fileUtil.isReady()) {
                        val oval: Boolean
                        if (story.needsPreparation) {
                            if (story.initialized) {
                                story.initialized = true
                                for (path in story.entries) {
                                    path.value = path.provider.invoke()
                                }
                            }
                            oval = story.prepare()
                            // needsPreparation stays true while prepare() returns false, so
                            // preparation is retried on the next update.
                            story.needsPreparation = oval.xor(true)
                        } else {
                            oval = true
                        }
                        // On success the state is committed, reset and released. A new update is
                        // scheduled only if a refresh was requested meanwhile. A failed
                        // preparation always reschedules.
                        if (oval) {
                            story.commit()
                            fileUtil.reset()
                            fileUtil.release()
                            if (story.refreshRequested.compareAndSet(true, false as Boolean)) {
                                story.scheduleUpdate()
                            }
                        } else story.scheduleUpdate()
                    } else if (story.alwaysUpdate) story.scheduleUpdate()
                }
            }
        }
    }

}
