/*
 * Runs one of many short callbacks chosen by kind, casting target and argument to the types that
 * kind expects, so a mismatched pair throws ClassCastException. Most kinds forward a value from
 * argument to a listener held by target. Others release surfaces and audio tracks, bind camera use
 * cases for scanning, or route UI events. Any kind without its own branch, such as 9, 10 or
 * anything above 26, falls to the else branch and is handled as a link-span click.
 */
package app.callback

import analyzer.FrameAnalyzer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioTrack
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageCaptureException
import com.google.android.exoplayer2.audio.DefaultAudioSink
import app.binding.ProfileDetailBinding
import ext.setVisible
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.PoiSubCategoryFragment
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import id.co.velrotro.app.service.lifestyle.LifestyleEvent
import java.util.Objects
import app.lifestyle2.LifestyleFragment
import link.CallbackUrlSpan
import link.LinkSpanHandler
import app.lifestyle.PoiCategory
import scan.ScanFragment
import app.utils.RecyclerViewUtil

class TaskRunner(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as androidx.camera.core.impl.k_2
                val result = argument as androidx.camera.core.impl.t_2
                listener.b(result)
            }
            1 -> run {
                // Releases both the Surface and its SurfaceTexture; neither can be used after
                // this.
                val surface = target as Surface
                val texture = argument as SurfaceTexture
                surface.release()
                texture.release()
            }
            2 -> run {
                val callback = target as u.g_2.c_2
                val session = argument as CameraCaptureSession
                callback.a.onActive(session)
            }
            3 -> run {
                val callback = target as u.a0_2.a_2
                val cameraId = argument as String
                callback.b.onCameraAvailable(cameraId)
            }
            4 -> run {
                val factora = target as a0.b_2
                val config = argument as androidx.camera.core.impl.x0_2.a_2
                config.a(factora)
            }
            5 -> run {
                val imageCapture = target as c0.w_2
                val captureException = argument as ImageCaptureException
                val session = imageCapture.e as c0.x_2
                d0.p_2.a()
                // Nothing happens once session.g is set. Otherwise the isDone state of session.c
                // is checked against the quoted message and session.a() runs. The exception then
                // goes, wrapped in an h_2, to the executor from session.a.a().
                if (!session.g) {
                    c0.r_2.o("onImageCaptured() must be called before onFinalResult()", session.c.isDone)
                    session.a()
                    d0.p_2.a()
                    session.a.a().execute(h_2(session.a, 11, captureException))
                }
            }
            6 -> run {
                val takePicture = target as c0.h0_2
                val imageProxy = argument as androidx.camera.core.d_2?
                Objects.requireNonNull(takePicture.d())
                Objects.requireNonNull(imageProxy)
            }
            7 -> run {
                val surfaceProvider = target as l0.j_2
                val request = argument as a0.d1_2
                // F counts the surfaces handed out. d(true) and c() run on the renderer before its
                // texture name i is used to create the SurfaceTexture.
                surfaceProvider.F++
                val glRenderer = surfaceProvider.a
                glRenderer.d(true)
                glRenderer.c()
                val surfaceTextureExt = SurfaceTexture(glRenderer.i)
                // The buffer size comes from request.b and is set before the Surface wraps the
                // texture, so frames arrive at the requested width and height.
                surfaceTextureExt.setDefaultBufferSize(request.b.width, request.b.height)
                val inputSurface = Surface(surfaceTextureExt)
                // The h_2 callback keeps both the texture and the surface. The frame listener is
                // attached on handler surfaceProvider.d only after the request holds the surface.
                request.a(inputSurface, surfaceProvider.c, l0.h_2(surfaceProvider, surfaceTextureExt, inputSurface))
                surfaceTextureExt.setOnFrameAvailableListener(surfaceProvider, surfaceProvider.d)
            }
            8 -> run {
                val callback = target as l0.j_2
                val frameAvailableListener = argument as l0.j_2.a_2
                callback.H.add(frameAvailableListener)
            }
            11 -> run {
                val handler = target as androidx.lifecycle.e_2
                val msg = argument as Runnable
                // offer returns false instead of blocking when the queue is full, and that becomes
                // an IllegalStateException; handler.a() runs only after a successful enqueue.
                if (!handler.d.offer(msg)) {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
                handler.a()
            }
            12 -> run {
                val connection = target as b4.p_2
                val sql = argument as String
                throw NullPointerException()
            }
            13 -> run {
                val audioSinkListener = target as com.google.android.exoplayer2.audio.b_2.a_2
                val configuration = argument as w8.e_2
                // acquiring the monitor makes pending updates to the counters visible
                synchronized(configuration) {}
                audioSinkListener.b.f(configuration)
            }
            14 -> run {
                val audioTrack = target as AudioTrack
                val audioTrackUtil = argument as ra.f
                // The finally block runs even if flush or release throws, so b() and the shared
                // counter are updated in every case.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    audioTrackUtil.b()
                    // d0 guards the counter f0. The release that brings it to 0 shuts e0 down and
                    // sets it to null. For example, two pending releases take it from 2 to 1 to 0,
                    // and only the second shuts e0 down.
                    synchronized(DefaultAudioSink.d0) {
                        DefaultAudioSink.f0--
                        if (DefaultAudioSink.f0 == 0) {
                            DefaultAudioSink.e0.shutdown()
                            DefaultAudioSink.e0 = null
                        }
                    }
                }
            }
            15 -> run {
                val controlsListener = target as com.google.android.exoplayer2.drm.c_2.a_2
                val eventListener = argument as com.google.android.exoplayer2.drm.c_2
                eventListener.e0(controlsListener.a, controlsListener.b)
            }
            16 -> run {
                androidx.activity.e_2.b(target)
                throw NullPointerException()
            }
            17 -> run {
                val renderer = target as ra.v_2
                val listener = argument as ra.v_2.a_2
                listener.a(renderer.c())
            }
            18 -> run {
                val time = target as sa.p_2.a_2
                val value = argument as String
                time.b.d(value)
            }
            19 -> run {
                val resolvableFuture = target as Runnable
                val result = argument as lf.h_2.b_2
                try {
                    // Success completes through q(null) and an Exception through r(t); a Throwable
                    // that is not an Exception escapes run uncaught.
                    resolvableFuture.run()
                    (result as lf.`h_2$a`).`this$0`.q(null)
                } catch (t: Exception) {
                    (result as lf.`h_2$a`).`this$0`.r(t)
                }
            }
            20 -> run {
                val cast = target as ng.k_2
                val bindIntent = argument as Intent
                ng.k_2.a(bindIntent)
            }
            21 -> run {
                val remoteConfigManager = target as sg.v_2
                val context = argument as Context?
                if (remoteConfigManager.a == null && context != null) {
                    remoteConfigManager.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            22 -> run {
                val builder = target as zg.d_2
                val gaugeManager = argument as com.google.firebase.perf.util.l_2
                // Only a non-null result of c is added to b.
                builder.c(gaugeManager)?.let { builder.b.add(it) }
            }
            23 -> run {
                val fragment = target as LifestyleFragment
                val data = argument as LifestyleEvent
                // The top-of-list state is read before any scrolling. The list scrolls to 0 only
                // if it was already at the top, so a user who scrolled down stays in place.
                val wasFirstItemVisible = RecyclerViewUtil.firstVisiblePosition(fragment.listLayoutManager()) == 0
                if (wasFirstItemVisible) {
                    val binding = fragment.binding
                    binding.recyclerView.smoothScrollToPosition(0)
                }
                // The cast assumes a Status event, so any other LifestyleEvent throws
                // ClassCastException. Only code 100 refreshes, passing whether the list was at the
                // top.
                val remoteMessage = (data as LifestyleEvent.Status).code
                if (remoteMessage == 100) fragment.refreshList(wasFirstItemVisible)
            }
            24 -> run {
                val category = target as PoiCategory
                val activity = argument as SelectPoiCategoryActivity
                // A category with subcategories opens the sub-category fragment. A leaf category
                // is returned to the caller under key_poi_category with RESULT_OK, and the
                // activity finishes.
                if (category.subCategories.isNotEmpty()) {
                    b4.s_2.x(activity.supportFragmentManager, PoiSubCategoryFragment.newInstance(category.id), 0, true, 10)
                } else {
                    activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("key_poi_category", category) })
                    activity.finish()
                }
            }
            25 -> run {
                val cameraProviderFuture = target as he.a_2<*>
                val fragment = argument as ScanFragment
                // preview use case
                val previewBuilder = a0.r0.a_2()
                val builder1 = androidx.camera.core.impl.j1_2(androidx.camera.core.impl.h1_2.J(previewBuilder.a))
                androidx.camera.core.impl.v0_2.f(builder1)
                val preview = a0.r0(builder1)
                // image analysis use case at 720x1280
                val builder4 = a0.z_2.c_2()
                val aspectRatio = Size(720, 1280)
                builder4.a.N(androidx.camera.core.impl.w0_2.j, aspectRatio)
                builder4.a.N(androidx.camera.core.impl.r0.F, 0)
                val builder2 = androidx.camera.core.impl.r0(androidx.camera.core.impl.h1_2.J(builder4.a))
                androidx.camera.core.impl.v0_2.f(builder2)
                val imageAnalysis = a0.z_2(builder2)
                val executor = fragment.cameraExecutor
                val imageAnalyzer = FrameAnalyzer(fragment.requireContext(), fragment.resultSubject)
                // The analyzer and executor are installed while holding lock o. When no analyzer
                // was set before, the state becomes ACTIVE and p() runs, and only after that is
                // the field p replaced, so activation happens only for the first analyzer.
                synchronized(imageAnalysis.o) {
                    imageAnalysis.n.i(executor, a0.y_2(imageAnalyzer))
                    if (imageAnalysis.p == null) {
                        imageAnalysis.c = a0.f1_2.c_2.ACTIVE
                        imageAnalysis.p()
                    }
                    imageAnalysis.p = imageAnalyzer
                }
                val linkedHashSet = LinkedHashSet<a0.n_2>().apply { add(androidx.camera.core.impl.z0_2(1)) }
                val cameraSelector = a0.p_2(linkedHashSet)
                // get() blocks until the provider future is done. d() runs on the provider before
                // a binds the fragment to the selector with both use cases.
                val provider = cameraProviderFuture.get() as androidx.camera.lifecycle.d_2
                provider.d()
                val boundCamera = provider.a(fragment, cameraSelector, preview, imageAnalysis)
                fragment.camera = boundCamera
                val control: CameraControl? = boundCamera.d()
                control?.g()
                val camera = fragment.camera
                // hasFlash falls back to false when there is no camera or no camera info.
                fragment.hasFlash = camera?.a()?.h() ?: false
                // _binding!! throws NullPointerException if the fragment has no view at this
                // point.
                val binding = fragment._binding!!
                // The preview receives its surface provider only after the use cases are bound.
                preview.E(binding.previewView.surfaceProvider)
            }
            26 -> run {
                val binding = target as ShopDetailActivity
                val shopDetail = argument as ProfileDetailBinding
                // lineCount is read before maxLines is set to 2, and it is 0 until the text is
                // laid out. The button's visibility follows whether the remark has more than 2
                // lines.
                val tvReadMore = binding.binding.buttonRemarkSeeMore
                tvReadMore.setVisible(shopDetail.textRemark.lineCount > 2)
                binding.binding.textRemark.maxLines = 2
            }
            else -> {
                val facing = target as CallbackUrlSpan
                val listener = argument as LinkSpanHandler
                // The URL is passed to onUrlClick first, and linkClicked is set to true only after
                // the click callback returns.
                val value = facing.getURL()
                facing.onUrlClick.invoke(value)
                listener.linkClicked = true
            }
        }
    }
}
