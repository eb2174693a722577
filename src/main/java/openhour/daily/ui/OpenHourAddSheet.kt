/*
 * Bottom sheet for entering one opening-hour range: it inflates its layout, checks that each
 * required child view exists, and wraps the views it found in a ButtonFooterBinding. Two of the
 * bound areas each open a time picker seeded from the time text they own, and write the picked
 * time back as text. The save button is handed to AddHourClickListener along with this sheet.
 * Click subscriptions collect in one DisposableBag that lasts until the sheet is dismissed, and
 * the view model is obtained by passing the hosting activity to z8_2.b.
 */
package openhour.daily.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.throttleClicksDefault as throttleClicks
import app.binding.ButtonFooterBinding
import app.utils.showTimePicker
import com.google.android.gms.internal.measurement.z8_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import disposable.DisposableBag
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.AddHourClickListener
import java.time.LocalTime
import views.ViewFinder

internal class OpenHourAddSheet : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * onViewCreated relies on onCreateView having returned normally.
     */
    internal lateinit var binding: ButtonFooterBinding

    /**
     * Built from requireActivity(), so the first read must happen while the sheet is attached, or
     * it throws IllegalStateException; NONE mode adds no locking, so that first read must come
     * from one thread.
     */
    internal val viewModel: OpenHourDailyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(requireActivity(), OpenHourDailyViewModel::class)
    }

    /**
     * Holds every throttled click subscription made in onViewCreated; it is emptied once, in
     * onDismiss.
     */
    private val disposables = DisposableBag()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_open_hour_daily_add, container, false)
        // Every required child view is looked up in turn; the first one missing is reported by its id
        var missingId = R.id.barrier
        // Six of the eleven checked views are only tested for presence; the other five are kept
        // and passed to the binding.
        if (ViewFinder.findChildView(view, R.id.barrier) as Barrier? != null) {
            missingId = R.id.buttonClose
            if (ViewFinder.findChildView(view, R.id.buttonClose) as ImageButton? != null) {
                missingId = R.id.buttonSave
                val buttonSave = ViewFinder.findChildView(view, R.id.buttonSave) as MaterialButton?
                if (buttonSave != null) {
                    missingId = R.id.layoutContent
                    if (ViewFinder.findChildView(view, R.id.layoutContent) as LinearLayoutCompat? != null) {
                        missingId = R.id.layoutEndTime
                        val layoutEndTime = ViewFinder.findChildView(view, R.id.layoutEndTime) as ConstraintLayout?
                        if (layoutEndTime != null) {
                            missingId = R.id.layoutStartTime
                            val layoutStartTime = ViewFinder.findChildView(view, R.id.layoutStartTime) as ConstraintLayout?
                            if (layoutStartTime != null) {
                                missingId = R.id.textEnd
                                if (ViewFinder.findChildView(view, R.id.textEnd) as TextView? != null) {
                                    missingId = R.id.textEndTime
                                    val textEndTime = ViewFinder.findChildView(view, R.id.textEndTime) as TextView?
                                    if (textEndTime != null) {
                                        missingId = R.id.textStart
                                        if (ViewFinder.findChildView(view, R.id.textStart) as TextView? != null) {
                                            missingId = R.id.textStartTime
                                            val textStartTime = ViewFinder.findChildView(view, R.id.textStartTime) as TextView?
                                            if (textStartTime != null) {
                                                missingId = R.id.textTitle
                                                if (ViewFinder.findChildView(view, R.id.textTitle) as TextView? != null) {
                                                    // The cast throws ClassCastException unless the
                                                    // inflated root is a ConstraintLayout.
                                                    val root = view as ConstraintLayout
                                                    binding = ButtonFooterBinding(root, buttonSave, layoutEndTime, layoutStartTime, textEndTime, textStartTime)
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup, when missingId holds that view's id; a missing
        // textEndTime gives a message ending in id/textEndTime.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The current text is parsed as a LocalTime, so it must be in ISO form such as "08:30" or
        // parse throws DateTimeParseException; "08:30" seeds the picker with hour 8 and minute 30.
        binding.footerLayout.throttleClicks(disposables) {
            activity?.let {
                it.showTimePicker(
                    LocalTime.parse(binding.subtitleText.text.toString()).hour,
                    LocalTime.parse(binding.subtitleText.text.toString()).minute,
                    getString(R.string.String_SelectTime)
                ).apply {
                    // On confirm, picking 9 and 5 writes LocalTime.of(9, 5).toString(), which is
                    // "09:05", so the text can still be parsed on the next click.
                    addOnPositiveButtonClickListener {
                        binding.subtitleText.text = LocalTime.of(hour, minute).toString()
                    }
                }
            }
        }
        // Same flow as above, but seeded from titleText and written back to it.
        binding.contentLayout.throttleClicks(disposables) {
            activity?.let {
                it.showTimePicker(
                    LocalTime.parse(binding.titleText.text.toString()).hour,
                    LocalTime.parse(binding.titleText.text.toString()).minute,
                    getString(R.string.String_SelectTime)
                ).apply {
                    addOnPositiveButtonClickListener {
                        binding.titleText.text = LocalTime.of(hour, minute).toString()
                    }
                }
            }
        }
        binding.button.throttleClicks(disposables, AddHourClickListener(this))
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposing here stops the throttled click handlers from running after the sheet closes.
        disposables.dispose()
    }
}
