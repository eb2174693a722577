/*
 * Drives a new lifestyle post through the app under Robolectric against the test server. It signs
 * in, opens the main screen on the tab with buttonNewPost, and follows the recorded intents to the
 * post editor. It then feeds back a two-photo gallery result, runs the publishing service by hand
 * and checks what the server stored. Robolectric only records started activities and services, so
 * the test builds each next screen or service from the recorded intent.
 */
package id.co.velrotro.app.page.main.lifestyle.post

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import asset.PermissionGroups
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.chat
import server.lifestyle
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp
import start.bindServices
import start.storeSession
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A new post from the lifestyle tab's "new post" button: text and two gallery photos, published by AddLifestylePostService. */
@RunWith(RobolectricTestRunner::class)
class CreatePostTest : ServerBeforeApp() {

    /**
     * JUnit runs this after each test, so every test here ends with the server stopped and the app
     * database released.
     */
    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    /**
     * Writes a JPEG of the given size into the app's cache directory with the host JVM's ImageIO
     * and returns its file uri. A fresh TYPE_INT_RGB image has every pixel zero, so only the size
     * differs between calls.
     */
    private fun photo(name: String, width: Int, height: Int): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file)
        return Uri.fromFile(file)
    }

    @Test
    fun textAndTwoGalleryPhotosArePublished() {
        // The upload client is made as the app starts, so the server runs before the app (ServerBeforeApp).
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        // The user id 1 given here is the userId the published post must carry in the check below.
        server.signIn("token", 1)
        shadowOf(app).grantPermissions(*PermissionGroups.GALLERY)
        // The key_switch_tab extra set to 1 opens MainActivity on the tab holding buttonNewPost.
        // Its click only records the editor's intent, which the test then builds into
        // AddLifeStylePostActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<android.view.View>(R.id.buttonNewPost).performClick()
        settle()
        val add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()

        add.binding.editPostContent.setText("Weekend in #Bandung")
        val grid = add.binding.recyclerViewPhoto
        // Scans only the grid's laid-out children and takes the first whose adapter view type is
        // 1002; first throws if no such cell is on screen.
        val select = (0 until grid.childCount).first { grid.adapter!!.getItemViewType(grid.getChildAdapterPosition(grid.getChildAt(it))) == 1002 }
        grid.getChildAt(select).performClick()
        settle()
        // No photo yet: the gallery chooser asks photo or video.
        add.supportFragmentManager.fragments.filterIsInstance<id.co.velrotro.app.page.chat.view.GalleryChooserDialog>().single().requireView().findViewById<android.view.View>(R.id.textImage).performClick()
        val picked = Intent().apply {
            // A multi-item ClipData is the shape of a multi-pick gallery result: the first uri
            // goes into newRawUri and the second is added as an extra item.
            clipData = ClipData.newRawUri("", photo("a.jpg", 64, 48)).apply { addItem(ClipData.Item(photo("b.jpg", 30, 40))) }
        }
        // Answers the request started by the chooser's photo option, with RESULT_OK and both
        // photos.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        settle(30)

        add.binding.textShare.performClick()
        settle()
        // Sharing only records a start of AddLifestylePostService. The test drains the recorded
        // service starts and keeps the first one aimed at that class that has a key_command extra,
        // which skips any other starts. It then creates the service and delivers that intent with
        // flags 0 and start id 1.
        val publish = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AddLifestylePostService::class.java.name && it.hasExtra("key_command") }
        Robolectric.buildService(AddLifestylePostService::class.java, publish).create().startCommand(0, 1)
        settle(50)

        // single fails unless exactly one post reached the server.
        val post = server.lifestyle.posts.values.single()
        assertEquals(listOf(1, "Weekend in #Bandung"), listOf(post.userId, post.content))
        // Both media entries must have type 0; the video test expects type 1 for its video, so
        // this field tells the two kinds apart.
        assertEquals(listOf(0, 0), post.media.map { it.type })
        // The photos reached the file store as the server names them in the post.
        post.media.forEach { assertEquals(true, server.chat.files.containsKey(it.key)) }
    }
}
