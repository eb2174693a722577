package ly.img.android.lannovo.ui.panels.item

/** The main menu panel's name for a tool entry ([f0_2]). */
typealias MenuItem2 = f0_2

/** The id of the tool this entry opens, as UiStateMenu.openTool takes it. */
val f0_2.tool: String get() = a ?: ""
