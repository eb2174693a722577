/*
 * Shows a prize win in a dialog fragment. onCreateView inflates the layout and looks up its
 * required child views in a fixed chain, then builds the DetailTextBinding from some of them,
 * failing with the name of the first view that is missing. onViewCreated fills that binding from
 * the serialized invoice argument and puts a debounced click subscription on timeText into the
 * disposable bag, which onDestroy disposes. Dismissal is passed on to the host activity if it
 * implements DialogInterface.OnDismissListener, and show adds the fragment through a commit that
 * tolerates state loss.
 */
package app.prize

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.action.debounceOneSecond
import app.action.setVisibleOrGone
import app.binding.DetailTextBinding
import app.call.ui.ClickDispatcher
import app.model.InvoiceGalbeMex
import com.google.android.gms.internal.measurement.c2_2
import disposable.DisposableBag
import id.co.velrotro.app.R
import rxview.clicks
import views.ChildViews

/**
 * Shows a prize win from an InvoiceGalbeMex given under KEY_DATA, and tells a listening host
 * activity when it is dismissed.
 */
class InvoiceWinPrizeDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailTextBinding

    /**
     * Holds the click subscription made in onViewCreated until onDestroy disposes it.
     */
    val disposables = DisposableBag()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the style is already set when the dialog is later built.
        setStyle(STYLE_NORMAL, R.style.com_anim_dialog)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so the timeText click subscription ends with the
        // fragment.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val a = activity
        // Only a host activity that implements the listener is told, and it receives the same
        // dialog instance; other hosts get nothing.
        if (a is DialogInterface.OnDismissListener) {
            a.onDismiss(dialog)
        }
    }

    // This event is triggered soon after onCreateView().
    // Any view setup should occur here. E.g., view lookups and attaching view listeners.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, none of the texts or visibilities are set and the layout defaults
        // stay, but the click subscription below is still made.
        val args = arguments
        if (args != null) {
            // Both the !! and the cast throw if KEY_DATA is absent or holds another type.
            val data = args.getSerializable("KEY_DATA")!! as InvoiceGalbeMex

            val date = data.transactionYM
            val year = r_2.r(date, "yyyy")
            // parseInt throws NumberFormatException for non-digit text; values 1 to 11 map to
            // their month names and anything else, such as 0 or 13, falls to December, so "03"
            // gives 3 and String_March.
            val month = when (Integer.parseInt(r_2.r(date, "MM"))) {
                1 -> R.string.String_January
                2 -> R.string.String_February
                3 -> R.string.String_March
                4 -> R.string.String_April
                5 -> R.string.String_May
                6 -> R.string.String_June
                7 -> R.string.String_July
                8 -> R.string.String_August
                9 -> R.string.String_Septemper
                10 -> R.string.String_October
                11 -> R.string.String_November
                else -> R.string.String_December
            }
            val monthStr = getString(month)

            val s = getString(R.string.String_YouWinThePrize)
            // The resource is formatted with two arguments: the month name and year joined by one
            // space, then prizeLevel.
            val text = s.format("$monthStr $year", data.prizeLevel)
            binding.priceText.text = text

            binding.addressText.text = data.prizeName
            val address = data.awardAddress
            val phone = data.awardPhone
            // If either the address or the phone is empty, the subtitle, title and status views
            // are all hidden, although their texts are still set.
            val show = address.isNotEmpty() && phone.isNotEmpty()
            binding.subtitleText.setVisibleOrGone(show)
            binding.titleText.setVisibleOrGone(show)
            binding.titleText.text = address
            binding.statusText.setVisibleOrGone(show)
            binding.statusText.text = phone
        }

        // Clicks on timeText go through debounceOneSecond before reaching ClickDispatcher with
        // this fragment, and the subscription is handed on together with disposables.
        c2_2.g(
            binding.timeText
                .clicks()
                .debounceOneSecond()
                .subscribe(ClickDispatcher(27, this)),
            disposables,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the view is not added to container here.
        val view = inflater.inflate(R.layout.dialog_invoice_win_prize, container, false)

        // Tracks the view currently looked up so a missing one can be reported
        var id = R.id.imageSnowflake
        // Each lookup runs only if the previous one found its view. The snowflake and trophy
        // images, the scroll view and tv5, tv8 and tv9 are checked only for presence and are not
        // kept.
        val id2 = ChildViews.find(view, id) as AppCompatImageView?
        if (id2 != null) {
            id = R.id.imageTrophy
            val trophy = ChildViews.find(view, id) as AppCompatImageView?
            if (trophy != null) {
                id = R.id.scrollViewAwardingArea
                val sv = ChildViews.find(view, id) as NestedScrollView?
                if (sv != null) {
                    id = R.id.textAddress
                    val tv1 = ChildViews.find(view, id) as AppCompatTextView?
                    if (tv1 != null) {
                        id = R.id.textAwardingArea
                        val tv2 = ChildViews.find(view, id) as AppCompatTextView?
                        if (tv2 != null) {
                            id = R.id.textOkay
                            val tv3 = ChildViews.find(view, id) as AppCompatTextView?
                            if (tv3 != null) {
                                id = R.id.textPhone
                                val tv4 = ChildViews.find(view, id) as AppCompatTextView?
                                if (tv4 != null) {
                                    id = R.id.textRegisterWinning
                                    val tv5 = ChildViews.find(view, id) as AppCompatTextView?
                                    if (tv5 != null) {
                                        id = R.id.textSubtitleDateAndPrizeLevel
                                        val tv6 = ChildViews.find(view, id) as AppCompatTextView?
                                        if (tv6 != null) {
                                            id = R.id.textSubtitlePrizeName
                                            val tv7 = ChildViews.find(view, id) as AppCompatTextView?
                                            if (tv7 != null) {
                                                id = R.id.textTitleCongratulation
                                                val tv8 = ChildViews.find(view, id) as AppCompatTextView?
                                                if (tv8 != null) {
                                                    id = R.id.textTitlePrizeName
                                                    val tv9 = ChildViews.find(view, id) as AppCompatTextView?
                                                    if (tv9 != null) {
                                                        // The cast throws ClassCastException if the layout
                                                        // root is not a ConstraintLayout; the text views are
                                                        // passed by position, so their order must match the
                                                        // DetailTextBinding constructor.
                                                        binding =
                                                        DetailTextBinding(
                                                        view as ConstraintLayout,
                                                        tv1,
                                                        tv2,
                                                        tv3,
                                                        tv4,
                                                        tv6,
                                                        tv7,
                                                        )

                                                        return view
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
        }

        // Reached only after some lookup returned null; id still holds that view's ID, so a
        // missing textPhone yields a message naming R.id.textPhone.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    /**
     * Ignores the tag argument and uses the class's simple name, with container ID 0;
     * commitAllowingStateLoss lets this run after the state has been saved, but the addition can
     * then be lost when the state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(0, this, javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }
}
