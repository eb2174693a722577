/*
 * Handles the toolbar actions and the share screen's result. Menu clicks hand navigate and share
 * to the activity; an OK result with channel ids starts a channel lookup whose outcome reaches
 * SharePostSuccessHandler or SharePostErrorHandler on the main thread.
 */
package poi.info.support

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import io.reactivex.rxkotlin.addTo
import app.rx.addTo
import schedulers.UiSchedulers
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity

/**
 * Listener class used for menu item actions and the share result
 */
class PoiInfoMenuListener(private val activity: PoiInfoActivity) :
    Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A result that is not OK, has no data or has no channel list does nothing.
            result.data?.run {
                val channels = getIntegerArrayListExtra("key_post_channel_list")
                val showSharePostSuccessToast = getBooleanExtra("key_share_post_success", false)
                channels?.let {
                    val viewModel = activity.mainViewModel
                    // The toast flag defaults to false and goes to the success handler; the
                    // subscription is added to the view model with addTo.
                    viewModel.chatUseCase.repository.findChannelById(it)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(
                            SharePostSuccessHandler(viewModel, showSharePostSuccessToast),
                            SharePostErrorHandler(viewModel)
                        )
                        .addTo(viewModel)
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigate -> activity.openNavigation()
            R.id.share -> activity.sharePoi()
        }
        // true is returned for every item, including ids not handled above.
        return true
    }
}
