/*
 * Queues thumbnail requests per video source and decodes them one at a time on a single
 * HandlerThread, using a lazily created GL video capture. Requests are kept in one TreeMap per
 * source, keyed by frame time. processRequests drains the first source's map, picking the frame at
 * or after the decoder's current position, then stores the bitmap and fires the callback. The
 * request maps are guarded by requestLock, and the capture by captureCacheLock and its own
 * releaseLock. The generator is a reference-counted singleton whose clear callback is
 * internalRelease, which frees the capture and quits the thread.
 */
package ly.img.android.lannovo.backend.decoder.video

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import egl2.ByteTextureBuffer
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.utils.BitmapConstants.NOTHING_BITMAP
import ly.img.android.lannovo.utils.CountedLazyReference
import ly.img.android.lannovo.utils.ReleasableReference
import ly.img.android.lannovo.utils.ThreadUtils
import geometry.CropRect
import model.Releasable
import render.RenderConfig
import texture.CopyTexture
import texture.VideoTexture
import java.io.Closeable
import java.nio.Buffer
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.locks.ReentrantLock
import javax.microedition.khronos.opengles.GL10
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import kotlin.math.max
import kotlin.math.roundToInt

/**
 *
 * This class is able to provide a single thread to decode single frames from video files.
 *
 */
class VideoThumbnailGenerator private constructor() : Releasable {
  /**
   * Sources are kept in insertion order, and each map's key is the frame time in nanoseconds. Maps
   * are removed once they are empty, so requestThumbnail can match a source by a map's first
   * entry.
   */
  private var requestsPerSource = LinkedList<TreeMap<Long, FrameRequest>>()
  /**
   * This is a fair lock, so the decoder thread and callers that enqueue requests take turns in
   * arrival order.
   */
  private val requestLock = ReentrantLock(true)
  private val captureCacheLock = ReentrantLock()
  /**
   * Runs on the decoder thread for each message. The inner loop takes frames from the first source
   * until its map is empty; then continue@loop moves on to the next source. Returning false lets
   * the Handler also run its own handleMessage.
   */
  private val processRequests: (Message) -> Boolean = { _ ->
    loop@ while (true) {
      val frames = requestLock.withLock { requestsPerSource.firstOrNull() }

      if (frames != null) {
        while (true) {
          // With no capture instance, processing stops and the requests stay queued until the next
          // trigger.
          val capture = getCaptureInstance() ?: break

          // Prefer the next frame after the current decoder position to avoid seeking back
          val entry = requestLock.withLock {
            // Example: the decoder is at 2 s and frames are queued at 1 s and 3 s. The 3 s frame
            // is taken first; after that there is no later entry, so firstEntry picks the 1 s
            // frame.
            frames.ceilingEntry(capture.getPresentationTimeInNano()) ?: frames.firstEntry()
          } ?: continue@loop

          val request = entry.value
          // A canceled request is still removed from the map, but it gets NOTHING_BITMAP without
          // being decoded.
          val image = when {
            request.canceled -> NOTHING_BITMAP
            else -> capture.getThumbnail(
              request.videoSource,
              request.timeInNanoseconds,
              request.width,
              request.height
            ) ?: NOTHING_BITMAP
          }
          // Setting result also writes it to every chained pairRequest.
          requestLock.withLock {
            request.result = image
            frames.remove(request.timeInNanoseconds)
            if (frames.isEmpty()) {
              requestsPerSource.remove(frames)
            }
          }
          // The callback runs on the decoder thread after requestLock has been released.
          if (!request.canceled) request.triggerCallback()
        }
      }
      break
    }
    false
  }
  private var frameProcessorThread: HandlerThread = HandlerThread("video decoder").also { it.start() }
  private var frameProcessorHandler: Handler? = Handler(frameProcessorThread.looper, processRequests)

  /**
   * Releasing the capture frees its resources with glContext = false.
   */
  private var captureReference = ReleasableReference<GlVideoCapture> { capture ->
    capture.freeUp(glContext = false)
  }

