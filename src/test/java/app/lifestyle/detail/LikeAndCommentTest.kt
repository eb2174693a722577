/*
 * Seeds the ApiServer with a post by user 2 and one comment by user 3, opens
 * LifeStylePostDetailActivity on it, and drives the like icon and the comment box. Results are
 * read from the server's post record and from the texts of the detail list, with settle() after
 * each action.
 */
package app.lifestyle.detail

import android.content.Intent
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
import server.ApiServer
import server.lifestyle
import start.settle
import start.startSignedIn
import start.texts

/** A friend's post opened from the feed: a like and a comment reach the server and show on the screen. */
@RunWith(RobolectricTestRunner::class)
class LikeAndCommentTest {

    private val server = ApiServer()

    @Before
    fun signIn() {
        startSignedIn(server, MqttService::class.java)
        server.lifestyle.addPost(7, 2, "Anna", "Sunset at the beach")
        server.lifestyle.comment(7, 3, "Lovely")
        // Bob is added after his comment, and the screen still shows his name next to it.
        server.lifestyle.addUser(3, "Bob")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun likingAndCommentingAFriendsPost() {
        val activity = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 7)).setup().get()
        settle()
        // The texts are passed as the failure message, so a miss shows what the list held.
        assertTrue(texts(activity.binding.recyclerPostDetail).toString(), texts(activity.binding.recyclerPostDetail).containsAll(listOf("Bob", "Lovely")))

        val row = activity.binding.recyclerPostDetail.findViewHolderForAdapterPosition(0) as LifestylePostViewHolder
        row.itemView.findViewById<android.view.View>(R.id.imageLike).performClick()
        settle()
        activity.binding.editComment.setText("Where is this?")
        activity.binding.imageSend.performClick()
        settle()

        val post = server.lifestyle.posts.getValue(7)
        assertEquals(listOf(1), post.likes.map { it.userId })
        // The new comment is appended after the existing one, and both the like and the comment
        // carry user id 1.
        assertEquals(listOf("Lovely", "Where is this?"), post.comments.map { it.content })
        assertEquals(1, post.comments.last().userId)
        assertTrue(texts(activity.binding.recyclerPostDetail).contains("Where is this?"))
    }
}
