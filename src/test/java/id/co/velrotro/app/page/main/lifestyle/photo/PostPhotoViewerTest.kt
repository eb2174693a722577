/*
 * Builds a new post with two picked photos, opens the photo viewer on the second, swipes back to
 * the first and saves it. The photos are real JPEG files in the cache directory, and the picker's
 * answer is delivered with receiveResult. MediaStoreOnHost is installed before the post screen
 * opens so the saved file can be read back from its items.
 */
package id.co.velrotro.app.page.main.lifestyle.photo

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import asset.PermissionGroups
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.MediaStoreOnHost
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The new post's photos in the viewer: it opens at the tapped one, a swipe turns the page, save puts it in the gallery. */
@RunWith(RobolectricTestRunner::class)
class PostPhotoViewerTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    /**
     * Writes a 64×48 RGB image as JPEG into the app's cache directory with the JVM's ImageIO and
     * returns the file's URI.
     */
    private fun photo(name: String): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file)
        return Uri.fromFile(file)
    }

    @Test
    fun swipeAndSaveAPostsPhoto() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        shadowOf(app).grantPermissions(*PermissionGroups.GALLERY)
        MediaStoreOnHost.install()
        val add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).setup().get()
        settle()
        val grid = add.binding.recyclerViewPhoto
        // Finds the first laid-out grid child whose adapter view type is 1002; first throws if
        // none matches.
        val select = (0 until grid.childCount).first { grid.adapter!!.getItemViewType(grid.getChildAdapterPosition(grid.getChildAt(it))) == 1002 }
        grid.getChildAt(select).performClick()
        settle()
        // No photo yet: the gallery chooser asks photo or video.
        add.supportFragmentManager.fragments.filterIsInstance<id.co.velrotro.app.page.chat.view.GalleryChooserDialog>().single().requireView().findViewById<android.view.View>(R.id.textImage).performClick()
        // Two photos come back as ClipData items, a.jpg first and b.jpg second, the way a
        // multi-select pick is returned.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", photo("a.jpg")).apply { addItem(ClipData.Item(photo("b.jpg"))) } }
        // receiveResult delivers RESULT_OK and the picked items to the request whose intent the
        // post screen last started for a result.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        settle(30)

        // The second photo tapped opens the viewer on it.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.imagePhoto).performClick()
        settle()
        val viewer = Robolectric.buildActivity(PreviewLifeStylePhotoActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        val pages = viewer.binding.recyclerViewPhoto
        pages.measure(0, 0); pages.layout(0, 0, 1080, 1920)
        settle()
        // The title reads position over count: the second of two photos shows 2/2, and after
        // scrolling to position 0 it shows 1/2.
        assertEquals("2/2", viewer.binding.textTitle.text.toString())
        pages.smoothScrollToPosition(0)
        settle()
        assertEquals("1/2", viewer.binding.textTitle.text.toString())

        viewer.binding.imageSave.performClick()
        settle(30)
        assertEquals(viewer.getString(R.string.Toast_Saved), ShadowToast.getTextOfLatestToast())
        // The gallery holds the first photo's bytes.
        assertEquals(listOf(true), MediaStoreOnHost.items.map { it.file.readBytes().contentEquals(File(app.cacheDir, "a.jpg").readBytes()) })
    }
}
