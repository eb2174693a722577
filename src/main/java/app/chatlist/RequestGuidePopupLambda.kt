/*
 * When asked to show the guide, builds a TipView with a title and a close button and installs it
 * as the fragment's popup content. It then measures the view, shows the popup next to the request
 * label and attaches PopupDismissListener. isPopupPendingShow is set first so that the listener
 * does its follow-up work when the popup is dismissed. A false argument does nothing.
 */
package app.chatlist

import chatlist.ChatListFragment

import android.view.Gravity
import android.view.View
import app.action.throttleClicksInFragment
import app.selection.TipView
import d3.i_2
import id.co.velrotro.app.R
import qz.g0_2

internal class RequestGuidePopupLambda(private val fragment: ChatListFragment) : Function1<Boolean, Unit> {
    override fun invoke(showGuide: Boolean) {
        if (showGuide) {
            fragment.isPopupPendingShow = true
            TipView(fragment.requireContext()).apply {
                setTitle(context.getString(R.string.String_RequestGuide))
                // The close icon dismisses the shared popup through DismissPopupClickLambda.
                binding.imageClose.throttleClicksInFragment(fragment, DismissPopupClickLambda(fragment))
            }.also {
                fragment.popupWindow.contentView = it
                // Measuring must come before showing because the y offset below reads
                // measuredHeight. A popup dimension of -2, which is WRAP_CONTENT, is measured
                // UNSPECIFIED; any other width or height is measured EXACTLY at that size.
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.getSize(fragment.popupWindow.width), when (fragment.popupWindow.width) {
                            -2 -> View.MeasureSpec.UNSPECIFIED
                            else -> View.MeasureSpec.EXACTLY
                        }
                    ), View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.getSize(fragment.popupWindow.height), when (fragment.popupWindow.height) {
                            -2 -> View.MeasureSpec.UNSPECIFIED
                            else -> View.MeasureSpec.EXACTLY
                        }
                    )
                )
            }.also {
                // Shows the popup at an offset from the request label, aligned to its end
                i_2.a_2.a(
                    fragment.popupWindow,
                    fragment.binding.descriptionText,
                    0 - g0_2.k(it.context, 24),
                    0 - it.binding.root.measuredHeight - g0_2.k(it.context, 16),
                    Gravity.END
                )
                // setOnDismissListener replaces any earlier listener, so repeated shows leave one
                // PopupDismissListener attached.
                fragment.popupWindow.setOnDismissListener(PopupDismissListener(fragment))
            }
        }
    }
}
