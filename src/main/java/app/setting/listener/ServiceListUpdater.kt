/*
 * Rebuilds the settings screen's service items from a list of Ad entries. The fragment's items
 * list holds the view ids added by the previous call. Those views are removed and the list is
 * cleared. Then each ad gets its own SettingServiceItemView with a fresh id, which is recorded in
 * items and added to layoutServices. Finally, the new ids are appended to the flow helper's
 * referencedIds.
 */
package app.setting.listener

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.throttleClicksInFragment
import ads.Ad
import id.co.velrotro.app.page.main.setting.SettingFragment
import id.co.velrotro.app.widget.SettingServiceItemView

class ServiceListUpdater(private val fragment: SettingFragment) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        val ads = s as List<Ad>
        with(fragment) {
            items.forEach {
                binding.layoutServices.findViewById<View>(it).apply {
                    // The view is removed from the flow as well as from the layout, so
                    // referencedIds keeps no ids of views that are gone.
                    binding.flow.removeView(this)
                    binding.layoutServices.removeView(this)
                }
            }

            items.clear()

            ads.forEach { ad ->
                SettingServiceItemView(requireContext()).apply {
                    id = View.generateViewId()
                    items.add(this.id)
                    setServiceText(ad.values.title)

                    (if (mainViewModel.getUserId() == 22001) {
                        ad.values.darkImageUrl
                    } else {
                        ad.values.lightImageUrl
                    })?.let { url -> setImageUrl(url) }

                    throttleClicksInFragment(fragment, SettingFragmentEventsListener(fragment, ad))

                    val p = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )

                    fragment.binding.layoutServices.addView(this, p)
                }
            }

            // An empty ad list skips this step, so it only removes the old items.
            if (items.isNotEmpty()) {
                binding.flow.apply {
                    referencedIds =
                        referencedIds.plus(elements = items)
                }
                binding.layoutServices.requestLayout()
            }
        }
    }
}
