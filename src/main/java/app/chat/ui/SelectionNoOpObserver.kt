package app.chat.ui

/**
 * Selection callback that accepts every key and ignores the other events.
 */
internal class SelectionNoOpObserver : a4.m0_2.c_2<String>() {

    override fun a() {}

    override fun b() {}

    /**
     * Always true, so any key may be selected or deselected.
     */
    override fun c(key: String, selected: Boolean): Boolean {
        return true
    }
}