  /**
   * Marks the accessor as in use. If no capture exists, it creates one on the shared executor and
   * waits for it; if that yields null, this returns null.
   */
  private fun getCaptureInstance(): GlVideoCapture? = captureCacheLock.withLock {
    val accessor = captureReference.accessor
    accessor.inUse = true
    val reference = accessor.reference
    var backendImage = reference.value
    if (backendImage == null) {
      reference.value?.let { reference.releaseCallback(it) }
      backendImage = ThreadUtils.SharedExecutor.executor().awaitResult {
        GlVideoCapture()
      } ?: return null
      reference.value = backendImage
    }
    backendImage
  }

  private fun triggerProcessing() {
    val handler = frameProcessorHandler ?: return
    // Coalesces triggers so at most one pending message with what 0 is queued.
    if (!handler.hasMessages(0)) {
      handler.sendEmptyMessage(0)
    }
  }

  /**
   * All GL work checks isNotReleased under releaseLock, so calls made after onRelease do nothing.
   */
  inner class GlVideoCapture : RenderConfig() {
    var isNotReleased: Boolean = true
    private var currentVideoSource: VideoSource? = null
    val releaseLock = ReentrantLock(true)

    // Reused pixel buffer for reading back the copy texture
    val bufferCache = ReleasableReference<ByteTextureBuffer>()

    val videoTexture = VideoTexture(0).apply {
        setTextureParameters(
          minFilter = GL10.GL_LINEAR,
          magFilter = GL10.GL_LINEAR,
          wrapMode_S = GL10.GL_CLAMP_TO_EDGE,
          wrapMode_T = GL10.GL_CLAMP_TO_EDGE
        )
      }

    fun ensureSource(source: VideoSource) {
      releaseLock.withLock {
        if (isNotReleased) {
          currentVideoSource = source
          videoTexture.setSource(source)
        }
      }
    }


    /**
     * Starts at 1x1 and is resized to the output size in each getBitmap call.
     */
    val copyTexture = CopyTexture(1, 1).apply {
      setTextureParameters(
        minFilter = GL10.GL_LINEAR,
        magFilter = GL10.GL_LINEAR,
        wrapMode_S = GL10.GL_CLAMP_TO_EDGE,
        wrapMode_T = GL10.GL_CLAMP_TO_EDGE
      )
    }

    fun waitForNextFame(timeInNano: Long) {
      releaseLock.withLock {
        if (isNotReleased) {
          videoTexture.waitForNextFrame(timeInNano)
        }
      }
    }

    fun getPresentationTimeInNano(): Long = videoTexture.presentationTimeInNano

    /**
     * Runs on the shared executor and blocks the calling decoder thread until the bitmap is ready.
     */
    fun getBitmap(
      width: Int,
      height: Int
    ): Bitmap? = ThreadUtils.SharedExecutor.executor().awaitResult {
      releaseLock.withLock {
        if (isNotReleased) {
          val orgImageW = videoTexture.width
          val orgImageH = videoTexture.height
          val imageW: Int
          val imageH: Int
          val alphaBitmap: Bitmap

          // Scale down to fit into the requested size, keeping the aspect ratio
          if (orgImageW > width || orgImageH > height) {
            // max(…, 1f) avoids dividing by a zero request size. Example: a 1920x1080 video with a
            // 512x512 request gives 3.75 > 2.11, so the else branch produces 910x512.
            if (orgImageW / max(width.toFloat(), 1f) <= orgImageH / max(height.toFloat(), 1f)) {
              imageW = width
              imageH = ((orgImageH * width).toDouble() / orgImageW).roundToInt()
            } else {
              imageW = ((orgImageW * height).toDouble() / orgImageH).roundToInt()
              imageH = height
            }
          } else {
            imageW = orgImageW
            imageH = orgImageH
          }
          val cropRect: CropRect
          // At 90 or 270 degrees, the output size and source rect swap width and height.
          if (videoTexture.rotation() % 180 != 0) {
            copyTexture.setSize(imageH, imageW)
            cropRect = CropRect.create(0, 0, videoTexture.height, videoTexture.width)
          } else {
            copyTexture.setSize(imageW, imageH)
            cropRect = CropRect.create(0, 0, videoTexture.width, videoTexture.height)
          }
          CopyTexture.copy(destination = copyTexture, source = videoTexture, srcRect = cropRect)
          cropRect.recycle()

          // readPixels reuses the buffer held in bufferCache.
          val renderBuffer = copyTexture.readPixels(bufferCache)

          alphaBitmap = Bitmap.createBitmap(renderBuffer.width, renderBuffer.height, Bitmap.Config.ARGB_8888)

          // The cast to Buffer makes position(0) return a Buffer, and resetting it lets the copy
          // start at the first pixel.
          alphaBitmap.copyPixelsFromBuffer((renderBuffer.buffer as Buffer).position(0))

          alphaBitmap
        } else {
          null
        }
      }
    }

    fun getThumbnail(
      source: VideoSource,
      timeInNanoseconds: Long,
      thumbImageW: Int,
      thumbImageH: Int
    ): Bitmap? {
      ensureSource(source)
      waitForNextFame(timeInNanoseconds)
      var image = getBitmap(thumbImageW, thumbImageH)
      // The source was switched by another request in the meantime, so decode again
      if (source != currentVideoSource && isNotReleased) {
        image = null
        try {
          image = getThumbnail(source, timeInNanoseconds, thumbImageW, thumbImageH)
        } catch (e: Exception) {
        }
      }
      return image
    }

    /**
     * The flag is cleared first so concurrent GL calls stop. Clearing captureReference makes the
     * next getCaptureInstance create a fresh capture. The locks are taken in the order
     * releaseLock, then captureCacheLock.
     */
    override fun onRelease() {
      releaseLock.withLock {
        isNotReleased = false
        captureCacheLock.withLock {
          captureReference.value?.let { captureReference.releaseCallback(it) }
          captureReference.value = null
        }
        videoTexture.releaseGlContext()
        copyTexture.releaseGlContext()
      }
    }
  }

