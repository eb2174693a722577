/*
 * Binds a trim slider to the selected sprite layer: each getter and setter lambda reads or writes
 * that layer's trim in nanoseconds. When the selected layer is not a sprite, getters fall back to
 * TrimSettings or the video's preferred view time and setters do nothing. The visible time range
 * is fixed at construction from TrimSettings. Touches are ignored while the view is disabled.
 */
package ly.img.android.lannovo_mobile_ui_sprite_duration.widgets

import android.content.Context
import android.util.AttributeSet

import java.util.concurrent.TimeUnit

import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.lannovo.ui.widgets.TrimSlider

open class TrimSpriteSlider
constructor(context: Context, attrs: AttributeSet?)
    : TrimSlider(context, attrs, 0) {

    // The state lookups are deferred until first use. init reads trimSettings, so that one is
    // resolved during construction.
    private val layerSettingsLazy = lazy { stateHandler[LayerListSettings::class] }
    private val trimSettingsLazy = lazy { stateHandler[TrimSettings::class] }
    private val videoStateLazy = lazy { stateHandler[VideoState::class] }

    private val layerSettings by layerSettingsLazy

    // Evaluated again on every access, so it follows the current layerSettings.P and is null
    // whenever that value is not a SpriteLayerSettings.
    private val spriteTrimSettings: SpriteLayerSettings?
        get() {
            return layerSettings.P as? SpriteLayerSettings
        }

    private val trimSettings by trimSettingsLazy

    private val videoState by videoStateLazy

    // Passes super.m a time measured from the trim start: with startTime 2,000,000,000 and time
    // 5,000,000,000, super.m receives 3,000,000,000.
    final override fun m(time: Long): String {
        return super.m(time - trimSettings.startTime)
    }

    init {
        isCheckLimits = false

        themeReader.d(2, false)
        themeReader.d(10, true)
        themeReader.d(4, true)
        themeReader.d(5, false)

        // Read once here, so later changes to TrimSettings do not move the visible window.
        minVisibleTimeInNano = trimSettings.startTime
        maxVisibleTimeInNano = trimSettings.endTime

        getStartTimeInNanoseconds = {
            spriteTrimSettings?.getTrimStart(timeUnit = TimeUnit.NANOSECONDS)
                    ?: trimSettings.startTime
        }

        setStartTimeInNanoseconds = {
            spriteTrimSettings?.setTrimStart(it, timeUnit = TimeUnit.NANOSECONDS)
        }
        // Uses the sprite's first value when a sprite is selected, otherwise the video's
        // preferredViewTime.
        getCurrentTimeInNanoseconds = {
            spriteTrimSettings?.first ?: videoState.preferredViewTime
        }

        setCurrentTimeInNanoseconds = { nanosTime ->
            videoState.requestTimeAsync(nanosTime)
        }

        getEndTimeInNanoseconds = {
            spriteTrimSettings?.getTrimEnd(timeUnit = TimeUnit.NANOSECONDS)
                    ?: trimSettings.endTime
        }

        // Start and duration are both passed in nanoseconds in one call to the sprite settings.
        setStartAndDuration = { startNano, spriteDuration ->
            spriteTrimSettings?.setTrimStartAndDuration(startNano, spriteDuration, timeUnit = TimeUnit.NANOSECONDS)
        }

        setEndTimeInNanoseconds = { nanosTime ->
            spriteTrimSettings?.setTrimEnd(nanosTime, timeUnit = TimeUnit.NANOSECONDS)
        }

        // After a seek the video is asked to show the sprite's trimStart, so the preview jumps
        // back to the start of the trimmed range. Nothing happens when no sprite is selected.
        onSeekDone = {
            spriteTrimSettings?.let {
                videoState.requestTimeAsync(it.trimStart)
            }
        }
    }

    /** While the controls are off (the video plays), touches leave the times alone. */
    fun setControlsEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    // When disabled, returns false without calling super, so the slider does not act on the touch.
    override fun onTouchEvent(event: android.view.MotionEvent): Boolean = isEnabled && super.onTouchEvent(event)
}
