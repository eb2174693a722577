/*
 * Keeps the editor's display geometry: the view bounds M, the image rect F and G, and a fit
 * transformation J that maps the current crop into the view. m() works out the scale that fits a
 * crop into M. It then either applies that scale at once through J() or animates from the old to
 * the new matrix with animator K. The listener V applies the final values when the animation ends,
 * unless it was cancelled. z() responds to a new image size by resetting the image rect and
 * refitting the crop. Changes are announced as EditorShowState.TRANSFORMATION and
 * EditorShowState.IMAGE_RECT events.
 */
package ly.img.android.lannovo.backend.model.state

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import geometry.CropRect
import geometry.ShowStateTransformation
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import app.ui.listeners.TransformAnimationListener
import ly.img.android.lannovo.backend.decoder.ImageFileFormat
import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.utils.ThreadUtils
import app.lannovo.view.StageView

class EditorShowState : ImglyState() {

    var H = false
    var I = false

    var J: ShowStateTransformation? = null

    var K: ValueAnimator? = null

    var L = false

    var P = false

    var Q = false

    val C = lazy<TransformSettings> { getStateModel(TransformSettings::class.java) }
    val D = lazy<LoadState> { getStateModel(LoadState::class.java) }

    /**
     * Bit flags tested by y(); 0x000F sets the lowest four bits.
     */
    var E = 0x000F

    /**
     * A 1×1 placeholder; o() treats a width of at most 1 as "not set yet".
     */
    var F = Rect(0, 0, 1, 1)

    val G = CropRect.of(1f, 1f)

    /**
     * The caller owns the returned crop rect, while the temporary matrix from H() is recycled here
     * in every case.
     */
    fun D(): CropRect {
        val matrix = H()

        try {
            val s = getStateModel(TransformSettings::class.java)
            val crop = CropRect.obtain()
            s.computeCropRect(crop, matrix)
            return crop
        } finally {
            matrix.recycle()
        }
    }

    // Current transformation combined with the fitted view matrix.
    fun H(): ShowStateTransformation {
        // J is created lazily, and the first call also fits the current crop through I(), so J is
        // never an empty identity when it is used.
        val settings = C

        if (J == null) {
            val newMatrix = ShowStateTransformation.obtain()
            newMatrix.reset()
            this.J = newMatrix

            I(settings.value)
        }

        val transformation = settings.value.getTransformation()
        transformation.postConcat(J)
        return transformation
    }

    fun I(settings: TransformSettings?) {
        val crop = settings!!.obtainCurrentCropRect()
        m(crop, p(), false)
        crop.recycle()
    }

    /**
     * View bounds, read by m() and checked by z() before any refit.
     */
    val M = Rect()

    /**
     * The scale most recently applied through J().
     */
    var O = 1f

    var R = WeakReference<StageView?>(null)

    /**
     * When positive, it caps the bottom of the fit area; for example S=600 with M.bottom=800 fits
     * the crop into a height of 600.
     */
    var S = -1

    val N = Rect()

    // Scales the crop rect to fit into the view bounds, optionally animated.
    fun m(crop: CropRect, userScale: Float, forceAnimation: Boolean) {
        // N, T and U are shared scratch objects that later calls overwrite, so values that must
        // outlive this call are copied out.
        val rect = this.N
        rect.set(M)

        if (S > 0) {
            rect.bottom = min(M.bottom, S)
        }

        rect.offsetTo(0, 0)
        // With a 1000×800 area, a 2000×1000 crop and userScale 1, this gives min(0.5, 0.8)=0.5;
        // the 0.0001 floor stops the scale from collapsing to zero.
        val scale = max(
            min(rect.width() / (crop.width() * userScale), rect.height() / (crop.height() * userScale)),
            0.0001f
        )
        val origin = T
        origin[0] = crop.centerX()
        origin[1] = crop.centerY()
        val target = U
        target[0] = rect.centerX().toFloat()
        target[1] = rect.centerY().toFloat()


        if (forceAnimation) {
            // Cancelling fires the listener's cancel callback, which sets V.a=true, so the old
            // run's end does not apply its stale target.
            K?.cancel()
            val matrixOld = ShowStateTransformation.obtainTemp()
            matrixOld.set(J)
            val matrixNew = ShowStateTransformation.obtainTemp()
            matrixNew.applyScale(scale, origin, target)

            val valueAnimator: ValueAnimator? = K
            val listener = this.V
            if (valueAnimator == null) {
                // The animator is created once and reused afterwards by replacing its start and
                // end values.
                K = ValueAnimator.ofObject(ShowStateTransformation.EVALUATOR, matrixOld, matrixNew).apply {
                    addUpdateListener(TransformAnimationListener(1, this@EditorShowState))
                    addListener(listener)
                }
            } else {
                valueAnimator.setObjectValues(matrixOld, matrixNew)
            }

            // Resets the cancelled flag that the cancel above set, then stores copies of scale,
            // origin and target so onAnimationEnd applies exactly this fit.
            listener.a = false
            listener.b = scale
            origin.copyInto(listener.c)
            target.copyInto(listener.d)

            K?.run {
                startDelay = 200
                duration = 500
                start()
            }
        } else {
            J(scale, origin, target)
        }
    }

