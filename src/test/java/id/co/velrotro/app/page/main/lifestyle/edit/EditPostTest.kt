/*
 * Seeds post 5 on the test server and opens its detail screen. The edit screen is reached through
 * a long press on the post text and the first entry of the dialog that appears. The edit field
 * must start with the stored text. After the text is replaced and shared, the server's copy of
 * post 5 must hold the new text and the edit screen must be finishing.
 */
package id.co.velrotro.app.page.main.lifestyle.edit

import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import app.feed.ui.LifestylePostViewHolder
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import server.lifestyle
import start.settle
import start.startSignedIn

/** Editing one's own post from its detail screen: the new text is saved on the server. */
@RunWith(RobolectricTestRunner::class)
class EditPostTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, set up in
     * signIn and stopped in stop.
     */
    private val server = ApiServer()

    @Before
    fun signIn() {
        startSignedIn(server, MqttService::class.java)
        server.lifestyle.addPost(5, 1, "Me", "Morning run #sport")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theEditedTextIsSaved() {
        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 5)).setup().get()
        settle()
        val row = detail.binding.recyclerPostDetail.findViewHolderForAdapterPosition(0) as LifestylePostViewHolder
        row.textArticle.performLongClick()
        settle()
        val list: ListView = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // If the dialog's list has no laid-out child, the list itself is passed as the clicked
        // view; position 0 picks the first entry either way.
        list.performItemClick(list.getChildAt(0) ?: list, 0, 0)
        settle()

        val opened = shadowOf(detail).nextStartedActivity
        val edit = Robolectric.buildActivity(EditLifeStylePostActivity::class.java, opened).setup().get()
        settle()
        val text = edit.findViewById<EditText>(R.id.editPostContent)
        assertEquals("Morning run #sport", text.text.toString())
        text.setText("Evening run #sport #city")
        settle(10)
        edit.findViewById<android.view.View>(R.id.textShare).performClick()
        settle()

        assertEquals("Evening run #sport #city", server.lifestyle.posts.getValue(5).content)
        assertTrue(edit.isFinishing)
    }
}
