package app.healthcard

import android.widget.ExpandableListView
import id.co.velrotro.app.page.main.healthcard.HealthCardListActivity

class HealthCardGroupExpandListener(val activity: HealthCardListActivity) : ExpandableListView.OnGroupExpandListener {
    /**
     * Only one group stays expanded. The saved id is compared by group id rather than position,
     * and -1L means no group is saved yet.
     */
    override fun onGroupExpand(p1: Int) {
        // Collapse any previously expanded group (only one can be expanded at a time)
        val previousExpandedGroup = activity.mainViewModel.healthCardUseCase.dataRepository.expandedGroupId
        if (previousExpandedGroup != -1L && previousExpandedGroup != activity.adapter.getGroupId(p1)) {
            val previousExpandedPosition = activity.adapter.findPositionById(previousExpandedGroup)
            activity.binding.expandableList.collapseGroup(previousExpandedPosition)
        }

        // Save the newly expanded group
        val expandedGroupId = activity.adapter.getGroupId(p1)
        // The id is kept in the shared repository so the list handler can restore this group on
        // the next first load.
        activity.mainViewModel.healthCardUseCase.dataRepository.expandedGroupId = expandedGroupId
    }
}
