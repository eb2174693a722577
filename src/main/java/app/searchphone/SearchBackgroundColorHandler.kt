package app.searchphone

import app.action.getThemeColor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity

/**
 * Handler untuk search background color update berdasarkan input state.
 * Update visual feedback untuk search input interaction.
 */
class SearchBackgroundColorHandler(private val activity: SearchPhoneActivity) : Function1<String, Unit> {
    override fun invoke(query: String) {
        val searchQuery = query
        // The button colour tracks the input: a non-empty query uses grapefruit and an empty one
        // uses disableGrey, both resolved from the activity's theme.
        this.activity.binding.searchButton.setBackgroundColor(
            getThemeColor(
                this.activity,
                if (searchQuery.length > 0) R.attr.grapefruit else R.attr.disableGrey))
    }
}
