/*
 * Tests the chat's shared-media grid and the viewer it opens. The grid lists photos newest first,
 * and a tap opens the viewer on that message. The viewer downloads photos from the server's file
 * store, or shows an error page when a file is missing, and supports a swipe and a gallery save.
 * Video pages are backed by a player that must survive being released while paused. openGrid and
 * openVideo seed the session, server files and messages and build the grid, and tapFirstPhoto lays
 * it out and clicks. Each test builds the viewer from the intent the grid started, and the server
 * is shared by the class's cases and stopped once after all of them.
 */
package id.co.velrotro.app.page.shared_media

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.preview.v2.MessagePreview
import id.co.velrotro.app.page.preview.v2.PreviewMediaAdapter
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import server.chat
import start.storeSession
import start.MediaStoreOnHost
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SharedMediaActivityTest : ServerBeforeApp() {

    companion object {
        @org.junit.AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /**
     * Both URLs of the attachment point at the same stored key, and the 2 by 2 size matches the
     * bitmap that openGrid stores.
     */
    private fun image(key: String) =
        """{"attachment":[{"thumb_url":"${server.chat.storeUrl}$key","url":"${server.chat.storeUrl}$key","width":2,"height":2,"caption":null,"sending_state":0}]}"""

    /** Dewi's two photos and a text in chat 16, and the grid of its shared media open. */
    private fun openGrid(stored: List<String> = listOf("chat/2/a.png", "chat/2/b.png")): SharedMediaActivity {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        // A real PNG of a 2 by 2 bitmap, so a downloaded photo can be decoded.
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        stored.forEach { server.chat.files[it] = png }
        // Dewi (user 2) sent two photos and a text into chat 16; the grid shows the photos only.
        server.takeMessage(2, 16, "p1", "", image("chat/2/a.png"), "IMAGE")
        server.takeMessage(2, 16, "t1", "hello", "{}", "TEXT")
        server.takeMessage(2, 16, "p2", "", image("chat/2/b.png"), "IMAGE")

        // As chat info's "Shared media" opens it (SharedMediaActivity.Launcher.start).
        val grid = Robolectric.buildActivity(SharedMediaActivity::class.java,
            Intent(app, SharedMediaActivity::class.java).putExtra("channel_id", 16)).setup().get()
        settle(30)
        return grid
    }

    /** A tap on the grid's first (newest) photo; the Intent it starts. */
    private fun tapFirstPhoto(grid: SharedMediaActivity): Intent {
        val list = grid.binding.itemList
        // Only positions holding an ImageItem count, so the text message must not appear among the
        // two photos.
        val photos = (0 until list.adapter!!.itemCount).filter { grid.adapter.peek(it) is SharedMediaItem.ImageItem }
        assertEquals(2, photos.size)

        // A RecyclerView creates view holders only when it is laid out; without this the holder
        // lookup returns null and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(photos.first())!!.itemView.performClick()
        return shadowOf(grid).nextStartedActivity
    }

    @Test
    fun theChatsPhotosShowInTheGridNewestFirstAndATapOpensTheViewerOnThatMessage() {
        val opened = tapFirstPhoto(openGrid())
        assertEquals(PreviewMediaMessageActivity::class.java.name, opened.component!!.className)
        val params = opened.getParcelableExtra<PreviewMediaMessageActivity.MediaParams>(PreviewMediaMessageActivity.MediaParams.PARAMS)!!
        // Both parameters are joined into one string, so a single assertion checks them and a
        // failure shows both.
        assertEquals("message 3 of chat 16", "message ${params.offsetMillis} of chat ${params.position}")
    }

    @Test
    fun theViewerShowsTheTappedPhotoDownloadedFromTheServer() {
        val viewer = Robolectric.buildActivity(PreviewMediaMessageActivity::class.java, tapFirstPhoto(openGrid())).setup().get()
        val pages = viewer.binding.recyclerView
        // Each round runs queued main-thread work and lays the pages out so page 0 gets a holder.
        // It also sleeps so work outside the main looper can finish, about two seconds in all.
        repeat(10) { settle(10); pages.measure(0, 0); pages.layout(0, 0, 1080, 1920); Thread.sleep(200) }
        val page = pages.findViewHolderForAdapterPosition(0) as PreviewMediaAdapter.PhotoViewHolder
        val shown = (viewer.adapter.peek(0) as MessagePreview.ImagePreview).fetchState.value
        assertEquals(listOf(true, View.VISIBLE, View.GONE),
            listOf(shown, page.binding.imagePreviewPhoto.visibility, page.binding.textError.visibility))
    }

    @Test
    fun aPhotoGoneFromTheServerShowsTheErrorOnItsPage() {
        // The newest photo's file is not on the server: its download fails.
        val viewer = Robolectric.buildActivity(PreviewMediaMessageActivity::class.java, tapFirstPhoto(openGrid(listOf("chat/2/a.png")))).setup().get()
        val pages = viewer.binding.recyclerView
        repeat(10) { settle(10); pages.measure(0, 0); pages.layout(0, 0, 1080, 1920); Thread.sleep(200) }
        val page = pages.findViewHolderForAdapterPosition(0) as PreviewMediaAdapter.PhotoViewHolder
        // A missing file shows the same message as a lost connection, String_ThumbnailNoInternet,
        // and its fetchState ends false.
        assertEquals(listOf(false, View.VISIBLE, viewer.getString(id.co.velrotro.app.R.string.String_ThumbnailNoInternet)),
            listOf((viewer.adapter.peek(0) as MessagePreview.ImagePreview).fetchState.value, page.binding.textError.visibility, page.binding.textError.text.toString()))
    }

    @Test
    fun aSwipeShowsTheOlderPhotoAndDownloadSavesItToTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        val viewer = Robolectric.buildActivity(PreviewMediaMessageActivity::class.java, tapFirstPhoto(openGrid())).setup().get()
        // The gallery permissions are granted up front, and MediaStoreOnHost collects the saved
        // items counted at the end.
        shadowOf(app).grantPermissions(*asset.PermissionGroups.GALLERY)
        MediaStoreOnHost.install()
        val pages = viewer.binding.recyclerView
        repeat(5) { settle(10); pages.measure(0, 0); pages.layout(0, 0, 1080, 1920); Thread.sleep(200) }
        // Position 1 is the older photo; the loop after it lets the scroll finish and binds that
        // page.
        pages.smoothScrollToPosition(1)
        repeat(10) { settle(10); pages.measure(0, 0); pages.layout(0, 0, 1080, 1920); Thread.sleep(200) }
        // The current page's URL, without the store prefix, must be a.png, the older photo sent as
        // p1.
        assertEquals("chat/2/a.png", (viewer.currentItem as MessagePreview.ImagePreview).image.url.substringAfter(server.chat.storeUrl))

        // Runs the toolbar's download item as if it were tapped.
        viewer.binding.toolbar.menu.performIdentifierAction(id.co.velrotro.app.R.id.download, 0)
        // The loop sleeps only while no toast has appeared, so the wait ends soon after
        // Toast_Saved shows.
        repeat(10) { settle(10); if (ShadowToast.getTextOfLatestToast() == null) Thread.sleep(200) }
        assertEquals(viewer.getString(id.co.velrotro.app.R.string.Toast_Saved), ShadowToast.getTextOfLatestToast())
        assertEquals(1, MediaStoreOnHost.items.size)
    }

    @Test
    fun aVideoOfTheChatOpensOnAVideoPageThatPlaysItFromTheServer() {
        // The test's bytes stand for the recording (no real MP4 here).
        val screen = openVideo(17, "v1", "clip.mp4", "Beach")
        val url = server.chat.storeUrl + "chat/2/clip.mp4"
        val viewer = screen.get()
        val pages = viewer.binding.recyclerView
        val page = pages.findViewHolderForAdapterPosition(0) as PreviewMediaAdapter.VideoViewHolder
        val player = viewer.player!!
        // The page, the player's media item and the caption must all come from the one attachment
        // sent by openVideo.
        assertEquals(listOf(url, url, "Beach"), listOf(page.videoUrl, player.currentMediaItem!!.localConfiguration!!.uri.toString(), page.binding.captionText.text.toString()))
        // The player fetches the file from the server and stops at reading it (the host has no decoder, the bytes no container).
        id.co.velrotro.app.page.group.settleUntil { player.playerError != null }
        // Only the cause's superclass is pinned, so any ParserException subclass raised for the
        // bytes passes.
        assertEquals(com.google.android.exoplayer2.ParserException::class.java, player.playerError!!.cause!!.javaClass.superclass)
        val play = page.binding.playerView.findViewById<View>(id.co.velrotro.app.R.id.exo_play)
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        // After the error the play button stays shown, and a click starts a new attempt:
        // playWhenReady is set and the player is buffering.
        assertEquals(listOf(true, com.google.android.exoplayer2.Player.STATE_BUFFERING), listOf(player.playWhenReady, player.playbackState))
        screen.pause() // the viewer releases its player
    }

    /** A video page whose list reloads while the viewer is paused (the player then released) gets the new player on return. */
    @Test
    fun aVideoPageReloadedWhileThePlayerIsReleasedPlaysAgainOnReturn() {
        val screen = openVideo(18, "v2", "walk.mp4", "Park")
        val url = server.chat.storeUrl + "chat/2/walk.mp4"
        val viewer = screen.get()
        val pages = viewer.binding.recyclerView
        // An uncaught exception would end the app on a device; the host only reports it, so the test collects it.
        val crashes = mutableListOf<Throwable>()
        // The handler is on the test's thread only from pause to resume, so it catches what the
        // reload throws while the player is released.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        screen.pause()
        viewer.adapter.refresh() // the pages load again while the player is released
        repeat(10) { settle(10); pages.measure(0, 0); pages.layout(0, 0, 1080, 1920) }
        screen.resume()
        // Cleared so that later cases keep the default handling.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        val page = pages.findViewHolderForAdapterPosition(0) as PreviewMediaAdapter.VideoViewHolder
        // This is an identity check, not equality: the page's view must hold the viewer's current
        // player, and that player must load the same video URL.
        assertEquals(listOf(true, url), listOf(viewer.player != null && page.binding.playerView.player === viewer.player,
            viewer.player?.currentMediaItem?.localConfiguration?.uri.toString()))
        screen.pause()
    }

    /** Dewi (user 2) sent the video [file] with [caption] into chat [channelId]; its tile in the chat's media opens the viewer at its page. */
    private fun openVideo(channelId: Int, messageId: String, file: String, caption: String): org.robolectric.android.controller.ActivityController<PreviewMediaMessageActivity> {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        server.chat.files["chat/2/$file"] = ByteArray(64) { it.toByte() }
        val url = server.chat.storeUrl + "chat/2/$file"
        // Unlike a photo, the attachment carries video_length and the caption the page shows, and
        // the message type is VIDEO.
        server.takeMessage(2, channelId, messageId, "", """{"attachment":[{"thumb_url":"$url","url":"$url","width":2,"height":2,"video_length":3,"caption":"$caption","sending_state":0}]}""", "VIDEO")
        val grid = Robolectric.buildActivity(SharedMediaActivity::class.java,
            Intent(app, SharedMediaActivity::class.java).putExtra("channel_id", channelId)).setup().get()
        val list = grid.binding.itemList
        id.co.velrotro.app.page.group.settleUntil { (0 until list.adapter!!.itemCount).any { grid.adapter.peek(it) is SharedMediaItem.VideoItem } }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition((0 until list.adapter!!.itemCount).first { grid.adapter.peek(it) is SharedMediaItem.VideoItem })!!.itemView.performClick()
        // The controller is returned rather than the activity, so tests can pause and resume the
        // viewer.
        val screen = Robolectric.buildActivity(PreviewMediaMessageActivity::class.java, shadowOf(grid).nextStartedActivity).setup()
        val pages = screen.get().binding.recyclerView
        // Each round lays the pages out again so a page holder can be made; the wait ends once the
        // viewer reports a currentHolder.
        id.co.velrotro.app.page.group.settleUntil { pages.measure(0, 0); pages.layout(0, 0, 1080, 1920); screen.get().currentHolder != null }
        return screen
    }
}
