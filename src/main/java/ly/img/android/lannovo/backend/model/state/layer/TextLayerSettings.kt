/*
 * Holds the settings of a plain text layer: text size, width and a TextStickerConfig on top of the
 * sprite settings. createLayer hands the settings to a TextLayer. applyPosition sets position,
 * rotation, size and width together, then dispatches events so listeners can update. Event keys
 * are prefixed with "TextLayerSettings.".
 */
package ly.img.android.lannovo.backend.model.state.layer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import layer.Layer
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.config.TextStickerConfig
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import app.overlay.TextLayer
import utils.GraphicsUtils

public open class TextLayerSettings : SpriteLayerSettings {
  public var stickerTextSizeValue: Double by SettingsProperty(0.05, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Starts at -1.0 until applyPosition derives it from the text size.
   */
  public var stickerWidthValue: Double by SettingsProperty(-1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Uses CLONE_REVERT rather than PRIMITIVE, like the ObviLix config.
   */
  public var stickerConfig: TextStickerConfig by SettingsProperty(TextStickerConfig.NO_CONFIG, TextStickerConfig::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf("TextLayerSettings.CONFIG"), null, null, null, null, null)

  @Keep
  public constructor() : this(null as Parcel?)

  @Keep
  public constructor(stickerConfig: TextStickerConfig) : this(null as Parcel?) {
    // Set after the parent constructor, replacing NO_CONFIG.
    this.stickerConfig = stickerConfig
  }

  @Keep
  public constructor(parcel: Parcel?) : super(parcel)

  override fun createLayer(): Layer {
    return TextLayer(getStateHandler()!!, this)
  }

  /**
   * Marks the layer as placed. The text size is clamped from imageWidth, and width is scaled by
   * the ratio between them. Example: imageWidth 2.0 and width 0.5 with the default size 0.05 gives
   * a size of 1.5 and a width of 1.5 / 2.0 * 0.5 = 0.375.
   */
  public fun applyPosition(newNormX: Double, newNormY: Double, imageWidth: Double, width: Double, newRotation: Float) {
    hasInitialPosition = true
    normalizedXValue = newNormX
    normalizedYValue = newNormY
    setRotationFromParent(newRotation)
    // Compares the stored size against the unclamped imageWidth, so any imageWidth above 1.5 never
    // matches and TEXT_SIZE is sent on every call.
    if (stickerTextSizeValue != imageWidth) {
      stickerTextSizeValue = GraphicsUtils.clamp(imageWidth, MIN_TEXT_SIZE, MAX_TEXT_SIZE)
      dispatchEvent("TextLayerSettings.TEXT_SIZE", false)
    }
    // Runs after the clamp so it uses the stored size; imageWidth 0 gives Infinity here, or NaN if
    // width is also 0.
    stickerWidthValue = stickerTextSizeValue / imageWidth * width
    // Dispatched directly with prefixed keys, not through updateKey, so the bare "SpriteLayer."
    // keys are not sent.
    dispatchEvent("TextLayerSettings.SpriteLayer.POSITION", false)
    dispatchEvent("TextLayerSettings.BOUNDING_BOX", false)
    dispatchEvent("TextLayerSettings.SpriteLayer.PLACEMENT_INVALID", false)
  }

  override fun getOptionsKey(): String {
    return "imgly_tool_text_options"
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
    // Editing depends on Feature.TEXT as reported by hasFeature.
    return hasFeature(Feature.TEXT)
  }

  override fun getDefaultOrder(): Int? {
    return 12
  }

  override fun prefixKey(key: String): String {
    return "TextLayerSettings.$key"
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<TextLayerSettings> = object :
      Parcelable.Creator<TextLayerSettings> {
      override fun createFromParcel(source: Parcel): TextLayerSettings {
        return TextLayerSettings(source)
      }

      override fun newArray(size: Int): Array<TextLayerSettings?> {
        return arrayOfNulls(size)
      }
    }
    /**
     * Bounds applied to the text size in applyPosition.
     */
    @JvmField
    public val MIN_TEXT_SIZE: Double = 0.01
    @JvmField
    public val MAX_TEXT_SIZE: Double = 1.5
  }

  override fun clone(): Any = super.clone()

  /** The layer's text config, which the colour panels change in place. */
  fun B0(): TextStickerConfig = stickerConfig
}
