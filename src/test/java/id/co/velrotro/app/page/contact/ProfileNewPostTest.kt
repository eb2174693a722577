/*
 * Opens user 1's own profile, taps its new-post button, then writes and shares text in the
 * new-post screen. It runs the publishing service by hand and waits until the server holds exactly
 * one post by user 1 with that text.
 */
package id.co.velrotro.app.page.contact

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.group.settleUntil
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

/** A post created from the user's own profile (the second entry to the new-post screen) reaches the server. */
@RunWith(RobolectricTestRunner::class)
class ProfileNewPostTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aPostFromTheProfileIsPublished() {
        val app = RuntimeEnvironment.getApplication()
        signInWith(server, "Budi")
        val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java,
            Intent(app, ContactInfoV2Activity::class.java).putExtra("key_user_id", 1)).setup().get()
        settle(30)
        assertEquals(View.VISIBLE, profile.binding.buttonNewPost.visibility)
        profile.binding.buttonNewPost.performClick()
        settle()
        // The new-post screen is built from the intent the profile started, because the click only
        // records that intent.
        val add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        settle()
        add.binding.editPostContent.setText("Hello from my profile")
        add.binding.textShare.performClick()
        settle()
        // Sharing starts AddLifestylePostService. Started services are drained until the one
        // carrying key_command is found, and earlier ones are skipped.
        val publish = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AddLifestylePostService::class.java.name && it.hasExtra("key_command") }
        // Robolectric records started services instead of running them, so the service is built,
        // created and given that intent, with flags 0 and start id 1.
        Robolectric.buildService(AddLifestylePostService::class.java, publish).create().startCommand(0, 1)
        settle(50)
        // Publishing completes asynchronously, so the server's posts are polled for up to 60
        // seconds until exactly one matches.
        settleUntil(60) { server.lifestyle.posts.values.singleOrNull()?.let { listOf(it.userId, it.content) } == listOf(1, "Hello from my profile") }
        assertEquals(listOf(1, "Hello from my profile"), server.lifestyle.posts.values.single().let { listOf(it.userId, it.content) })
    }
}
