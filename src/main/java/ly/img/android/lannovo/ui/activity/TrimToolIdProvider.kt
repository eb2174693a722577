package ly.img.android.lannovo.ui.activity

import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu

/** The trim tool's id when the editor's menu offers the tool, else null. */
class TrimToolIdProvider(private val activity: EditorActivity) : () -> String? {
    override fun invoke(): String? =
        "imgly_tool_trim".takeIf { id -> activity.stateHandler[UiConfigMainMenu::class].toolList.any { it.a == id } }
}
