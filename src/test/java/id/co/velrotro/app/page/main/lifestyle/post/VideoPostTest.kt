/*
 * Publishes a gallery video in a new post, then checks that a freshly opened main screen shows it
 * in the feed. The host cannot decode video, so the nested shadow replaces MediaMetadataRetriever
 * for this class. It reads duration, width and height from the test file's own text, which the
 * test writes into a MediaStore entry made through MediaStoreOnHost. The flow follows the photo
 * test's path from buttonNewPost through the chooser to AddLifestylePostService, but it picks the
 * video option and answers with a single uri.
 */
package id.co.velrotro.app.page.main.lifestyle.post

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import asset.PermissionGroups
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.GalleryChooserDialog
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import id.co.velrotro.app.page.group.settleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import server.chat
import server.lifestyle
import start.MediaStoreOnHost
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts
import java.io.File

/** A video from the gallery added to a new post, published by AddLifestylePostService, shows in the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VideoPostTest.VideoOnHost::class])
class VideoPostTest : ServerBeforeApp() {

    /** The host has no video decoder: this one reads a test video's "duration:width:height" from its bytes. */
    @Implements(MediaMetadataRetriever::class)
    class VideoOnHost : ShadowMediaMetadataRetriever() {
        /**
         * Parts of the last file read; the list stays empty until setDataSource runs, so every
         * lookup before then returns null.
         */
        private var values: List<String> = emptyList()
        /**
         * Splits the whole file text on colons; for "4000:320:240" this gives "4000", "320" and
         * "240".
         */
        @Implementation override fun setDataSource(path: String) { values = File(path).readText().split(":") }
        /**
         * Maps the three keys to positions 0, 1 and 2. getOrNull yields null for a missing part,
         * and any other key gives null as well.
         */
        @Implementation override fun extractMetadata(keyCode: Int): String? = when (keyCode) {
            MediaMetadataRetriever.METADATA_KEY_DURATION -> values.getOrNull(0)
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> values.getOrNull(1)
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> values.getOrNull(2)
            else -> null
        }
    }

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aGalleryVideoIsPublishedAndShownInTheFeed() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        shadowOf(app).grantPermissions(*PermissionGroups.GALLERY)
        // Must run before the insert and the write below, which both go through the app's content
        // resolver.
        MediaStoreOnHost.install()
        val video = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4"); put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4") })!!
        // These bytes are the whole video: the shadow reads them back as duration 4000, width 320
        // and height 240.
        app.contentResolver.openOutputStream(video)!!.use { it.write("4000:320:240".toByteArray()) }

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<View>(R.id.buttonNewPost).performClick()
        settle()
        val add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        add.binding.editPostContent.setText("Diving at Bunaken")
        val grid = add.binding.recyclerViewPhoto
        val select = (0 until grid.childCount).first { grid.adapter!!.getItemViewType(grid.getChildAdapterPosition(grid.getChildAt(it))) == 1002 }
        grid.getChildAt(select).performClick()
        settle()
        // This time the chooser's video option is used. Its answer below carries the video in
        // setData, not in ClipData as the photo test's answer does.
        add.supportFragmentManager.fragments.filterIsInstance<GalleryChooserDialog>().single().requireView().findViewById<View>(R.id.textVideo).performClick()
        settle()
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(video))
        settle(30)
        // The editor must show its video preview before sharing.
        assertEquals(View.VISIBLE, add.binding.layoutVideoPreview.visibility)

        add.binding.textShare.performClick()
        settle()
        val publish = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AddLifestylePostService::class.java.name && it.hasExtra("key_command") }
        Robolectric.buildService(AddLifestylePostService::class.java, publish).create().startCommand(0, 1)
        // Polls until the server holds a post, rather than settling a fixed number of times.
        settleUntil(60) { server.lifestyle.posts.isNotEmpty() }
        val post = server.lifestyle.posts.values.single()
        // The one media entry has type 1, where photos get 0 in the photo test, and its key must
        // name a file in the chat file store.
        assertEquals(listOf(1), post.media.map { it.type })
        assertTrue(server.chat.files.containsKey(post.media.single().key))

        // The app opened again: its Friends feed holds the new post with its video.
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        again.findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
        // The feed list may not exist at first, so the wait checks it null-safely and keeps going
        // until the post text is among its texts.
        settleUntil { again.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)?.let { "Diving at Bunaken" in texts(it) } == true }
        val list = again.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        // The row is searched among the laid-out children only; on failure the message lists every
        // text in the feed.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Diving at Bunaken" in texts(it) } ?: error("ROWS " + texts(list))
        // The row holding the post must show its player view.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.viewExoplayer).visibility)
    }
}
