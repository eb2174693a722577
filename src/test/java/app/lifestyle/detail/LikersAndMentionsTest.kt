/*
 * Seeds four users, a post by Anna that tags Bob, Carl and Me, and likes from Bob and Carl, then
 * follows two links out of the post detail. Robolectric only records the activities a screen
 * starts, so each test takes the recorded intent from nextStartedActivity and builds the target
 * activity with it, settling before reading its content.
 */
package app.lifestyle.detail

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostViewLikesActivity
import id.co.velrotro.app.page.main.lifestyle.mention.MentionListActivity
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
import server.ApiServer
import server.lifestyle
import start.settle
import start.startSignedIn
import start.texts

/** From a post's detail: who liked it (the likes count) and who is tagged in it (the "and N others" of its author line). */
@RunWith(RobolectricTestRunner::class)
class LikersAndMentionsTest {

    private val server = ApiServer()

    @Before
    fun signIn() {
        startSignedIn(server, MqttService::class.java)
        listOf(1 to "Me", 2 to "Anna", 3 to "Bob", 4 to "Carl").forEach { (id, name) -> server.lifestyle.addUser(id, name) }
        // Tag order matters here: 3 comes first, then 4 and 1.
        server.lifestyle.addPost(7, 2, "Anna", "Picnic", mentionUserIds = listOf(3, 4, 1))
        server.lifestyle.like(7, 3)
        server.lifestyle.like(7, 4)
    }

    @After
    fun stop() = server.stop()

    private fun openPost() = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 7)).setup().get()
        .also { settle() }

    /**
     * One entry per visible row of the list, each holding that row's non-blank texts in view
     * order.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).filter(String::isNotBlank) }

    @Test
    fun theLikesCountListsWhoLiked() {
        val detail = openPost()
        // The likes count is in the first row of the detail list, the post itself.
        detail.binding.recyclerPostDetail.getChildAt(0).findViewById<TextView>(R.id.textViewLikes).performClick()
        settle()
        val opened = shadowOf(detail).nextStartedActivity
        val likes = Robolectric.buildActivity(LifeStylePostViewLikesActivity::class.java, opened).setup().get()
        settle()
        val list = likes.findViewById<RecyclerView>(R.id.recyclerViewLikes)
        // The first text of each row is the liker's name, in the order the likes were added.
        assertEquals(listOf("Bob", "Carl"), rows(list).map { it.first() })
    }

    @Test
    fun theOthersOfTheAuthorLineListTheTaggedUsers() {
        val detail = openPost()
        val author = detail.binding.recyclerPostDetail.getChildAt(0).findViewById<TextView>(R.id.textAuthorName)
        // The author line carries clickable spans, and the last one is the others link.
        val spans = (author.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        spans.last().onClick(author)
        settle()
        val opened = shadowOf(detail).nextStartedActivity
        // Confirms the tap started MentionListActivity before that activity is built from the same
        // intent.
        assertEquals(MentionListActivity::class.java.name, opened.component?.className)
        val mentions = Robolectric.buildActivity(MentionListActivity::class.java, opened).setup().get()
        settle()
        val shown = texts(mentions.window.decorView)
        // The first tagged user is named in the author line; the list holds the others.
        assertTrue(shown.toString(), shown.containsAll(listOf("Carl", "Me")) && "Bob" !in shown)
    }
}
