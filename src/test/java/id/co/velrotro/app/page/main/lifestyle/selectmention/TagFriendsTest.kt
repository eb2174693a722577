/*
 * Checks that friends picked for a mention end up in the published post's mention list. The post
 * editor's mention row starts SelectMentionActivity for result, and the test builds that screen
 * from the recorded intent. It filters and picks two rows, relays the picker's result to the
 * editor, and runs AddLifestylePostService on the share's recorded start, as the other post tests
 * do.
 */
package id.co.velrotro.app.page.main.lifestyle.selectmention

import android.app.Activity
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.lifestyle
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

/** A new post's mention row opens the friend picker; two friends picked are tagged in the published post. */
@RunWith(RobolectricTestRunner::class)
class TagFriendsTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun twoFriendsPickedAreTaggedInThePost() {
        signInWith(server, "Sari", "Budi", "Citra")
        val app = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java, AddLifeStylePostActivity.newInstance(app)).setup().get()
        settle()
        add.binding.editPostContent.setText("Lunch with friends")
        add.binding.viewMentionAction.performClick()
        settle()
        val asked = shadowOf(add).nextStartedActivityForResult
        val pick = Robolectric.buildActivity(SelectMentionActivity::class.java, asked.intent).setup().get()
        settle(30)
        // Nothing picked yet: the next button returns nothing.
        pick.binding.buttonNewGroupNext.performClick()
        settle()
        // Still open: with nothing picked, next does not finish the picker.
        assertEquals(false, pick.isFinishing)
        pick.binding.editSearch.setText("a")
        settle(30)
        val list = pick.binding.recyclerView
        // Searching "a" must leave exactly the two names that contain an a; of the three names,
        // those found in the list are sorted before comparing, so row order does not matter.
        assertEquals(listOf("Citra", "Sari"), listOf("Sari", "Budi", "Citra").filter { n -> n in texts(list) }.sorted())
        // Clicks each of the two rows in turn, found among the laid-out children by its text.
        listOf("Sari", "Citra").forEach { n -> (0 until list.childCount).map { list.getChildAt(it) }.first { n in texts(it) }.performClick() }
        pick.binding.buttonNewGroupNext.performClick()
        settle()
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        settle()
        // Both picks come back as two entries in the editor's mention list.
        assertEquals(2, add.binding.recyclerViewMention.adapter!!.itemCount)

        add.binding.textShare.performClick()
        settle()
        val publish = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AddLifestylePostService::class.java.name && it.hasExtra("key_command") }
        Robolectric.buildService(AddLifestylePostService::class.java, publish).create().startCommand(0, 1)
        settle(50)
        val post = server.lifestyle.posts.values.single()
        // The mention ids are sorted, so the check holds whatever order the two were picked or
        // sent in.
        assertEquals(listOf("Lunch with friends", listOf(2, 4)), listOf(post.content, post.mentionUserIds.sorted()))
    }
}
