package app.location.option

import app.lifestyle.Choice
import app.lifestyle.DynamicOption
import java.io.Serializable

/**
 * Bo that holds [DynamicOption] attribute and its checked value [Choice] if user did an input before
 */
data class VoPoiOption(
    val option: DynamicOption,
    val checkedValue: Choice?
) : Serializable {
    /** The option as the option dialogs read it (its values and type). */
    val filter: DynamicOption get() = option
}
