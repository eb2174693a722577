/*
 * When the composition feature is on, the composition tool is preferred, with trim as the fallback
 * if only trim is in the main menu's tool list. Otherwise trim is returned.
 */
package ly.img.android.lannovo.ui.activity

import ly.img.android.Feature
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu

/** Picks the identifier of the tool that the editor opens first. */
internal class InitialToolProvider(val activity: EditorActivity) : () -> String? {
    override fun invoke(): String? {

        val list = with(activity) {
            stateHandler.getStateModel(UiConfigMainMenu::class).toolList2
        }

        val tool1: String = "imgly_tool_trim"
        val tool2: String = "imgly_tool_composition"

        return when {
            activity.stateHandler.hasFeature(Feature.COMPOSITION) -> {
                // If neither identifier is in the list, the composition identifier is still
                // returned, so this branch never yields null.
                list.findItem(tool2, false)?.identifier ?: list.findItem(tool1, false)?.identifier ?: tool2
            }
            else -> tool1
        }
    }
}