    fun J(scale: Float, origin: FloatArray, target: FloatArray) {
        // Stops any running animation so that its later frames cannot overwrite the matrix set
        // here.
        K?.cancel()

        O = scale
        J?.applyScale(scale, origin, target)
        dispatchEvent("EditorShowState.TRANSFORMATION", false)
    }

    fun n(crop: CropRect?) {
        val settings = getStateModel(TransformSettings::class.java)
        settings.fillCachedCropRect(crop!!)
    }

    fun w(crop: CropRect?, matrix: ShowStateTransformation?) {
        val settings = getStateModel(TransformSettings::class.java)
        settings.computeCropRect(crop!!, matrix!!)
    }

    /**
     * Returns true only if every bit of flag is set in E; for example with E=0xF, y(0x3) is true
     * and y(0x10) is false.
     */
    fun y(flag: Int): Boolean {
        return E and flag == flag
    }

    fun p(): Float {
        // The selected layer's preferred scale, or 1 when no layer is selected.
        val selectedLayer = getStateModel(LayerListSettings::class.java).P
        return selectedLayer?.getPreferredScale() ?: 1f
    }

    fun o(): Rect {
        // Fills F from the load state's image size only while F is still the placeholder and
        // ThreadUtils.g() returns false.
        if (F.width() <= 1) {
            if (!ThreadUtils.g()) {
                F = Rect(0, 0, D.value.getImageSize().width, D.value.getImageSize().height)
            }
        }
        return F
    }


    fun z(loadState: LoadState) {
        // Returns early, leaving F and G unchanged, when loadState.getImageSize().isEmpty() is true or the view
        // bounds M are empty.
        if (loadState.getImageSize().isEmpty() || M.width() <= 0 || M.height() <= 0) return

        // Stored for EditorSaveState.m(), which forces PNG export when it is true.
        P = loadState.getSourceInfo()?.imageFormat == ImageFileFormat.PNG

        F = Rect(0, 0, loadState.getImageSize().width, loadState.getImageSize().height)
        // F was just set, so o() returns it and G takes on the new image bounds.
        G.set(o())
        dispatchEvent("EditorShowState.IMAGE_RECT", false)
        // The refit is posted as a MainThreadRunnable and runs without animation, using the cached
        // crop rect and the selected layer's scale.
        ThreadUtils.d(object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                val crop = CropRect.obtain()
                this@EditorShowState.n(crop)
                this@EditorShowState.m(crop, this@EditorShowState.p(), false)
                crop.recycle()
            }
        })
    }

    val V = a_2()
    val T = FloatArray(2)
    val U = FloatArray(2)

    /**
     * a marks a cancelled run, and b, c and d hold the scale, origin and target to apply when a
     * run ends normally.
     */
    inner class a_2 : Animator.AnimatorListener {
        var a = false
        var b = 0f
        val c = floatArrayOf(0f, 0f)
        val d = floatArrayOf(0f, 0f)

        override fun onAnimationStart(animation: Animator) {
            a = false
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!a) {
                this@EditorShowState.J(b, c, d)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            a = true
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    /** Whether the editor's screen has been set up (EditorShowState.IS_READY). */
    @Volatile
    var isReady = false

    /** Whether the result has been handed back after an export. */
    @Volatile
    var isExportDone = false

    /** The stage view showing this state, if one is alive. */
    val stage: WeakReference<StageView?> get() = R

    /** Fills [cropRect] with the visible crop in the image's pixels (fitted to its rotation), the size an export writes. */
    fun getTransformedVisibleCropRect(cropRect: CropRect) {
        // Delegates to TransformSettings.fillCachedCropRect.
        getStateModel(TransformSettings::class.java).fillCachedCropRect(cropRect)
    }

    /** The image's size changed: the image rect follows it ([z]). */
    fun updateImageSize(loadState: LoadState) = z(loadState)
}
