/*
 * Toggles the category popup under the app bar. If the view model's isExpanded flag is set, it
 * hides the popup. Otherwise it measures the screen and builds a full-width, transparent
 * PopupWindow holding a CategoryPopupView with a height-capped list, then marks the view model
 * expanded and shows the popup as a drop-down. The window is stored on the fragment so
 * hideCategoryPopup can close it later, and isExpanded is the shared state that picks the branch
 * on the next click.
 */
package app.lifestyle.explore

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.jakewharton.rxbinding3.view.clicks
import app.action.show
import app.selection.CategoryPopupView
import kotlin.math.roundToInt

class ExpandButtonClickHandler(private val fragment: LifestyleExploreFragment) : (View) -> Unit {

    override fun invoke(widget: View) {
        if (fragment.getViewModel().isExpanded) {
            fragment.hideCategoryPopup()
        } else {
            // Filled with the app bar's on-screen x and y; only the y at index 1 is used below.
            val appBar = IntArray(2)
            fragment.binding.appbarLayout.getLocationOnScreen(appBar)
            val cutout = ViewCompat.getRootWindowInsets(fragment.binding.root)?.displayCutout
            // The cutout's top inset is only read from API 28 up; on older devices, or with no
            // cutout or insets, 0 is added.
            val statusBarHeight = if (cutout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cutout.safeInsetTop
            } else 0
            // Screen height is the second element of the use case's size pair, plus the cutout
            // inset.
            val height = (fragment.getViewModel().imageUseCase.getScreenSize().second as Number).toInt() + statusBarHeight
            val appBarHeight = fragment.binding.appbarLayout.height
            // The category list may use at most three quarters of the screen height below the app bar
            val maxListHeight = height * 0.75 - appBar[1] - appBarHeight
            // The popup fills everything below the app bar. For example, with height 2000, the app
            // bar at y 100 and 150 tall, the popup is 1750 and the list cap is 1500 - 100 - 150 =
            // 1250.
            val popupHeight = height - appBar[1] - appBarHeight

            fragment.categoryPopupWindow = PopupWindow(fragment.requireContext()).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = popupHeight
                elevation = 0f
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val popupView = CategoryPopupView(fragment.requireContext(), fragment.getCategoryGridAdapter())
            // A click on the popup view itself closes the popup through CollapseClickHandler.
            clicks(popupView, fragment, CollapseClickHandler(fragment))
            (popupView.binding.categoryList.layoutParams as ConstraintLayout.LayoutParams).let {
                it.constrainedHeight = true
                it.matchConstraintMaxHeight = maxListHeight.roundToInt()
                popupView.binding.categoryList.layoutParams = it
            }
            fragment.categoryPopupWindow.contentView = popupView
            fragment.getViewModel().isExpanded = true
            fragment.analytics.eventTrackingManager.trackEvent("Lifestyle_ExploreGrid_clickExpandButton")

            // The switch icon is turned 90 degrees while the popup is open.
            fragment.binding.imageCategorySwitch.rotation = 90f
            fragment.binding.textCategory.show()
            clicks(fragment.binding.textCategory, fragment, NoOpClickListener)
            fragment.categoryPopupWindow.showAsDropDown(fragment.binding.appbarLayout)
        }
    }
}
