/*
 * Saves friends through the app's UserService, opens a post's detail screen, types a partial
 * mention into the comment box, and reads the names the mention list's adapter then holds.
 */
package app.lifestyle.detail

import android.content.Intent
import app.model.Contact
import app.model.ValueCode
import app.repository.UserService
import id.co.velrotro.app.page.chat.view.MentionAdapter
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.eclipse.paho.android.service.MqttService
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import start.settle
import start.startSignedIn
import java.util.Date

/** The post detail screen's mention suggestions while a comment is typed. */
@RunWith(RobolectricTestRunner::class)
class MentionSuggestionTest {

    private val server = ApiServer()
    /**
     * A getter, so UserService is looked up in the global Koin context only after startSignedIn
     * has run, not when the test object is built.
     */
    private val users: UserService get() = GlobalContext.get().get()

    @Before
    fun signIn() {
        startSignedIn(server, MqttService::class.java).addPost(5, 1, "Me", "A post")
    }

    @After
    fun stop() = server.stop()

    private fun openPost(postId: Int) = Robolectric.buildActivity(
        LifeStylePostDetailActivity::class.java,
        Intent().putExtra("key_post_id", postId)
    ).setup().get()

    @Test
    fun typingAnAtAndPartOfANameSuggestsTheFriendsOfThatName() {
        users.saveFriends(listOf(2 to "Anna", 3 to "Bob", 4 to "Joanne").map { (id, name) ->
            Contact(id, 1, 0, 0, Date(), Date(), "+62$id", name, "", null, ValueCode.FirstValueCode)
        }).blockingAwait()
        val activity = openPost(5)
        activity.binding.editComment.setText("hi @an")
        // openPost does not settle, so this one settle covers both the screen's startup and the
        // typed text.
        settle()

        val adapter = activity.binding.recyclerViewMentionList.adapter as MentionAdapter
        // Matching ignores case and looks inside names: "an" matches Anna and Joanne but not Bob.
        assertEquals(listOf("Anna", "Joanne"), adapter.currentList.map { it.coloredName.toString() })
    }
}
