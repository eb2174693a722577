/*
 * Holds the settings of a text design layer on top of the sprite settings: size, padding,
 * inversion, the ObviLix configuration, text, seed and colour, each kept in a delegated
 * SettingsProperty. createLayer hands this object to a TextStickerRenderer built on the state
 * handler, so the renderer reads these values. prefixKey puts "ObviLixLayerSettings." before keys,
 * so updateKey in the parent dispatches each event twice: once bare and once prefixed. The
 * no-argument and config constructors, and CREATOR, all end in the Parcel constructor.
 */
package ly.img.android.lannovo.backend.model.state.layer

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import layer.Layer
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import app.obvilix.AbstractObviLix as ObviLix
import app.overlay.TextStickerRenderer

/**
 * Settings for a text design layer. Its events are prefixed "ObviLixLayerSettings.".
 */
public open class ObviLixLayerSettings : SpriteLayerSettings {

  /**
   * The size of the sticker.
   */
  public var sizeValue: Double by SettingsProperty(0.75, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * The padding of the position box.
   */
  public var padding: Double by SettingsProperty(0.1, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("ObviLixLayerSettings.PADDING"), null, null, null, null, null)

  /**
   * Whether the text design should be inverted or not.
   */
  public var isObviLixInverted: Boolean by SettingsProperty(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * The sticker configuration.
   */
  public var stickerConfigValue: ObviLix? by SettingsProperty(null, ObviLix::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Holds the String value that should be rendered by the sticker.
   */
  public var text: String by SettingsProperty("", String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Seed of the text design.
   */
  public var seed: Long by SettingsProperty(System.nanoTime(), Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * The color to apply to the text design.
   */
  public var color: Int by SettingsProperty(Color.WHITE, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("ObviLixLayerSettings.COLOR"), null, null, null, null, null)

  /**
   * Starts at -1.0, below any value getClampedSize can return, since its minimum is 0.05.
   */
  @JvmField
  public var cachedSize: Double = -1.0

  @Keep
  public constructor() : this(null as Parcel?)

  /**
   * Creates a new [ObviLixLayerSettings] with the given [stickerConfig]
   */
  @Keep
  public constructor(stickerConfig: ObviLix) : this(null as Parcel?) {
    // Runs after the parent constructor, so the config overrides the null default.
    stickerConfigValue = stickerConfig
  }

  @Keep
  public constructor(parcel: Parcel?) : super(parcel)

  /**
   * Bounds sizeValue to MIN_SIZE..MAX_SIZE: 3.0 gives 2.5, 0.01 gives 0.05, and the default 0.75
   * is returned unchanged; NaN fails both comparisons and comes back as NaN.
   */
  public fun getClampedSize(): Double {
    when {
      sizeValue < MIN_SIZE -> return MIN_SIZE
      sizeValue > MAX_SIZE -> return MAX_SIZE
      else -> return sizeValue
    }
  }

  override fun createLayer(): Layer {
    // The !! throws if getStateHandler() returns null, so a layer can only be made once a state
    // handler is available.
    return TextStickerRenderer(getStateHandler()!!, this)
  }

  override fun getOptionsKey(): String {
    return "imgly_tool_text_design_options"
  }

  override fun getDefaultScale(): Float {
    return 1.0f
  }

  override fun isFlippable(): Boolean {
    return false
  }

  override fun isEditable(): Boolean {
    return true
  }

  override fun isChangeAllowed(): Boolean {
    // Editing depends on Feature.TEXT_DESIGN as reported by hasFeature.
    return hasFeature(Feature.TEXT_DESIGN)
  }

  override fun getDefaultOrder(): Int? {
    // Same default order as TextLayerSettings.
    return 12
  }

  override fun prefixKey(key: String): String {
    // For example, updateKey("SpriteLayer.FLIP_HORIZONTAL") also sends
    // "ObviLixLayerSettings.SpriteLayer.FLIP_HORIZONTAL", because the two keys differ.
    return "ObviLixLayerSettings.$key"
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<ObviLixLayerSettings> = object :
      Parcelable.Creator<ObviLixLayerSettings> {
      // Rebuilds the settings through the Parcel constructor.
      override fun createFromParcel(source: Parcel): ObviLixLayerSettings {
        return ObviLixLayerSettings(source)
      }

      override fun newArray(size: Int): Array<ObviLixLayerSettings?> {
        return arrayOfNulls(size)
      }
    }
    /**
     * Lower and upper bounds used by getClampedSize.
     */
    @JvmField
    public val MIN_SIZE: Double = 0.05
    @JvmField
    public val MAX_SIZE: Double = 2.5
  }

  override fun clone(): Any = super.clone()

}