  /**
   * Equality and hash use only videoSource and timeInNanoseconds, matching the TreeMap key within
   * one source.
   */
  class FrameRequest(
    val videoSource: VideoSource,
    val timeInNanoseconds: Long,
    width: Int,
    height: Int,
    internal var callback: ((FrameRequest) -> Unit)?,
    internal var pairRequest: FrameRequest? = null,
    var payload: Long = 0
  ) : Closeable {
    var canceled: Boolean = false
      get() {
        // When chained, the request counts as canceled only if both it and its pair are. close()
        // sets only this request's own field.
        val pair = pairRequest ?: return field
        return pair.canceled && field
      }
    val height: Int = height
      get() {
        val pair = pairRequest ?: return field
        // Example: own height 256 and pair height 512, not canceled, gives 512. Once canceled, the
        // pair's size is used.
        return if (canceled) pair.height else max(pair.height, field)
      }

    val width: Int = width
      get() {
        val pair = pairRequest ?: return field
        return if (canceled) pair.width else max(pair.width, field)
      }
    var result: Bitmap = NOTHING_BITMAP
      set(value) {
        field = value
        pairRequest?.result = value
      }


    /**
     * Pairs fire first, down the chain. Each live callback is cleared after it is called.
     */
    internal fun triggerCallback() {
      pairRequest?.triggerCallback()
      if (!canceled) {
        callback!!(this)
        callback = null
      }
    }

    override fun close() {
      canceled = true
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (FrameRequest::class.java != other?.javaClass) return false

      other as FrameRequest

      if (videoSource != other.videoSource) return false
      if (timeInNanoseconds != other.timeInNanoseconds) return false

      return true
    }

    override fun hashCode(): Int {
      var result = videoSource.hashCode()
      result = 31 * result + timeInNanoseconds.hashCode()
      return result
    }


  }

