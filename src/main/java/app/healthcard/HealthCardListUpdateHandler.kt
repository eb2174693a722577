/*
 * Loads a new DateItem list into the list activity's adapter and then picks which group to open.
 * On the first load it opens the group whose id the repository saved. Afterwards it opens group 0,
 * but only when the list goes from empty to filled.
 */
package app.healthcard

import app.data.DateItem
import id.co.velrotro.app.page.main.healthcard.HealthCardListActivity

class HealthCardListUpdateHandler(val activity: HealthCardListActivity) : Function1<List<DateItem>, Unit> {

    override fun invoke(dateItems: List<DateItem>) {
        // Read before items is replaced, so the else branch can tell whether the list was empty.
        val previousGroupCount = activity.adapter.groupCount

        // Update adapter data
        activity.adapter.apply {
            items = dateItems
            notifyDataSetChanged()
        }

        if (activity.firstLoad) {
            val savedGroupId = activity.mainViewModel.healthCardUseCase.dataRepository.expandedGroupId
            val position: Int = activity.adapter.findPositionById(savedGroupId)

            if (position != -1) {
                activity.binding.expandableList.smoothScrollToPositionFromTop(position, 100)
                activity.binding.expandableList.expandGroup(position, true)
            }

            // Cleared whether or not a group was found, so the saved group is restored only once.
            activity.firstLoad = false
        } else {
            // Expand first group if there were no groups before
            if (previousGroupCount == 0 && dateItems.isNotEmpty()) {
                activity.binding.expandableList.expandGroup(0, true)
            }
        }
    }

}
