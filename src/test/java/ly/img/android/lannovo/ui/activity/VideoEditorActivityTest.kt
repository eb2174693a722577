package ly.img.android.lannovo.ui.activity

import android.Manifest
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.lifestyle.post.EditMediaClickHandler
import app.model.ValidVideoResult
import app.model.VideoSize
import lifestylepost.resultStatus
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.model.EditorSDKResult
import ly.img.android.lannovo.backend.model.state.BrushSettings
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings
import ly.img.android.lannovo.backend.model.state.FilterSettings
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import start.startApiServer
import java.io.File

/** The new post's video opened in the video editor: its tools change the video, and a save encodes each frame into the MP4. */
@RunWith(RobolectricTestRunner::class)
class VideoEditorActivityTest {

    private val editors = mutableListOf<org.robolectric.android.controller.ActivityController<VideoEditorActivity>>()

    /** The test's editors are closed as a device closes them, so none renders on into the next test (the render thread and the editor's pools are shared). */
    @org.junit.After
    fun closeEditors() = editors.forEach { it.pause().stop().destroy() }

    @Test
    fun savingExportsEachFrameOfTheVideoIntoTheMp4() {
        val server = startApiServer()
        val post = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).create().get()
        selectVideo(post, 100_000L)
        val editor = openEditor(post)
        // The filter tool, its first filter after "none".
        (find(editor.window.decorView) { it is TextView && it.text.toString() == "Filter" }!!.parent as View).performClick()
        settle()
        val filters = editor.findViewById<androidx.recyclerview.widget.RecyclerView>(id.co.velrotro.app.R.id.optionList)
        filters.measure(0, 0); filters.layout(0, 0, 1080, 200)
        filters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        save(editor)
        val result = EditorSDKResult(shadowOf(editor).resultIntent)
        assertEquals(EditorSDKResult.ResultStatus.EXPORT_DONE, result.resultStatus)
        // Five frames (half a second at 10 a second), each 16 x 16 YUV 4:2:0 (384 bytes), went through the encoder
        // into the file. The host's codec and muxer pass the samples through as they are, and the host's GL draws
        // nothing, so each frame is black (luma 16).
        val output = File(result.resultUri!!.path!!).readBytes()
        assertEquals(5 * 384, output.size)
        assertEquals(listOf(16), (0 until 5).flatMap { f -> (0 until 256).map { output[f * 384 + it].toInt() } }.distinct())
        server.stop()
    }

    @Test
    fun eachToolChangesTheVideoFromItsPanel() {
        val server = startApiServer()
        val post = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).create().get()
        // A frame for each millisecond: the preview shows the frame at the trim's start wherever it is dragged.
        selectVideo(post, 1_000L)
        val editor = openEditor(post)
        val state = editor.stateHandler
        // Trim: the start handle dragged to the middle of the half second.
        tool(editor, "Trim")
        drag(editor.findViewById(R.id.trimSlider), 20f, 160f)
        // Adjust: brightness, its slider moved to the right.
        tool(editor, "Adjust")
        option(editor, "Brightness")
        drag(editor.findViewById(R.id.seekBar), 160f, 280f)
        tool(editor, "Filter")
        option(editor, "Desert")
        tool(editor, "Transform")
        option(editor, "Rotate")
        tool(editor, "Text")
        editor.findViewById<EditText>(R.id.textInput).apply { setText("Pier at dusk") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        // Brush: a finger drawn across the video paints one stroke.
        tool(editor, "Brush")
        drag(editor.findViewById(R.id.glGroundView), 60f, 200f)
        assertEquals(listOf(250_000_000L, true, "imgly_duotone_desert", 270, listOf("Pier at dusk"), 1), listOf(
            state[TrimSettings::class].startTime, state[ColorAdjustmentSettings::class].brightness > 0f,
            state[FilterSettings::class].filterValue.id, state[TransformSettings::class].orientationRotationValue,
            state[LayerListSettings::class].O.filterIsInstance<TextLayerSettings>().map { it.B0().text },
            state[BrushSettings::class].painting.chunks.size))
        server.stop()
    }

    /** The host reads no container: a file the post copied answers with the metadata told for its original (same bytes). */
    @Implements(android.media.MediaMetadataRetriever::class)
    class CopyRetriever : ShadowMediaMetadataRetriever() {
        @Implementation override fun setDataSource(path: String) =
            super.setDataSource(known.firstOrNull { File(it).readBytes().contentEquals(File(path).readBytes()) } ?: path)
        companion object { val known = mutableListOf<String>() }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [CopyRetriever::class])
    fun theEditButtonOfAGalleryVideoOpensTheEditorAndThePostTakesTheExport() {
        CopyRetriever.known.clear()
        val server = startApiServer()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*asset.PermissionGroups.GALLERY)
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        val post = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).setup().get()
        settle()
        val clip = selectVideo(post, 100_000L, pick = false)
        // The grid's select cell, the chooser's video row, and the gallery's answer: the clip.
        val grid = post.binding.recyclerViewPhoto
        grid.getChildAt((0 until grid.childCount).first { grid.adapter!!.getItemViewType(grid.getChildAdapterPosition(grid.getChildAt(it))) == 1002 }).performClick()
        settle()
        post.supportFragmentManager.fragments.filterIsInstance<id.co.velrotro.app.page.chat.view.GalleryChooserDialog>().single().requireView().findViewById<View>(R.id.textVideo).performClick()
        settle()
        shadowOf(post).receiveResult(shadowOf(post).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        repeat(100) { if (post.selectedVideo == null) settle() }
        assertEquals(clip.readBytes().toList(), post.selectedVideo!!.file.readBytes().toList())
        val picked = post.selectedVideo!!.file
        // The post checked its own copy of the pick: the editor opens on that copy.
        selectVideo(post, 100_000L, pick = false, clip = picked)

        val editor = openEditor(post) { post.binding.buttonVideoEdit.performClick() }
        tool(editor, "Filter")
        option(editor, "Desert")
        save(editor)
        val result = EditorSDKResult(shadowOf(editor).resultIntent)
        val output = File(result.resultUri!!.path!!)
        // The host reads no container: its retriever is told the export's length, as a device reads it from the file.
        ShadowMediaMetadataRetriever.addMetadata(output.path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "500")
        CopyRetriever.known += output.path
        val started = generateSequence { shadowOf(post).nextStartedActivityForResult }.first { it.intent.component?.className == VideoEditorActivity::class.java.name }
        assertEquals(1005, started.requestCode)
        shadowOf(post).receiveResult(started.intent, android.app.Activity.RESULT_OK, shadowOf(editor).resultIntent)
        repeat(100) { if (post.selectedVideo!!.file == picked) settle() }
        assertEquals(output.readBytes().toList(), post.selectedVideo!!.file.readBytes().toList())
        server.stop()
    }

    /**
     * The new post's video: 16 x 16, 10 frames a second, half a second. The host reads no container: the clip's track
     * and its frames (one each [frameStep] microseconds) are handed to Robolectric's extractor and frame retriever, as a
     * device's would read them from the file.
     */
    private fun selectVideo(post: AddLifeStylePostActivity, frameStep: Long, pick: Boolean = true, clip: File = File(post.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }): File {
        CopyRetriever.known += clip.path
        val uri = Uri.fromFile(clip)
        val format = MediaFormat.createVideoFormat("video/avc", 16, 16).apply {
            setInteger(MediaFormat.KEY_FRAME_RATE, 10)
            setLong(MediaFormat.KEY_DURATION, 500_000L)
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(post, uri, null), format, ByteArray(16))
        for (i in 0 until (500_000L / frameStep).toInt()) ShadowMediaMetadataRetriever.addFrame(post, uri, i * frameStep,
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * i % 256, 0, 0)) })
        ShadowMediaMetadataRetriever.addMetadata(clip.path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "500")
        if (pick) post.selectedVideo = ValidVideoResult(clip, 500, VideoSize(16, 16), null, null)
        return clip
    }

    /** Goes back to the tool list (accepting the open tool) and opens the tool named [label]. */
    private fun tool(editor: EditorActivity, label: String) {
        repeat(5) { if (editor.menuState.currentItem.id != editor.menuState.currentToolId) { find(editor.window.decorView) { it is AcceptButton && it.isShown }!!.performClick(); settle() } }
        (find(editor.window.decorView) { it is TextView && it.text.toString() == label && it.isShown }!!.parent as View).performClick()
        settle()
    }

    /** Taps the open tool's option named [label]. */
    private fun option(editor: EditorActivity, label: String) {
        val panel = editor.window.decorView.findViewById<ViewGroup>(R.id.rootView)
        (find(panel) { it is TextView && it.text.toString() == label && it.isShown && (it.parent as View).id == R.id.contentHolder }!!.parent as View).performClick()
        settle()
    }

    /** A finger moved along [view] from [fromX] to [toX]. */
    private fun drag(view: View, fromX: Float, toX: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, view.height / 2f, 0))
        for (i in 1..5) view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, toX, view.height / 2f, 0))
        settle()
    }

    /** Opens the video editor from the post screen, as its edit button does. */
    private fun openEditor(post: AddLifeStylePostActivity, click: () -> Unit = { EditMediaClickHandler(post).invoke(View(post)) }): VideoEditorActivity {
        val parcel = Parcel.obtain()
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? = null.also { intent.writeToParcel(parcel, 0) }
        })
        click()
        parcel.setDataPosition(0)
        return Robolectric.buildActivity(VideoEditorActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().also { editors += it }.get().also { settle() }
    }

    /** Taps accept on the main menu and answers the notification permission that the save asks for first. */
    private fun save(editor: EditorActivity) {
        // Accept closes the open tool (its panel leaves in an animation), then saves from the main menu.
        repeat(20) { if (editor.menuState.currentItem.id != editor.menuState.currentToolId) { find(editor.window.decorView) { it is AcceptButton && it.isShown }!!.performClick(); settle() } }
        assertEquals(editor.menuState.currentToolId, editor.menuState.currentItem.id)
        find(editor.window.decorView) { it is AcceptButton && it.isShown }!!.performClick()
        // The save starts on the editor's worker thread, which is busy with the preview's frames.
        repeat(100) { if (shadowOf(editor).lastRequestedPermission == null) settle() }
        val request = shadowOf(editor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        repeat(300) { if (!editor.isFinishing) settle() }
        assertTrue(editor.isFinishing)
    }

    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
