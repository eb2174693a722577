package ly.img.android.lannovo.backend.model.state

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import layer.Layer as StateWrapper
import app.overlay.ShapeSettings
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.abs
import kotlin.math.min
import ly.img.android.Feature
import geometry.CropRect
import ly.img.android.lannovo.backend.model.chunk.RelativeRectFast
import geometry.ShowStateTransformation
import ly.img.android.lannovo.backend.model.config.CropAspectAsset
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * Transformation settings
 */
open class TransformSettings : AbsLayerSettings {
    /*
  Fields
   */

    /**
     * Store the orientation as value between 0 and 360
     */
    var orientationRotationValue: Int by SettingsProperty(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Current aspect value
     */
    @set:JvmName("setAspectValue")
    var aspect: CropAspectAsset? by SettingsProperty<CropAspectAsset?>(
        null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Fixed aspect ratio value, or -1 if there is none
     */
    var aspectRationValue: Double by SettingsProperty(
        -1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * `true` if the shown image is flipped from left to right
     */
    var horizontalFlippedValue: Boolean by SettingsProperty(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        private set

    /**
     * `true` if the current aspect is not a free crop aspect
     */
    var hasFixedAspect: Boolean by SettingsProperty(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        private set

    /**
     * Fine rotation in degree, added to the orientation rotation
     */
    @set:JvmName("setOrientationOffsetValue")
    var orientationOffset: Float by SettingsProperty(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
        /**
         * Public writes go through setOrientationOffset, which takes the orientation lock and
         * resets the cache.
         */
        private set

    /**
     * The current crop rect in relative coordinates to the image rect
     */
    @set:JvmName("setCurrentRelativeCropRectValue")
    var currentRelativeCropRect: RelativeRectFast by SettingsProperty(
        RelativeRectFast(0), RelativeRectFast::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf<String>(), null, null, null, null, null
    )
        /**
         * Public writes go through setCurrentRelativeCropRect, which enforces the minimum size and
         * resets the cache.
         */
        private set

    /**
     * Cached absolute crop rect
     */
    private val cachedCropRect = CropRect.obtainWithSize(0f, 0f)

    /**
     * Whether [cachedCropRect] is valid; reset after every change of the crop rect or rotation
     */
    private val cropRectCacheValid = AtomicBoolean(false)

    /**
     * Image rect in pixels, filled from the load state
     */
    private val cachedImageRect = Rect()

    private val helperRectF = RectF()

    // ======================================================
    /**
     * Aspect used by [resolveAspect] for crop areas wider than high, if set
     */
    private var forcePortraitCrop: CropAspectAsset? by SettingsProperty<CropAspectAsset?>(
        null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Aspect used by [resolveAspect] for other crop areas when [forcePortraitCrop] is set
     */
    private var forceLandscapeCrop: CropAspectAsset? by SettingsProperty<CropAspectAsset?>(
        null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
    // ======================================================

    /**
     * Helper transformation used to rotate the crop rect
     */
    private val rotationTransformation = ShowStateTransformation.createPermanent()

    /**
     * Guards the image rect
     */
    private val imageRectLock = ReentrantReadWriteLock(true)

    /**
     * Save sync for the orientation
     */
    private val orientationLock = ReentrantReadWriteLock(true)

    /**
     * Guards the cached crop rect
     */
    private val cropRectCacheLock = ReentrantReadWriteLock(true)

    /**
     * The crop mask fields are copied from the aspect in setAspect.
     */
    private var isCropMaskEnabled: Boolean by SettingsProperty(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    private var shouldExportWithCropMask: Boolean by SettingsProperty(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    private var cropMaskColor: Int by SettingsProperty(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    private var cropMaskCornerRadius: Float by SettingsProperty(
        0.5f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * Minimum relative crop size, derived from the image size
     */
    private var minRelativeCropSize = 0.0

    constructor() : super() {
        // Tells listeners that a crop rect exists as soon as the settings are created.
        dispatchEvent("TransformSettings.CROP_RECT", false)
    }

    /*
  Parcelable
   */

    constructor(parcel: Parcel) : super(parcel) {
        // Same event as the plain constructor, also for settings restored from a parcel.
        dispatchEvent("TransformSettings.CROP_RECT", false)
    }

    /*
  Transformation related methods
   */

    /**
     * Returns a transformation rotated around the current crop center,
     * flipped if [horizontalFlippedValue] is set.
     */
    fun getTransformation(): ShowStateTransformation {
        // Only the center is needed, so the pooled rect is recycled straight away. Flipping after
        // the rotation mirrors around the same center.
        val cropRect = obtainCurrentCropRect()
        val cx = cropRect.centerX()
        val cy = cropRect.centerY()
        cropRect.recycle()
        val transformation = ShowStateTransformation.obtain()
        transformation.setRotate(rotation, cx, cy)
        if (horizontalFlippedValue) {
            transformation.postScale(-1f, 1f, cx, cy)
        }
        return transformation
    }

    fun applyLoadState(loadState: LoadState) {
        val size = loadState.getImageSize()

        // The image rect and the cache flag change under one write lock, so no reader can see the
        // new size together with a cache that is still marked valid.
        imageRectLock.write {
            getImageRect().set(0, 0, size.width, size.height)
            cropRectCacheValid.set(false)
        }

        // Runs after the image rect update because resolveAspect maps the crop through
        // getImageRect.
        setAspect(resolveAspect())

        // The smallest crop side is 64 pixels, expressed relative to the shorter image side and
        // capped at 1. For a 4000x3000 image that gives 64 / 3000 ≈ 0.0213. For images under 64
        // px, and for a zero side (64.0 / 0 is Infinity), the result is 1.0.
        minRelativeCropSize = min(64.0 / min(size.width, size.height), 1.0)
        removeChildren()
    }

    // region Convenience Functions

    fun fitCropRect(
        multiRect: CropRect,
        imageRect: Rect,
        forceInsideBounds: Boolean
    ) {
        currentRelativeCropRect.mapToAbsolute(multiRect, imageRect)

        if (forceInsideBounds) {
            var cropWidth = multiRect.width().toDouble()
            var cropHeight = multiRect.height().toDouble()
            var scaleFactor = cropWidth / cropHeight

            var widthScaled = false
            val aspect = resolveAspect()
            // The crop is trimmed to the fixed aspect, keeping its width when the aspect is wider
            // and its height otherwise. A 400x400 crop with a 1.778 aspect becomes 400x225.
            if (!aspect.isFreeCrop()) {
                val aspectValue = aspect.getAspectRatio()!!.toDouble()
                if (scaleFactor != aspectValue) {
                    if (aspectValue >= scaleFactor) {
                        cropHeight = cropWidth / aspectValue
                        widthScaled = true
                    } else if (aspectValue < scaleFactor) {
                        cropWidth = cropHeight * aspectValue
                        widthScaled = true
                    }
                    scaleFactor = aspectValue
                }

            }

            val helpRect = CropRect.obtainCopy(multiRect)

            // rotationHelper and pointBuffer are shared by every caller of this transformation, so
            // their use is serialized.
            synchronized(rotationTransformation) {
                rotationTransformation.setRotate(rotation, multiRect.centerX(), multiRect.centerY())

                // Get the scale for the radius from Space to the Big Bitmap
                val scale = rotationTransformation.mapRadius(1f)

                // Get rotation of the Transformation
                val rotation = rotationTransformation.getRotation()

                // Get dimension to create a rect with at position 0:0
                val halfWidth = helpRect.width() / 2f
                val halfHeight = helpRect.height() / 2f

                // Get a rotation matrix to rotate our rect. We use the same one from
                // the transformation
                var matrix: Matrix? = rotationTransformation.rotationHelper
                if (matrix == null) {
                    matrix = Matrix()
                    rotationTransformation.rotationHelper = matrix
                } else {

                    matrix.reset()
                }

                matrix.setRotate(rotation)
                matrix.mapRect(helpRect)

                // Get the scale factor for our rect
                val externalScaleFactor =
                    scale * min(imageRect.width() / helpRect.width(), imageRect.height() / helpRect.height())

                // Calculate the scaled dimension
                val scaledWidth = halfWidth * externalScaleFactor
                val scaledHeight = halfHeight * externalScaleFactor

                // calculate the transformed center of the image rect
                rotationTransformation.pointBuffer[0] = imageRect.exactCenterX()
                rotationTransformation.pointBuffer[1] = imageRect.exactCenterY()
                rotationTransformation.mapPoints(rotationTransformation.pointBuffer)

                val cx = rotationTransformation.pointBuffer[0]
                val cy = rotationTransformation.pointBuffer[1]

                // Create a new (full image size) Rect in the correct position and scale
                helpRect.left = cx - scaledWidth
                helpRect.top = cy - scaledHeight
                helpRect.right = cx + scaledWidth
                helpRect.bottom = cy + scaledHeight
            }

            // Compare the aspect of the crop with the ratio of the visible rect
            val visibleWidth = helpRect.width().toDouble()
            val visibleHeight = helpRect.height().toDouble()
            val visibleRatio = visibleWidth / visibleHeight

            // Now check if we have to rescale our crop rect
            if (scaleFactor >= visibleRatio && cropWidth > visibleWidth) {
                // The crop ratio is wider than the visible rect, limit the width.
                cropHeight = visibleWidth / scaleFactor
                cropWidth = visibleWidth
                widthScaled = true
            } else if (scaleFactor <= visibleRatio && cropHeight > visibleHeight) {
                // The crop ratio is higher than the visible rect, limit the height.
                cropWidth = scaleFactor * visibleHeight
                cropHeight = visibleHeight
                widthScaled = true
            }

            // The trimmed crop is rebuilt around its old center.
            if (widthScaled) {
                multiRect.set(
                    (multiRect.centerX() - cropWidth / 2).toFloat(), (multiRect.centerY() - cropHeight / 2).toFloat(),
                    (multiRect.centerX() + cropWidth / 2).toFloat(), (multiRect.centerY() + cropHeight / 2).toFloat()
                )
            }
            // A rotated copy is limited to the image rect. The crop is then moved to the copy's
            // center, so its size stays while its position is corrected.
            helpRect.copyFrom(multiRect)

            synchronized(rotationTransformation) {
                rotationTransformation.setRotate(rotation, helpRect.centerX(), helpRect.centerY())

                rotationTransformation.mapRect(helpRect)
            }

            // Keep the rotated rect inside the image rect
            helpRect.limitsEnabled = true
            helpRect.limitRect.set(imageRect)
            helpRect.applyLimits(null)

            val cx = helpRect.centerX()
            val cy = helpRect.centerY()
            multiRect.moveTo(cx - multiRect.width() / 2f, cy - multiRect.height() / 2f)
            multiRect.applyLimits(null)

            helpRect.recycle()
        }
    }

    fun setCurrentRelativeCropRect(cropRect: RelativeRectFast) {

        var left = cropRect.left
        var top = cropRect.top
        var right = cropRect.right
        var bottom = cropRect.bottom
        val width = right - left
        val height = bottom - top

        // A crop side below the minimum is grown around the same center while keeping its ratio,
        // so the shorter side ends up exactly at the minimum. With a minimum of 0.02 and a 0.01 x
        // 0.005 rect (ratio 2), the half sizes become 0.02 and 0.01, giving 0.04 x 0.02.
        if (width < minRelativeCropSize || height < minRelativeCropSize) {
            val currentRatio = width / height

            // Map circle to an ellipse with same ratio
            val xRadians: Double
            val yRadius: Double
            if (currentRatio > 1) {
                xRadians = minRelativeCropSize * currentRatio / 2.0
                yRadius = minRelativeCropSize / 2.0
            } else {
                xRadians = minRelativeCropSize / 2.0
                yRadius = minRelativeCropSize / currentRatio / 2.0
            }

            // Keep the center of the rect
            val cx = (left + right) / 2
            val cy = (top + bottom) / 2

            left = cx - xRadians
            top = cy - yRadius
            right = cx + xRadians
            bottom = cy + yRadius

            cropRect.left = left
            cropRect.top = top
            cropRect.right = right
            cropRect.bottom = bottom
        }

        // The crop rect object may have been changed in place, so the cache is not left to any
        // change detection.
        currentRelativeCropRect = cropRect

        // we reset the cache manually
        cropRectCacheValid.set(false)
        dispatchEvent("TransformSettings.CROP_RECT_TRANSLATE", false)
    }

    /**
     * Set the current crop aspect ratio for fixed crop ratios
     *
     * @param aspect the new aspect asset to set.
     */
    @Synchronized
    fun setAspect(aspect: CropAspectAsset) {
        this.aspect = aspect
        if (aspect.isFreeCrop()) {
            hasFixedAspect = false
            aspectRationValue = -1.0
        } else {
            hasFixedAspect = true
            val decimal = aspect.getAspectRatio()
            // A fixed aspect without a ratio stores the -1 marker that aspectRatio treats as "no
            // fixed ratio".
            if (decimal != null) {
                aspectRationValue = decimal.toDouble()
            } else {
                aspectRationValue = -1.0
            }
        }

        // fitCropRect depends on the resolved aspect, so the cached absolute rect is out of date.
        cropRectCacheValid.set(false)
        cropMaskColor = aspect.cropMaskColor
        cropMaskCornerRadius = aspect.cropMaskCornerRadius
        shouldExportWithCropMask = aspect.shouldExportWithCropMask
        isCropMaskEnabled = aspect.isCropMaskEnabled

        dispatchEvent("TransformSettings.ASPECT", false)
    }

    // ==============================================================================================
    //
    // Local Configuration and helper
    //
    // ==============================================================================================

    final override fun saveState(saveState: Settings.SaveState) {
        super.saveState(saveState)
        // Saving can change the stored values, so the absolute crop is recomputed on the next
        // read.
        cropRectCacheValid.set(false)
    }

    final override fun isAvailable(): Boolean {
        return hasFeature(Feature.TRANSFORM)
    }

    final override fun getToolId(): String {
        return "imgly_tool_transform"
    }

    final override fun getPreferredScale(): Float {
        return defaultScale
    }

    final override fun isInteractive(): Boolean {
        return true
    }

    final override fun getSettingsIconResource(): Int? {
        return 48
    }

    /*
  Getter and Setter
   */

    /**
     * Check if the current StateObservable is changed from default (no transformation is applied)
     *
     * @return true is this StateObservable is transformed
     */
    final override fun isTransformed(): Boolean {
        val currentCropRect = currentRelativeCropRect
        val tolerance = 0.001f.toDouble()
        return !(abs(0.0 - currentCropRect.left) <= tolerance
                && abs(0.0 - currentCropRect.top) <= tolerance
                && abs(1.0 - currentCropRect.right) <= tolerance
                && abs(1.0 - currentCropRect.bottom) <= tolerance
                && !(abs(orientationOffset) > 0.001f)
                && (aspect?.isFreeCrop() ?: true)
                && orientationRotationValue == 0
                && !horizontalFlippedValue)
    }

    /**
     * Returns the current aspect, or resolves one from the crop size and the available aspect assets.
     *
     * @return the active aspect asset
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun resolveAspect(): CropAspectAsset {
        // An aspect that was set explicitly always wins. Otherwise one is derived from the current
        // crop size and the configured aspect assets.
        var aspectRatioI = aspect
        if (aspectRatioI == null) {
            val config = getStateModel(AssetConfig::class.java)
            val loadState = getStateModel(LoadState::class.java)
            val relativeCropRect = currentRelativeCropRect
            val imageRect = CropRect.obtain()

            relativeCropRect.mapToAbsolute(imageRect, getImageRect())

            // A mapped crop of 1 px or less falls back to the loaded image size.
            val width = if (imageRect.width() > 1.0) {
                imageRect.width()
            } else {
                loadState.getImageSize().width.toFloat()
            }
            val height = if (imageRect.height() > 1.0) {
                imageRect.height()
            } else {
                loadState.getImageSize().height.toFloat()
            }

            imageRect.recycle()

            // A zero width or height yields FREE_CROP without looking at any assets.
            if (height != 0f && width != 0f) {
                if (forcePortraitCrop == null) {
                    val ratio = width / height
                    var rationDismatch = java.lang.Float.MAX_VALUE
                    for (item in config.getAssetsOfType(CropAspectAsset::class.java)) {
                        val d = abs(item.getAspectRatio()!!.toFloat() - ratio)

                        // A free crop asset is used directly
                        if (item.isFreeCrop()) {
                            aspectRatioI = item
                            break
                        }
                        if (rationDismatch > d) {
                            aspectRatioI = item
                            rationDismatch = d
                        }
                    }
                } else if (width / height > 1f) {
                    aspectRatioI = forcePortraitCrop
                } else {
                    aspectRatioI = forceLandscapeCrop
                }

                // Thrown when no configured asset or forced aspect could be chosen.
                if (aspectRatioI == null) {
                    throw IllegalArgumentException("No CropAspectAsset found, please define one.")
                }
            } else {
                aspectRatioI = CropAspectAsset.FREE_CROP
            }
        }

        return aspectRatioI
    }

    /**
     * Obtains a crop rect filled with the current crop rect.
     *
     * @return a buffer cropRect
     */
    fun obtainCurrentCropRect(): CropRect {
        // Returns a pooled rect. Callers here recycle it after use.
        val cropRect = CropRect.obtain()
        fillCachedCropRect(cropRect)
        return cropRect
    }

    /**
     * @param multiRect will be set with the current Crop-Rect
     */
    fun fillCachedCropRect(multiRect: CropRect) {
        cropRectCacheLock.read {
            // Fast path: many readers can copy a valid, non-empty cached rect at the same time
            // without recomputing it.
            if (cropRectCacheValid.get() && !cachedCropRect.isEmpty) {
                multiRect.copyFrom(cachedCropRect)
                return
            }
        }
        cropRectCacheLock.write {
            // Another thread may have refilled the cache between releasing the read lock and
            // taking the write lock, so the flag is checked again here. compareAndSet also marks
            // the cache valid before the refill, which is safe because readers stay blocked by the
            // write lock until it finishes. An empty cached rect always forces a refill.
            if (!cropRectCacheValid.compareAndSet(false, true) && !cachedCropRect.isEmpty) {
                multiRect.copyFrom(cachedCropRect)
            } else {
                imageRectLock.read {
                    fitCropRect(multiRect, getImageRect(), true)
                    cachedCropRect.copyFrom(multiRect)
                    cropRectCacheValid.set(true)
                }
            }
        }
    }

    // ==============================================================================================
    //
    // Setter and Getter
    //
    // ==============================================================================================

    /**
     * The fixed aspect ratio value, or the aspect of the loaded image if there is none.
     */
    val aspectRatio: Double
        get() {
            // -1 means no fixed ratio, so the loaded image aspect is used instead.
            if (aspectRationValue != -1.0) {
                return aspectRationValue
            }
            return getStateModel(LoadState::class.java).getImageSize().getAspect()
        }

    /**
     * Returns how many degrees the shown image is rotate clockwise to the current crop rect
     *
     * @return the current rotation in degree
     */
    val rotation: Float
        get() = orientationLock.read {
            (orientationRotationValue + orientationOffset + 360f) % 360
        }

    /**
     * Set a fine rotation to the current rotation in degree based on the [orientationRotationValue]
     *
     * @param offset the new offset
     */
    fun setOrientationOffset(offset: Float) {
        // The offset is written under the orientation lock so rotation never reads a half-updated
        // state. Events are sent after the lock is released.
        orientationLock.write {
            orientationOffset = offset
            cropRectCacheValid.set(false)
        }
        dispatchEvent("TransformSettings.ROTATION", false)
        dispatchEvent("TransformSettings.ORIENTATION_OFFSET", false)
    }

    /**
     * Set the orientation from 0..360
     *
     * @param orientationRotation set the orientation and applies rotation if needed
     */
    fun setOrientation(orientationRotation: Int) {
        // Width and height swap only when the quarter-turn parity changes. 0 to 90 or 90 to 180
        // swaps them; 0 to 180 or 90 to 270 does not.
        val aspectChanged = orientationRotationValue % 180 != orientationRotation % 180
        if (aspectChanged) {
            val cropRect = obtainCurrentCropRect()
            // Swaps width and height around the same center. A 400x300 rect centered at (500, 500)
            // becomes 350, 300, 650, 700.
            cropRect.set(
                cropRect.centerX() - cropRect.height() / 2f,
                cropRect.centerY() - cropRect.width() / 2f,
                cropRect.centerX() + cropRect.height() / 2f,
                cropRect.centerY() + cropRect.width() / 2f
            )

            if (!hasFixedAspect) {
                setCropRect(cropRect)
                // The free ratio is inverted to follow the swap. The -1 value meaning "no fixed
                // ratio" stays -1, since 1 / -1 is -1.
                aspectRationValue = 1.0 / aspectRationValue
                orientationRotationValue = orientationRotation
                cropRectCacheValid.set(false)
                dispatchEvent("TransformSettings.ROTATION", false)
                dispatchEvent("TransformSettings.ORIENTATION", false)
                dispatchEvent("TransformSettings.CROP_RECT_TRANSLATE", false)
            } else {
                // With a fixed aspect, an asset close to the inverted ratio is searched, for
                // example 16:9 (1.778) to 0.5625. The last asset within 0.01 wins. If none
                // matches, the orientation still changes, but the crop rect and aspect stay as
                // they are.
                val targetAspectValue = 1.0 / aspectRationValue
                var aspectFound = false
                for (i in getStateModel(AssetConfig::class.java).getAssetsOfType(CropAspectAsset::class.java)) {
                    if (Math.abs(i.getAspectRatio()!!.toDouble() - targetAspectValue) < 0.01) {
                        aspect = i
                        aspectRationValue = i.getAspectRatio()!!.toDouble()
                        aspectFound = true
                    }
                }
                orientationRotationValue = orientationRotation
                cropRectCacheValid.set(false)
                dispatchEvent("TransformSettings.ROTATION", false)
                dispatchEvent("TransformSettings.ORIENTATION", false)
                if (aspectFound) {
                    setCropRect(cropRect)
                    cropRectCacheValid.set(false)
                    dispatchEvent("TransformSettings.CROP_RECT_TRANSLATE", false)
                    dispatchEvent("TransformSettings.ASPECT", false)
                }
            }
            // Recycled in both branches, after setCropRect has copied the values.
            cropRect.recycle()
        } else {
            orientationRotationValue = orientationRotation
            cropRectCacheValid.set(false)
            dispatchEvent("TransformSettings.ROTATION", false)
            dispatchEvent("TransformSettings.ORIENTATION", false)
        }
    }

    /**
     * Set the new crop rect, converted to coordinates relative to the image rect.
     *
     * @param relativeCropRect new crop rect to be set
     */
    fun setCropRect(relativeCropRect: CropRect) {
        // The argument is read as absolute coordinates within the image rect. It is converted into
        // the current relative rect and then passed through the minimum size check.
        val currentRelativeRect = currentRelativeCropRect
        imageRectLock.read {
            currentRelativeRect.setFromAbsolute(getImageRect(), relativeCropRect)
        }

        setCurrentRelativeCropRect(currentRelativeRect)
    }

    final override fun createLayer(): StateWrapper {
        val shapeSettings = ShapeSettings(getStateHandler())
        return shapeSettings
    }

    final override fun attachStateHandler(stateHandler: StateHandler) {
        super.attachStateHandler(stateHandler)
    }

    fun obtainCropRect(transformation: ShowStateTransformation): CropRect {
        return imageRectLock.read {
            val cropRect = CropRect.obtain()
            applyTransformation(cropRect, transformation, getImageRect())
            cropRect
        }
    }

    fun computeCropRect(cropRect: CropRect, transformation: ShowStateTransformation) {
        imageRectLock.read {
            applyTransformation(cropRect, transformation, getImageRect())
        }
    }

    fun applyTransformation(
        cropRect: CropRect,
        transformation: ShowStateTransformation,
        imageRect: Rect
    ) {
        // The crop is fitted to the image and rotation before the transformation takes it.
        fitCropRect(cropRect, imageRect, true)
        transformation.applyCropRect(cropRect)
    }

    fun getImageRect(): Rect {
        // Filled lazily from the load state. As long as the image size is zero, the rect stays
        // empty and the size is fetched again on each call.
        if (cachedImageRect.isEmpty) {
            imageRectLock.write {
                val size = getStateModel(LoadState::class.java).getImageSize()
                cachedImageRect.set(0, 0, size.width, size.height)
            }
        }
        return cachedImageRect
    }

    @Throws(CloneNotSupportedException::class)
    final override fun clone(): Any {
        return super.clone()
    }

    // endregion

    companion object {
        /**
         * Creator for android to read this state form a parcel
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransformSettings> = object : Parcelable.Creator<TransformSettings> {
            override fun createFromParcel(source: Parcel): TransformSettings {
                return TransformSettings(source)
            }

            override fun newArray(size: Int): Array<TransformSettings?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Default scale value for the crop settings
         */
        const val defaultScale = 1.25f
    }

    /**
     * Drops what was derived from the previous source: the cached crop rect, so the next read fits
     * the crop again within the new image and its new minimum crop size.
     */
    private fun removeChildren() {
        cropRectCacheLock.write {
            cropRectCacheValid.set(false)
        }
    }

    /** The source's info arrived: the crop is set up for it ([applyLoadState]). */
    fun F0(loadState: LoadState) = applyLoadState(loadState)

    /** Whether the image is flipped horizontally. */
    fun v0(): Boolean = horizontalFlippedValue

    /** Flips the shown image from left to right, or back. */
    fun flipHorizontal() {
        horizontalFlippedValue = !horizontalFlippedValue
        dispatchEvent("TransformSettings.HORIZONTAL_FLIP", false)
    }
}
