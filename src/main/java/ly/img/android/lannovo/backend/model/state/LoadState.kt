package ly.img.android.lannovo.backend.model.state

import android.graphics.BitmapFactory
import app.playback.ImageSize
import ly.img.android.IMGLY
import ly.img.android.MediaType
import ly.img.android.lannovo.backend.decoder.ImageFileFormat
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.backend.model.state.manager.ImglyState

/**
 * What the editor knows about its source (the uri of [LoadSettings]): whether it is an image or a
 * video, its size and format, and whether it can be read. It is filled when the stage is ready.
 */
class LoadState : ImglyState() {

    enum class LoadStateType { UNKNOWN, IMAGE, VIDEO }

    enum class SourceStatus { UNKNOWN, OK, BROKEN, UNSUPPORTED }

    /** The format and size of an image source. */
    class SourceInfo(val imageFormat: ImageFileFormat, val imageSize: ImageSize)

    @Volatile
    var loadState = LoadStateType.UNKNOWN
        private set

    val isVideo: Boolean get() = loadState == LoadStateType.VIDEO

    @Volatile
    var sourceStatus = SourceStatus.UNKNOWN
        private set

    @Volatile
    var videoSource: VideoSource? = null
        private set

    @Volatile
    private var sourceInfo: SourceInfo? = null

    @Volatile
    private var imageSize: ImageSize = ImageSize.EMPTY

    fun getSourceInfo(): SourceInfo? = sourceInfo

    /** The upright size of the source; EMPTY until it has been read. */
    fun getImageSize(): ImageSize = imageSize

    /**
     * Reads the source of [LoadSettings] once the stage ([showState]) exists and announces what it
     * found: LoadState.SOURCE_INFO, and SOURCE_IS_BROKEN or SOURCE_IS_UNSUPPORTED where it fails.
     */
    fun updateFromEditorShowState(@Suppress("UNUSED_PARAMETER") showState: EditorShowState) {
        val uri = getStateModel(LoadSettings::class.java).source
        if (uri == null) {
            sourceStatus = SourceStatus.BROKEN
            dispatchEvent("LoadState.SOURCE_IS_BROKEN")
            return
        }
        if (MediaType.detectTypeSafe(uri) == MediaType.VIDEO) {
            val video = VideoSource.create(uri)
            val info = video.fetchFormatInfo()
            videoSource = video
            loadState = LoadStateType.VIDEO
            if (info == null) {
                sourceStatus = SourceStatus.BROKEN
                dispatchEvent("LoadState.SOURCE_IS_BROKEN")
                return
            }
            imageSize = ImageSize(info.width, info.height, android.graphics.Bitmap.Config.ARGB_8888, info.rotation)
        } else {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            try {
                IMGLY.getAppContext().contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, options)
                }
            } catch (e: Exception) {
                options.outWidth = -1
            }
            videoSource = null
            sourceInfo = null
            imageSize = ImageSize.EMPTY
            loadState = LoadStateType.IMAGE
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                sourceStatus = SourceStatus.BROKEN
                dispatchEvent("LoadState.SOURCE_IS_BROKEN")
                return
            }
            val format = ImageFileFormat.fromMimeType(options.outMimeType)
            imageSize = ImageSize(options.outWidth, options.outHeight)
            sourceInfo = SourceInfo(format, imageSize)
            if (format == ImageFileFormat.UNSUPPORTED) {
                sourceStatus = SourceStatus.UNSUPPORTED
                dispatchEvent("LoadState.SOURCE_IS_UNSUPPORTED")
                return
            }
        }
        sourceStatus = SourceStatus.OK
        dispatchEvent("LoadState.SOURCE_INFO")
        dispatchEvent("LoadState.IS_READY")
    }

    /** The loaded video, or null for an image. */
    fun o(): VideoSource? = videoSource

    /** The editor is ready or the source changed: the source is read again ([updateFromEditorShowState]). */
    fun y(showState: EditorShowState) = updateFromEditorShowState(showState)
}
