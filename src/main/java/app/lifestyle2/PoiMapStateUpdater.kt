/*
 * Updates the POI map's no-result overlay from a triple of posts, displayEmptyDataView and
 * showResetButton. Results for other categories are ignored. A true reset flag shows the
 * zoom-level message with a Reset action and half-expands the bottom sheet. An empty or flagged
 * result shows a no-results message, whose wording depends on whether the page has exactly one POI
 * category. A non-empty, unflagged result hides the overlay.
 */
package app.lifestyle2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.show
import explore.ExploreItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.BottomSheetEvent

class PoiMapStateUpdater(private val fragment: LifestyleFragment): Function1<Any?, Unit> {
    override fun invoke(data : Any?) {
        // The cast is unchecked for the generic types. Each element of the triple may be null, and
        // a null flag counts as false.
        val (postList, displayEmptyDataView, showResetButton) = data as Triple<List<*>?, Boolean?, Boolean?>

        // Only react when the result belongs to the currently selected POI categories
        if (fragment.poiMapViewModel.categoryIds == (fragment.lifestylePage as? ExploreItem.PoiMap)?.poiCategoryIds) {
            // The reset case takes priority: neither the post list nor displayEmptyDataView is
            // consulted.
            if (showResetButton == true) {
                with(fragment.binding) {
                    layoutPoiMapNoResult.show()
                    emptyText.text =
                        fragment.getString(R.string.String_ZoomLevelUnavailable)
                    textAction.show()
                    textAction.text = fragment.getString(R.string.Btn_Reset)
                    textAction.setTextColor(
                        fragment.requireContext().getThemeColor(androidx.appcompat.R.attr.colorPrimary)
                    )
                    // postValue delivers the half-expanded state to observers on the main thread
                    // later, not during this call.
                    fragment.poiMapViewModel.mapCameraState.postValue(
                        BottomSheetEvent.BottomSheet(BottomSheetBehavior.STATE_HALF_EXPANDED)
                    )
                }
            } else {
                // Shows the empty state for a null or empty list, or when displayEmptyDataView is
                // explicitly true; a null flag with posts present falls through to the else
                // branch.
                if (postList?.isNotEmpty() != true || displayEmptyDataView == true) {
                    val page = fragment.lifestylePage as? ExploreItem.PoiMap
                    // A null page, or a page whose category list is null or has any size other
                    // than one, takes the else branch.
                    if (page?.poiCategoryIds?.size == 1) {
                        with(fragment.binding) {
                            layoutPoiMapNoResult.show()
                            emptyText.text =
                                fragment.getString(R.string.String_SearchNoResultsbyCategory)
                            textAction.setHiddenOrInvisible(false)
                        }
                    } else {
                        with(fragment.binding) {
                            layoutPoiMapNoResult.show()
                            emptyText.text = fragment.getString(
                                R.string.String_SearchNoResults_ServiceUnavailable
                            )
                            textAction.show()
                            // The label is the two strings joined by a space and followed by "?".
                            // For example, if the first string has 7 characters and the second has
                            // 6, the label is 15 long. The two later spans then cover indices 8 to
                            // 14 exclusive, which is exactly the second string.
                            val textLabel =
                                fragment.getString(R.string.Btn_ExploreJakarta_Explore) +
                                        " " + fragment.getString(R.string.Btn_ExploreJakarta_Center) + "?"
                            val spannableBtn = SpannableString(textLabel)
                            // First colours the whole label with the theme's black01 attribute.
                            spannableBtn.setSpan(
                                ForegroundColorSpan(
                                    fragment.requireContext().getThemeColor(R.attr.black01)
                                ), 0,
                                textLabel.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // Highlight the part after the first word, without the trailing "?"
                            spannableBtn.setSpan(
                                StyleSpan(Typeface.BOLD),
                                (fragment.getString(R.string.Btn_ExploreJakarta_Explore)).length.plus(
                                    1
                                ),
                                (textLabel.length - 1),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // The primary colour covers the same range as the bold span and is
                            // applied after the full-label colour span.
                            spannableBtn.setSpan(
                                ForegroundColorSpan(
                                    fragment.requireContext()
                                        .getThemeColor(androidx.appcompat.R.attr.colorPrimary)
                                ),
                                (fragment.getString(R.string.Btn_ExploreJakarta_Explore)).length.plus(
                                    1
                                ),
                                (textLabel.length - 1),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            textAction.text = spannableBtn

                        }
                    }
                } else {
                    // Posts exist and the empty view is not requested.
                    fragment.binding.layoutPoiMapNoResult.setHiddenOrInvisible(false)
                }
            }
        }
    }
}
