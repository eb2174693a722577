/*
 * Shows a ConfirmCancelDialog in a bare FrameLayout and presses each of its buttons. Confirm must
 * report true and cancel false through the BooleanCallbackHolder. Either button must also take the
 * popup out of the root.
 */
package ly.img.android.lannovo.ui.widgets

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfirmCancelDialogTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a new root and dialog and records every answer in answers. It shows the dialog with
     * only a message and checks that the popup became the root's single child.
     */
    private fun shown(answers: MutableList<Boolean>): Pair<FrameLayout, ConfirmCancelDialog> {
        val root = FrameLayout(context)
        val dialog = ConfirmCancelDialog(context)
        dialog.callback = BooleanCallbackHolder { answers.add(it) }
        dialog.show(root, null, "Discard changes?", null, null)
        assertEquals(1, root.childCount)
        return root to dialog
    }

    @Test
    fun confirmAnswersTrueAndRemovesThePopup() {
        val answers = mutableListOf<Boolean>()
        val (root, dialog) = shown(answers)
        dialog.confirmClickListener.onClick(dialog)
        assertEquals(listOf(true), answers)
        assertEquals(0, root.childCount)
        // After confirming, the dialog no longer holds a parent view.
        assertNull(dialog.parentView)
    }

    @Test
    fun cancelAnswersFalse() {
        val answers = mutableListOf<Boolean>()
        val (root, dialog) = shown(answers)
        dialog.cancelClickListener.onClick(dialog)
        assertEquals(listOf(false), answers)
        // Cancelling removes the popup just as confirming does.
        assertEquals(0, root.childCount)
    }
}
