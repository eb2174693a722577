/*
 * Handles a row click, ignoring the view: it reports the category id to onClick first, then passes
 * the category to the item's own onCategoryClick.
 */
package app.lifestyle3

import android.view.View
import category.CategoryItem

internal class ItemClickListener(
    val onClick: @JvmSuppressWildcards (
        @JvmSuppressWildcards Int,
    ) -> Unit,
    val item: @JvmSuppressWildcards CategoryItem
) : (View) -> Unit {
    override fun invoke(p1: View) {
        onClick(item.category.id)
        item.onCategoryClick(item.category)
    }
}
