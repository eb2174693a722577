package ly.img.android.lannovo.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import utils.GraphicsUtils

/**
 * Base settings for a movable sprite layer. Each subclass supplies prefixKey, so every change
 * event is also sent under a subclass-specific name.
 */
public abstract class SpriteLayerSettings : AbsLayerSettings {

  /**
   * Must return the subclass-scoped event name for key. If it returns key unchanged, updateKey
   * sends only one event.
   */
  public abstract fun prefixKey(key: String): String

  public constructor() : this(null as Parcel?)

  public constructor(parcel: Parcel?) : super(parcel)

  /**
   * X position of this sprite in the scene space.
   *
   * The value should be in range `[0..1]`, where `x: 0` is the left-most part of the scene and
   * `x: 1` is the right end of the scene.
   */
  public var normalizedXValue: Double by SettingsProperty(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Y position of this sprite in the scene space.
   *
   * The value should be in range `[0..1]`, where `y: 0` is the top-most part of the scene and
   * `y: 1` is the bottom end of the scene.
   */
  public var normalizedYValue: Double by SettingsProperty(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Rotation of this sprite in degrees.
   */
  public var rotationValue: Float by SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Does it has pre defined positional information?
   */
  public var hasInitialPosition: Boolean by SettingsProperty(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf<String>(), null, null, null, null, null)

  /**
   * Alternative drawing of this sprite. The `solidColor` is rendered instead of this texture. This value is optional.
   */
  public var solidColorValue: Int by SettingsProperty(Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Color to colorize this sprite with, used only if no `solidColor` is set. This value is optional.
   */
  public var colorizeColorValue: Int by SettingsProperty(Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Set when the color matrix has to be built again.
   */
  public val colorMatrixDirty: AtomicBoolean = AtomicBoolean(true)
  /**
   * A single instance that colorMatrix() resets and rebuilds in place, and only when
   * colorMatrixDirty is set. Callers get this same object back every time.
   */
  public val colorMatrixValue: ColorMatrix by SettingsProperty(ColorMatrix(), null, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * The opacity of this sprite is a value in the range `0` the sprite is full transparent.
   * The range to `1.0` draws the sprite with full opacity.
   */
  public var opacityValue: Float by SettingsProperty(1.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * The contrast of this sprite. It should be in the range of `-1.0` to `1.0` but higher and lower are valid too.
   */
  public var contrastValue: Float by SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * The brightness of this sprite. It should be in the range of `-1.0` to `1.0` but higher and lower are valid too.
   */
  public var brightnessValue: Float by SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * The saturation of this sprite. It should be in the range of `-1.0` to `1.0` but higher and lower are valid too.
   *
   * At `-1` the sprite will be black and white.
   */
  public var saturationValue: Float by SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Set true to flip the sprite by its x-axis.
   */
  public var horizontalMirrored: Boolean by SettingsProperty(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Time in nano seconds at which the sprite would be added to a scene. Default `0` nanos.
   */
  public var startTimeInNano: Long by SettingsProperty(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("SpriteLayer.START_TIME"), null, null, null, null, null)

  /**
   * Time in nano seconds at which the sprite would be removed from a scene. Default `-1` nanos which means the sprite
   * is never removed.
   */
  public var endTimeInNanoValue: Long by SettingsProperty(-1L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("SpriteLayer.END_TIME"), null, null, null, null, null)

  /**
   * The end time in nano seconds, or `Long.MAX_VALUE / 2` if no positive end time is set.
   */
  public val endTimeInNano: Long
    get() = endTimeInNanoValue.takeIf { it > 0L } ?: 4611686018427387903L

  public fun setRotationFromParent(rotation: Float) {
    rotationValue = rotation
  }

  /**
   * Sends the plain key first, then the prefixed one. The second event is skipped when prefixKey
   * returns key itself, so the same event is never sent twice.
   */
  public fun updateKey(key: String) {
    dispatchEvent(key, false)
    prefixKey(key).let {
      if (it != key) {
        dispatchEvent(it, false)
      }
    }
  }

  public fun flipHorizontal() {
    horizontalMirrored = !horizontalMirrored
    updateKey("SpriteLayer.FLIP_HORIZONTAL")
    updateKey("SpriteLayer.PLACEMENT_INVALID")
  }

  /**
   * A vertical flip is a horizontal mirror turned by 180 degrees. For example, rotation 270
   * becomes (270 + 180) % 360 = 90.
   */
  public fun flipVertical() {
    rotationValue = (rotationValue + 180.0f) % 360.0f
    horizontalMirrored = !horizontalMirrored
    updateKey("SpriteLayer.FLIP_VERTICAL")
    updateKey("SpriteLayer.PLACEMENT_INVALID")
  }

  /**
   * Builds the color matrix with all the color filters together, if it was invalidated.
   */
  public fun colorMatrix(): ColorMatrix {
    // The flag is cleared before the rebuild. If it is set again during the rebuild, the next call
    // rebuilds once more. compareAndSet lets only one caller start a given rebuild.
    if (colorMatrixDirty.compareAndSet(true, false)) {
      // The matrix is reused, so it must go back to identity before the filters are concatenated
      // again.
      colorMatrixValue.reset()
      // The solid color replaces the sprite's colors. Its RGB values become offsets on the 0..255
      // scale, and the sprite's alpha is multiplied by the color's alpha. For example, 0x80FF0000
      // gives a red offset of 255 and an alpha factor of 128/255, about 0.5.
      if (solidColorValue != Color.TRANSPARENT) {
        val sr = Color.red(solidColorValue).toFloat()
        val sg = Color.green(solidColorValue).toFloat()
        val sb = Color.blue(solidColorValue).toFloat()
        val sa = Color.alpha(solidColorValue).toFloat() / 255f

        colorMatrixValue.postConcat(ColorMatrix().apply {
          setSaturation(0f)
          postConcat(ColorMatrix(floatArrayOf(
            0f, 0f, 0f, 0f, sr,
            0f, 0f, 0f, 0f, sg,
            0f, 0f, 0f, 0f, sb,
            0f, 0f, 0f, sa, 0f
          )))
        })

      } else if (colorizeColorValue != Color.TRANSPARENT) {
        // Colorize turns the sprite gray first, then scales each channel by the color's 0..1
        // fraction. With (255, 128, 0), gray stays at full level in red, half in green, and zero
        // in blue.
        val sr = Color.red(colorizeColorValue).toFloat() / 255f
        val sg = Color.green(colorizeColorValue).toFloat() / 255f
        val sb = Color.blue(colorizeColorValue).toFloat() / 255f
        val sa = Color.alpha(colorizeColorValue).toFloat() / 255f

        colorMatrixValue.postConcat(ColorMatrix().apply {
          setSaturation(0f)
          postConcat(ColorMatrix(floatArrayOf(
            sr, 0f, 0f, 0f, 0f,
            0f, sg, 0f, 0f, 0f,
            0f, 0f, sb, 0f, 0f,
            0f, 0f, 0f, sa, 0f
          )))
        })
      }
      // Maps saturationValue from -1..1 onto the setSaturation range 0..2, where 0 is grayscale
      // and 1 leaves colors unchanged.
      colorMatrixValue.postConcat(ColorMatrix().apply { setSaturation(saturationValue + 1f) })
      colorMatrixValue.postConcat(GraphicsUtils.contrastMatrix(contrastValue))
      colorMatrixValue.postConcat(GraphicsUtils.brightnessMatrix(brightnessValue))
      // postConcat applies each matrix after the previous ones. The order is therefore solid or
      // colorize, then saturation, contrast, brightness, and finally this alpha scaling by
      // opacityValue.
      colorMatrixValue.postConcat(ColorMatrix(floatArrayOf(
        1f, 0f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f, 0f,
        0f, 0f, 1f, 0f, 0f,
        0f, 0f, 0f, opacityValue, 0f
      )))
      // Lets listeners know a freshly built matrix is available.
      updateKey("SpriteLayer.COLOR_FILTER")
    }
    return colorMatrixValue
  }

  override fun saveState(saveState: Settings.SaveState) {
    super.saveState(saveState)
    // Forces the next colorMatrix() call to rebuild from the current values.
    colorMatrixDirty.set(true)
  }

  override fun clone(): Any = super.clone()

  /** The time the sprite appears, in nanoseconds. */
  public val trimStart: Long
    get() = startTimeInNano

  /** The first time the sprite is shown at, which the duration tool shows as the current time. */
  public val first: Long
    get() = startTimeInNano

  public fun getTrimStart(timeUnit: java.util.concurrent.TimeUnit): Long =
    timeUnit.convert(startTimeInNano, java.util.concurrent.TimeUnit.NANOSECONDS)

  public fun setTrimStart(time: Long, timeUnit: java.util.concurrent.TimeUnit) {
    startTimeInNano = java.util.concurrent.TimeUnit.NANOSECONDS.convert(time, timeUnit)
  }

  /** The time the sprite disappears ([endTimeInNano]) in [timeUnit]. */
  public fun getTrimEnd(timeUnit: java.util.concurrent.TimeUnit): Long =
    timeUnit.convert(endTimeInNano, java.util.concurrent.TimeUnit.NANOSECONDS)

  public fun setTrimEnd(time: Long, timeUnit: java.util.concurrent.TimeUnit) {
    endTimeInNanoValue = java.util.concurrent.TimeUnit.NANOSECONDS.convert(time, timeUnit)
  }

  /** Moves the sprite to appear at [start] and stay for [duration], keeping its length. */
  public fun setTrimStartAndDuration(start: Long, duration: Long, timeUnit: java.util.concurrent.TimeUnit) {
    setTrimStart(start, timeUnit)
    setTrimEnd(start + duration, timeUnit)
  }

  /** The layer's listeners, told of the events the layer dispatches through its settings. */
  @JvmField
  public val d: java.util.concurrent.CopyOnWriteArraySet<app.state.events.StateEventListener> = java.util.concurrent.CopyOnWriteArraySet()

  public companion object {
    /** The position properties by their place in the settings: x, y, rotation, placed. */
    @JvmField
    public val j0: Array<kotlin.reflect.KMutableProperty1<SpriteLayerSettings, *>> = arrayOf(
      SpriteLayerSettings::normalizedXValue, SpriteLayerSettings::normalizedYValue,
      SpriteLayerSettings::rotationValue, SpriteLayerSettings::hasInitialPosition,
    )
  }

  /** Whether the layer is mirrored ([horizontalMirrored]), under the name the state events read. */
  public fun z0(): Boolean = horizontalMirrored

  /** [flipHorizontal] under the name the state events call when the image is flipped. */
  public fun Y(): Unit = flipHorizontal()
}
