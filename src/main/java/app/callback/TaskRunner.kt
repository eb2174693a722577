package app.callback

import analyzer.FrameAnalyzer
import android.app.Activity
import android.content.Intent
import android.util.Size
import androidx.camera.core.CameraControl
import app.binding.ProfileDetailBinding
import ext.setVisible
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.PoiSubCategoryFragment
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import id.co.velrotro.app.service.lifestyle.LifestyleEvent
import app.lifestyle2.LifestyleFragment
import link.CallbackUrlSpan
import link.LinkSpanHandler
import app.lifestyle.PoiCategory
import scan.ScanFragment
import app.utils.RecyclerViewUtil

/**
 * Runs one of many callbacks chosen by kind, casting target and argument to the types that kind
 * expects. A mismatched pair throws ClassCastException, and any kind without its own branch falls
 * to the CallbackUrlSpan branch.
 */
class TaskRunner(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            23 -> run {
                val fragment = target as LifestyleFragment
                val data = argument as LifestyleEvent
                // The top position is read before scrolling, so refreshList learns whether the
                // list was already at the top.
                val wasFirstItemVisible = RecyclerViewUtil.firstVisiblePosition(fragment.listLayoutManager()) == 0
                if (wasFirstItemVisible) {
                    val binding = fragment.binding
                    binding.recyclerView.smoothScrollToPosition(0)
                }
                // Any event other than Status throws here. Only code 100 triggers a refresh.
                val remoteMessage = (data as LifestyleEvent.Status).code
                if (remoteMessage == 100) fragment.refreshList(wasFirstItemVisible)
            }
            24 -> run {
                val category = target as PoiCategory
                val activity = argument as SelectPoiCategoryActivity
                // A category with sub-categories opens the sub-category screen. A leaf category is
                // returned to the caller under "key_poi_category" with RESULT_OK.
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
                // The analyzer swap and the state change happen under one lock. p() runs only when
                // the first analyzer is set, while p is still null.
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
                // get() blocks until the provider future completes and rethrows its failure.
                val provider = cameraProviderFuture.get() as androidx.camera.lifecycle.d_2
                provider.d()
                val boundCamera = provider.a(fragment, cameraSelector, preview, imageAnalysis)
                fragment.camera = boundCamera
                val control: CameraControl? = boundCamera.d()
                control?.g()
                val camera = fragment.camera
                // hasFlash falls back to false when there is no camera or no info.
                fragment.hasFlash = camera?.a()?.h() ?: false
                // Throws NullPointerException if _binding is null when this runs.
                val binding = fragment._binding!!
                preview.E(binding.previewView.surfaceProvider)
            }
            26 -> run {
                val binding = target as ShopDetailActivity
                val shopDetail = argument as ProfileDetailBinding
                val tvReadMore = binding.binding.buttonRemarkSeeMore
                // lineCount is read before maxLines is clamped to 2. The button shows only for
                // remarks longer than two lines.
                tvReadMore.setVisible(shopDetail.textRemark.lineCount > 2)
                binding.binding.textRemark.maxLines = 2
            }
            else -> {
                val facing = target as CallbackUrlSpan
                val listener = argument as LinkSpanHandler
                val value = facing.getURL()
                facing.onUrlClick.invoke(value)
                // The flag is set only after onUrlClick returns without throwing.
                listener.linkClicked = true
            }
        }
    }
}
