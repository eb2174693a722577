/*
 * Seeds a post by Anna with a comment by Bob and saves Anna and Joanne as friends, then drives the
 * detail screen: the comment's popup fills the comment box, typing @jo is answered by the
 * suggestion list, and the sent reply is read back from the server. settleUntil is used where the
 * test waits for a specific condition.
 */
package app.lifestyle.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.model.Contact
import app.model.ValueCode
import app.repository.UserService
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.lifestyle
import start.settle
import start.startSignedIn
import start.texts
import java.util.Date

/** A comment's menu puts its text in the comment box; a friend picked from the suggestions goes out as a mention. */
@RunWith(RobolectricTestRunner::class)
class ReplyWithMentionTest {

    private val server = ApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theReplyCarriesThePickedMention() {
        startSignedIn(server, MqttService::class.java).addPost(7, 2, "Anna", "Sunset at the beach")
        server.lifestyle.addUser(3, "Bob")
        server.lifestyle.comment(7, 3, "Who took it?")
        GlobalContext.get().get<UserService>().saveFriends(listOf(2 to "Anna", 4 to "Joanne").map { (id, name) ->
            Contact(id, 1, 0, 0, Date(), Date(), "+62$id", name, "", null, ValueCode.FirstValueCode)
        }).blockingAwait()

        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 7)).setup().get()
        settle()
        val list = detail.binding.recyclerPostDetail
        // Picks the row that shows the comment but not the post text, so the post row itself is
        // never chosen.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Who took it?" in texts(it) && "Sunset at the beach" !in texts(it) }
        row.findViewById<TextView>(R.id.textComment).performLongClick()
        settle()
        // The comment's options appear in a popup window, found through the application's shadow
        // as the latest one shown.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.textCopy).performClick()
        settle()
        val box = detail.binding.editComment
        assertEquals("Who took it?", box.text.toString())

        box.text!!.append(" @jo")
        val mentions = detail.binding.recyclerViewMentionList
        settleUntil { mentions.childCount > 0 }
        // The first suggestion is Joanne, the only friend whose name contains "jo".
        mentions.getChildAt(0).performClick()
        settle()
        detail.binding.imageSend.performClick()
        settleUntil { server.lifestyle.posts.getValue(7).comments.size > 1 }

        val sent = server.lifestyle.posts.getValue(7).comments.last()
        // The typed @jo is replaced by the token @{user_id,4} followed by a space, and the mention
        // id list holds only 4.
        assertEquals(listOf<Any>("Who took it? @{user_id,4} ", listOf(4)), listOf(sent.content, sent.mentionUserIds))
    }
}
