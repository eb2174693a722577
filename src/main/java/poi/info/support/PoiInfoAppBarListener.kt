/*
 * Switches the heading in the activity's mainViewModel as the app bar scrolls past the content
 * view's inner top and bottom edges. Each new offset is stored in pendingTab, and an offset equal
 * to the stored one is skipped.
 */
package poi.info.support

import androidx.lifecycle.i

import com.google.android.material.appbar.AppBarLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import kotlin.math.abs

/**
 * Listener called when any offset changes
 */
class PoiInfoAppBarListener(private val activity: PoiInfoActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        activity.run {
            if (pendingTab != offset) {
                pendingTab = offset
                binding.run {
                    // Example: contentView at y 600, height 400, no padding gives 600 and 1000;
                    // offset -300 picks the location-information title, -1100 picks the detail
                    // name (or its address when the name is empty), and -800 changes nothing.
                    val firstVisibleY = contentView.run { y + paddingTop }
                    val lastVisibleY = contentView.run { y + height - paddingBottom }
                    when {
                        // Summary page
                        abs(offset) < firstVisibleY ->
                            mainViewModel.errorMessage.i(getString(R.string.Title_LocationInformation))
                        // Detail page
                        abs(offset) > lastVisibleY ->
                            // Use a different title
                            mainViewModel.detailState.value?.let { state ->
                                mainViewModel.errorMessage.i(state.name.ifEmpty { state.addressInfo.address })
                            }
                    }
                }
            }
        }
    }
}
