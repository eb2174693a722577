/*
 * Packs seven unrelated UI actions into one Runnable. The opcode given at construction picks a
 * branch of run(), and target is cast to the type that branch needs, so a mismatched pair fails
 * with a cast exception when run. Opcodes other than 20 to 26 do nothing.
 */
package app.callback

import android.widget.PopupWindow
import androidx.lifecycle.k
import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone
import app.action.show
import app.base.DismissListener
import app.call.CallUiState
import app.call.CallViewModel
import app.points.earned.PointEarnedFragment
import app.selection.AlertDialog2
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
                // The safe call makes this a no-op when the recording view has no callback set.
                issue.callback?.onRecordCancel()
            }

            23 -> {
                val textView = target as PopupWindow
                textView.dismiss()
            }

            24 -> {
                val alert = target as AddLifeStylePostActivity
                // The preview is hidden, the photo list emptied and selectedVideo cleared before
                // updateSubmitState, so the submit state is worked out from the cleared selection.
                alert.binding.layoutVideoPreview.setVisibleOrGone(false)
                alert.binding.recyclerViewPhoto.show()
                alert.photoAdapter.setItems(emptyList())
                alert.selectedVideo = null
                alert.updateSubmitState()
            }

            25 -> {
                val positionInfo = target as ScanFragment
                val visible = positionInfo.requireContext()
                val cause = AlertDialog2(visible, UnsupportedFormatDialogBuilder(positionInfo))
                // The dismiss listener is attached before show(), so a dismissal at any point
                // after showing reaches DismissListener with code 2 and the fragment.
                cause.setOnDismissListener(DismissListener(2, positionInfo))
                cause.show()
            }

            26 -> {
                val cell = target as PointEarnedFragment
                // Clearing isReady after the scroll means only the first run after it becomes true
                // jumps the header list to item 0; later runs do nothing until it is set again.
                if (cell.isReady) {
                    val token =
                        cell.binding
                    (token.headerView as RecyclerView).scrollToPosition(0)
                    cell.isReady = false
                }
            }
        }
    }

}
