/*
 * Copies a ProfileInfo into the views of an OfficialAccountProfileFragment's binding, and works as
 * a plain (ProfileInfo) -> Unit function so it can be passed where such a callback is expected. It
 * first shows or hides the empty text and each section (phone, address, link, opening hours). Next
 * it fills in the texts and attaches click handling. Last, it inflates one row per opening-hours
 * entry and swaps those rows into the opening-hours container. It reads fragment.binding and
 * requireContext, so call it only while the fragment's view exists.
 */
package app.oa.profile

import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.ItemEmptyBinding
import app.binding.NoOpeningHourBinding
import app.binding.OpeningHourBinding
import app.binding.OpeningHoursBinding
import crash.CrashReporter
import app.error.ErrorParser
import app.action.getThemeColor as resolveColor
import id.co.velrotro.app.R
import app.log.Logger2
import model.ProfileInfo
import text.linkifyTextView
import app.action.setVisibleOrGone
import app.action.throttleClicksInFragment
import views.ViewFinder

class ProfileInfoBinder(private val fragment: OfficialAccountProfileFragment) : (ProfileInfo) -> Unit {
    override fun invoke(profileInfo: ProfileInfo) {
        // The empty message is shown exactly when ErrorParser reports the profile as not complete.
        fragment.binding.textEmpty.setVisibleOrGone(
            isShown = !ErrorParser.isProfileComplete(profileInfo)
        )

        val isExistPhoneNumber = !profileInfo.phoneNumber.isNullOrEmpty()
        fragment.binding.layoutPhoneNumber.setVisibleOrGone(
            isShown = isExistPhoneNumber
        )

        // The address section needs both a non-empty address and a location, so an address without
        // a location stays hidden.
        val isExistAddress = !profileInfo.address.isNullOrEmpty() && profileInfo.location != null
        fragment.binding.layoutAddress.setVisibleOrGone(
            isShown = isExistAddress
        )

        val isExistLink = !profileInfo.link.isNullOrEmpty()
        fragment.binding.layoutLink.setVisibleOrGone(
            isShown = isExistLink
        )

        val isExistOpeningHour = !profileInfo.openingHours.isNullOrEmpty()
        fragment.binding.layoutOpenHour.setVisibleOrGone(
            isShown = isExistOpeningHour
        )

        // Texts are assigned even for hidden sections, and a null value simply clears the view.
        fragment.binding.textPhoneNumber.text = profileInfo.phoneNumber
        fragment.binding.textPhoneNumber.linkifyTextView(
            linkifyFlag = Linkify.PHONE_NUMBERS,
            clickListener = PhoneClickListener(fragment)
        )

        fragment.binding.textAddress.text = profileInfo.address
        // The listener holds the profileInfo passed to this call, so clicks use the data from the
        // latest bind.
        fragment.binding.textAddress.throttleClicksInFragment(
            baseFragment = fragment,
            action = AddressClickListener(fragment, profileInfo)
        )

        fragment.binding.textLink.text = profileInfo.link
        fragment.binding.textLink.linkifyTextView(
            linkifyFlag = Linkify.WEB_URLS,
            clickListener = LinkClickListener(fragment)
        )

        val listOpeningHour = profileInfo.openingHours
        // A null list makes map return null, which skips the also block; the rows from the
        // previous bind then stay in place.
        listOpeningHour?.map { item ->
            val itemView = fragment.layoutInflater.inflate(R.layout.item_opening_hours_for_oa, null, false)
            // Look up the item's views; the id of the first missing one is reported
            var missingId = R.id.guideline
            if ((ViewFinder.findChildViewById(itemView, R.id.guideline) as Guideline?) != null) {
                missingId = R.id.linearLayoutOpeningHours
                val linearLayoutOpeningHours =
                    ViewFinder.findChildViewById(itemView, R.id.linearLayoutOpeningHours) as LinearLayout?
                if (linearLayoutOpeningHours != null) {
                    missingId = R.id.textWeekDay
                    val textWeekDay =
                        ViewFinder.findChildViewById(itemView, R.id.textWeekDay) as AppCompatTextView?
                    if (textWeekDay != null) {
                        // The row was inflated with a null parent, so its root layout params from
                        // XML are not applied; addView gives it the container's defaults instead.
                        val itemRoot = itemView as ConstraintLayout
                        textWeekDay.text = fragment.binding.root.context.getString(
                            when (item.weekday) {
                                0 -> R.string.String_Sunday
                                1 -> R.string.String_Monday
                                2 -> R.string.String_Tuesday
                                3 -> R.string.String_Wednesday
                                4 -> R.string.String_Thursday
                                5 -> R.string.String_Friday
                                6 -> R.string.String_Saturday
                                else -> throw java.lang.Exception("weekday not in 0..6")
                            }
                        )
                        textWeekDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        // Clears any children the item layout declares before rows for this day
                        // are added.
                        linearLayoutOpeningHours.removeAllViews()

                        val layoutInflater = LayoutInflater.from(fragment.binding.root.context)
                        // A day with no time ranges gets a single row tinted with the theme's
                        // black01 color.
                        if (item.openingHours.isEmpty()) {
                            val itemOpeningHour = NoOpeningHourBinding.inflate(
                                layoutInflater,
                                linearLayoutOpeningHours
                            )
                            val colorBlack01 = fragment.requireContext().resolveColor(R.attr.black01)
                            itemOpeningHour.textView.setTextColor(colorBlack01)
                            itemOpeningHour.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            linearLayoutOpeningHours.addView(itemOpeningHour.textView)
                        } else {
                            item.openingHours.forEach { hours ->
                                val itemOpeningHour = when {
                                    // A ["00:00","00:00"] pair uses the OpeningHoursBinding row
                                    // without setting its text, so the layout's own text is shown.
                                    hours.size == 2 && hours[0] == "00:00" && hours[1] == "00:00" ->
                                        OpeningHoursBinding.inflate(layoutInflater, linearLayoutOpeningHours).apply {
                                            layout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                        }
                                    hours.size == 2 ->
                                        OpeningHourBinding.inflate(layoutInflater, linearLayoutOpeningHours).apply {
                                            // The pair ["09:00","17:00"] is shown as
                                            // "09:00-17:00".
                                            layout.text = hours.joinToString(separator = "-")
                                            layout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                        }
                                    else -> {
                                        // Any entry without exactly two values is logged and
                                        // reported, and an empty row takes its place, so the
                                        // remaining entries still render.
                                        val throwable = Exception("invalid opening hour format")
                                        Logger2.forest.error(throwable)
                                        CrashReporter.getInstance().recordException(throwable)
                                        ItemEmptyBinding.inflate(layoutInflater, linearLayoutOpeningHours)
                                    }
                                }
                                linearLayoutOpeningHours.addView(itemOpeningHour.root)
                            }
                        }
                        // Returns the finished row from the map lambda only, not from invoke.
                        return@map itemRoot
                    }
                }
            }
            // Reached only when a lookup above returns null; this aborts the whole bind.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }?.also { views ->
            fragment.binding.layoutOpeningHours.removeAllViews()
            views.forEach {
                fragment.binding.layoutOpeningHours.addView(it)
            }
        }
    }
}
