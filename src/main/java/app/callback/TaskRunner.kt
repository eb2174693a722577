/*
 * Kind 25 connects a back-camera preview and a frame analyzer to a ScanFragment once its camera
 * provider future is available. Kind 26 shows a read-more view on a shop page only when the text
 * runs past two lines, then limits that text to two lines. Every other kind matches no branch and
 * does nothing.
 */
package app.callback

import app.scan.BarcodeScanAnalyzer as FrameAnalyzer
import android.util.Size
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.binding.ProfileDetailBinding
import app.action.setVisibleOrGone
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import scan.ScanFragment

/**
 * Runs one of many callbacks chosen by kind, casting target and argument to the types that kind
 * expects. A mismatched pair throws ClassCastException. (Kinds 23 and 24 and the link-span default,
 * which no caller reaches, stand in src/main/shrunk's copy.)
 */
class TaskRunner(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            25 -> run {
                val cameraProviderFuture = target as com.google.common.util.concurrent.ListenableFuture<*>
                val fragment = argument as ScanFragment
                // preview use case
                val preview = Preview.Builder().build()
                // image analysis use case at 720x1280, keeping only the latest frame
                val aspectRatio = Size(720, 1280)
                val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(aspectRatio)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                val executor = fragment.cameraExecutor
                val imageAnalyzer = FrameAnalyzer(fragment.requireContext(), fragment.resultSubject)
                imageAnalysis.setAnalyzer(executor, ImageAnalysis.Analyzer { imageAnalyzer.analyze(it) })
                val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                // get() blocks until the provider future completes, so this branch must run on a
                // thread or listener that fires after completion.
                val provider = cameraProviderFuture.get() as ProcessCameraProvider
                // Unbinding everything first leaves only this preview and analysis bound, so
                // repeated runs do not stack use cases.
                provider.unbindAll()
                // Binding to the fragment ties camera start and stop to the fragment's lifecycle.
                val boundCamera = provider.bindToLifecycle(fragment, cameraSelector, preview, imageAnalysis)
                fragment.camera = boundCamera
                val control: CameraControl? = boundCamera.cameraControl
                control?.cancelFocusAndMetering()
                val camera = fragment.camera
                // With no bound camera or no camera info, hasFlash falls back to false.
                fragment.hasFlash = camera?.cameraInfo?.hasFlashUnit() ?: false
                // _binding is non-null only while the fragment has a view; at any other time this
                // throws NullPointerException.
                val binding = fragment._binding!!
                preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
            26 -> run {
                val binding = target as ShopDetailActivity
                val shopDetail = argument as ProfileDetailBinding
                val tvReadMore = binding.binding.nameText
                // lineCount is 0 until the text has been laid out, so this must run after layout.
                // It is read before maxLines is set to 2: 3 or more lines show nameText, and 2 or
                // fewer remove it.
                tvReadMore.setVisibleOrGone(shopDetail.websiteText.lineCount > 2)
                binding.binding.websiteText.maxLines = 2
            }
        }
    }
}