  /**
   * Frees the capture through its release callback, then quits the thread after pending messages
   * are handled.
   */
  internal fun internalRelease() {
    captureReference.value?.let {
      captureReference.releaseCallback(it)
    }
    captureReference.value = null
    frameProcessorThread.quitSafely()
  }


  override fun close() = release()

  fun finalize() = internalRelease()

  companion object {

    private val singletonReference = CountedLazyReference<VideoThumbnailGenerator>(
      clearReferenceCallback = VideoThumbnailGenerator::internalRelease,
      referenceProvider = { VideoThumbnailGenerator() }
    )

    /**
     * Returns the Instance of this singleton.
     * Please stop using this instance using the [release] method.
     *
     * @return the singleton instance of this [VideoThumbnailGenerator]
     */
    fun acquire(): VideoThumbnailGenerator = synchronized(singletonReference) {
      // Each acquire must be matched by one release.
      singletonReference.counter.getAndIncrement()
      singletonReference.value
    }
  }

  /**
   * Release the singleton instance of [VideoThumbnailGenerator]
   */
  override fun release() {
    synchronized(singletonReference) {
      // Resetting the counter to 0 keeps extra release calls from driving it negative before the
      // reference is cleared.
      if (singletonReference.counter.decrementAndGet() <= 0) {
        singletonReference.readWriteLock.write {
          singletonReference.counter.set(0)
          singletonReference.setReference(null)
        }
      }
    }
  }


  /**
   * The returned Closeable is the request itself, and closing it marks it canceled.
   */
  fun requestThumbnail(
    videoSource: VideoSource,
    frameTimeInNano: Long,
    width: Int = 512,
    height: Int = width,
    payload: Long = 0,
    callback: (FrameRequest) -> Unit
  ): Closeable = FrameRequest(
    videoSource = videoSource,
    timeInNanoseconds = frameTimeInNano,
    width = width,
    height = height,
    callback = callback,
    payload = payload
  ).also { requestThumbnail(it) }


  fun requestThumbnail(
    videoSource: VideoSource,
    frameTimeInNano: Long,
    widthAndHeight: Int,
    callback: (FrameRequest) -> Unit
  ): Closeable = requestThumbnail(
    videoSource,
    frameTimeInNano,
    widthAndHeight,
    widthAndHeight,
    0,
    callback
  )

  fun requestThumbnail(
    videoSource: VideoSource,
    frameTimeInNano: Long,
    callback: (FrameRequest) -> Unit
  ): Closeable = requestThumbnail(
    videoSource,
    frameTimeInNano,
    512,
    512,
    0,
    callback
  )

  fun requestThumbnail(
    videoSource: VideoSource,
    frameTimeInNano: Long,
    width: Int,
    height: Int,
    callback: (FrameRequest) -> Unit
  ): Closeable = requestThumbnail(
    videoSource,
    frameTimeInNano,
    width,
    height,
    0,
    callback
  )


  /**
   * Adds the request to its source's map, creating the map if needed, then wakes the decoder
   * thread.
   */
  fun requestThumbnail(request: FrameRequest) {
    requestLock.withLock {
      val hostsThumb: TreeMap<Long, FrameRequest> = requestsPerSource.firstOrNull {
        it.firstEntry()?.value?.videoSource == request.videoSource
      } ?: TreeMap<Long, FrameRequest>().also {
        requestsPerSource.add(it)
      }

      // put replaces any request at the same source and time.
      val oldRequest = hostsThumb.put(request.timeInNanoseconds, request)
      if (oldRequest != null) {
        // With a different callback, the new request is chained to the old one. canceled is true
        // only if both are canceled, the size is the larger of the two, and result and callback go
        // to both.
        if (oldRequest.callback != request.callback) {
          request.pairRequest = oldRequest
        } else {
          // With the same callback, the new request replaces the old one, and the old one's
          // canceled flag is cleared.
          oldRequest.canceled = false
        }
      }
    }
    triggerProcessing()
  }
}
