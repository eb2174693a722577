/*
 * Tests deleting and editing the user's own post from the Friends feed. Helper feed() seeds a
 * friend's post 7 and the user's own post 8, opens the main screen on feed tab 0 and waits until
 * the own post shows. It returns both the activity and the list, because deletion is checked in
 * the list while editing needs the intent the activity started. Helper row() finds a row by its
 * text. One test confirms the delete dialog; the other opens the menu's edit item, replays the
 * started intent into the edit screen, types new text and saves.
 */
package app.lifestyle2

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import server.lifestyle
import server.social
import start.releaseAppDatabase
import start.settle
import start.startSignedIn
import start.texts

/** The user's own post in the Friends feed: deleted after a long press, edited from its menu. */
@RunWith(RobolectricTestRunner::class)
class EditDeleteFromFeedTest {

    private val server = ApiServer()

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    /**
     * The Pair lets the delete test ignore the activity while the edit test reads its started
     * intents.
     */
    private fun feed(): Pair<MainActivity, RecyclerView> {
        startSignedIn(server)
        server.lifestyle.addPost(7, 2, "Anna", "A friend's post")
        server.lifestyle.addPost(8, 1, "Me", "My morning run")
        server.social.befriend(1, 2)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
        settle(30)
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        settleUntil { "My morning run" in texts(list) }
        return main to list
    }

    /**
     * Returns the first child row containing the text; the error lists all texts shown so a
     * missing row fails with what was there.
     */
    private fun row(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) } ?: error("ROWS " + texts(list))

    @Test
    fun aLongPressDeletesTheOwnPost() {
        val (_, list) = feed()
        // The long press goes to the row's article text view.
        row(list, "My morning run").findViewById<View>(R.id.textArticle).performLongClick()
        settle()
        // ShadowDialog returns the most recently shown dialog, here the delete confirmation; its
        // positive button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textPositiveButton).performClick()
        settleUntil { "My morning run" !in texts(list) }

        // hasPost checks the server side; the second check confirms the friend's post stays while
        // only the own post leaves the list.
        assertFalse(server.hasPost(8))
        assertEquals(listOf(true, false), listOf("A friend's post" in texts(list), "My morning run" in texts(list)))
    }

    @Test
    fun theMenusEditSavesTheNewText() {
        val (main, list) = feed()
        row(list, "My morning run").findViewById<View>(R.id.imageSetting).performClick()
        settle()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.textEditPost).performClick()
        settle()

        // The intent the main screen queued from the edit menu item is replayed to build the edit
        // screen.
        val edit = Robolectric.buildActivity(EditLifeStylePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        edit.findViewById<EditText>(R.id.editPostContent).setText("My evening run")
        settle(10)
        edit.findViewById<View>(R.id.textShare).performClick()
        // Waits for any change to the post's content, so the next line reports the actual new text
        // if it differs from the typed one.
        settleUntil { server.lifestyle.posts.getValue(8).content != "My morning run" }

        assertEquals("My evening run", server.lifestyle.posts.getValue(8).content)
    }
}
