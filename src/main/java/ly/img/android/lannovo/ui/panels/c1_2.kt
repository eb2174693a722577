package ly.img.android.lannovo.ui.panels

/**
 * Selects the category at [categoryIndex] in the category list if it is still the selected category.
 */
class c1_2(
  val panel: VideoLibraryToolPanel,
  val categoryIndex: Int
) : Runnable {
    override fun run() {
        val panel = panel
        // Does nothing if the selection changed after this was posted.
        if (panel.d.C == categoryIndex) {
            val selectedItem = panel.categoryListAdapter.run {
                // An index beyond the list gives a null selection.
                s?.takeIf { it.c().size > categoryIndex }?.b(categoryIndex)
            }
            panel.categoryListAdapter.O(selectedItem)

            val item = panel.categoryListAdapter.run {
                s?.takeIf { it.c().size > categoryIndex }?.b(categoryIndex)
            }
            if (item != null) panel.categoryListAdapter.U(item)
        }
    }
}
