/*
 * Drives LifeStylePostDetailActivity under Robolectric against an ApiServer seeded at sign-in,
 * clicking through the options dialog and the confirmation dialog, then checking the server, the
 * activity and the latest toast. settle() follows every action before anything that depends on it
 * is read.
 */
package app.lifestyle.detail

import android.content.Intent
import android.widget.ListView
import app.feed.ui.LifestylePostViewHolder
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import start.settle
import start.startSignedIn

/** Deleting one's own post from its detail screen: options, the confirmation, the server's delete, the screen closes. */
@RunWith(RobolectricTestRunner::class)
class DeletePostTest {

    private val server = ApiServer()

    @Before
    fun signIn() {
        // Post 5 is written by user 1, the signed-in user's id in these screen tests.
        startSignedIn(server, MqttService::class.java).addPost(5, 1, "Me", "A post of mine")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun deletingOwnPostRemovesItOnTheServerAndClosesTheScreen() {
        val activity = Robolectric.buildActivity(
            LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 5)
        ).setup().get()
        settle()

        // A long press on the post's text offers the author's options: edit or delete.
        val row = activity.binding.recyclerPostDetail.findViewHolderForAdapterPosition(0) as LifestylePostViewHolder
        row.textArticle.performLongClick()
        settle()
        val options = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val list: ListView = options.listView
        // Item 1 is the delete option; the list itself is clicked when its child at position 1 has
        // not been laid out.
        list.performItemClick(list.getChildAt(1) ?: list, 1, 1)
        settle()
        val confirm = ShadowDialog.getLatestDialog()
        // The confirmation is found by the same positive-button id that AlertDialog2 uses.
        confirm.findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        settle()

        assertFalse(server.hasPost(5))
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.Toast_Deleted), ShadowToast.getTextOfLatestToast())
    }
}
