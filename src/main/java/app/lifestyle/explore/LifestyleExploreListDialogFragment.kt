/*
 * Dialog that shows the post feed of one explore category, passed as a Param under "key_param".
 * onCreate picks a theme from the parent fragment's PostFeedViewModel. onCreateView binds the
 * layout's four required views, and onViewCreated adds a LifestyleFragment as a child and wires
 * the back image and the empty-state observer to close the dialog. On dismiss it notifies the
 * parent view model, logs a grid view event with the current hour and disposes its Rx
 * subscriptions. The dialog must be shown from a parent fragment, since its view model comes from
 * there.
 */
package app.lifestyle.explore

import androidx.lifecycle.d
import analytics.ExploreGridTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.google.android.gms.internal.measurement.c2_2
import app.binding.ButtonRowBinding
import id.co.velrotro.app.R
import app.lifestyle2.LifestyleFragment
import app.lifestyle2.FeedMode
import app.lifestyle2.PostFeedViewModel
import explore.ExploreItem
import java.io.Serializable
import ab.KoinGetter
import ao.ViewModelResolver
import org.koin.core.component.KoinComponent
import java.util.Calendar
import io.reactivex.disposables.CompositeDisposable

class LifestyleExploreListDialogFragment : DialogFragment(), KoinComponent {
    private lateinit var binding: ButtonRowBinding
    /**
     * Resolved lazily from the parent fragment, so the first access throws if the dialog has no
     * parent fragment.
     */
    private val parentViewModel: PostFeedViewModel by lazy {
        ViewModelResolver.resolve(requireParentFragment(), PostFeedViewModel::class, null) as PostFeedViewModel
    }
    private val disposables = CompositeDisposable()
    private val analytics: Lazy<ExploreGridTracker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KoinGetter.getScope(this).get(null, ExploreGridTracker::class, null)
        }
    /**
     * Read once from the arguments; this throws if there are no arguments, and the cast fails if
     * "key_param" holds anything but a Param.
     */
    private val page: ExploreItem.ExploreCategory by lazy {
        (requireArguments().getSerializable("key_param") as Param).lifestylePage
    }

    class Param(
        val lifestylePage: ExploreItem.ExploreCategory,
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the ids 22000 and 22001 change the style; any other id keeps the dialog's default
        // theme.
        when (parentViewModel.getUserId()) {
            22000 -> setStyle(STYLE_NORMAL, R.style.LightTheme)
            22001 -> setStyle(STYLE_NORMAL, R.style.DarkTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_lifestyle_explore_list, container, false)
        val root = view as ConstraintLayout
        // Id of the view that is looked up next, reported if it is missing
        var missingId = R.id.dialogFragmentContainerView
        val dialogFragmentContainerView = view.findViewById<FragmentContainerView>(R.id.dialogFragmentContainerView)
        if (dialogFragmentContainerView != null) {
            missingId = R.id.imageBack
            val imageBack = view.findViewById<AppCompatImageView>(R.id.imageBack)
            if (imageBack != null) {
                missingId = R.id.layoutActionBar
                val layoutActionBar = view.findViewById<ConstraintLayout>(R.id.layoutActionBar)
                if (layoutActionBar != null) {
                    missingId = R.id.textTitle
                    val textTitle = view.findViewById<TextView>(R.id.textTitle)
                    if (textTitle != null) {
                        this.binding =
                            ButtonRowBinding(
                                root,
                                dialogFragmentContainerView,
                                imageBack,
                                layoutActionBar,
                                textTitle,
                            )
                        return root
                    }
                }
            }
        }
        // Reached only when a required view is absent; missingId then names the first one not
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        parentViewModel.onListDialogDismissed()
        // The hour of day in 24-hour form with two trailing zeros, e.g. 9 gives "0900" and 14
        // gives "1400".
        val hourCode = Calendar.getInstance().run {
            String.format("%02d00", get(Calendar.HOUR_OF_DAY))
        }
        val lifestylePage = page
        if (lifestylePage is ExploreItem.ExploreCategory) {
            analytics.value.trackExploreGridView(hourCode, lifestylePage.category.name)
        }
        // After this, anything added to the disposed CompositeDisposable is disposed at once.
        disposables.dispose()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val transaction = this.childFragmentManager.beginTransaction()
        val containerId = binding.dialogFragmentContainerView.id
        val lifestylePage: ExploreItem = page
        val uiMode: FeedMode = FeedMode.StandardMode
        val args = Bundle()
        args.putSerializable("key_lifestyle_page", lifestylePage)
        args.putSerializable("key_lifestyle_ui_mode", uiMode)
        // The page is typed as a category and the mode is StandardMode, so this condition holds
        // and pull-to-refresh is turned on.
        if (lifestylePage is ExploreItem.ExploreCategory && uiMode is FeedMode.StandardMode || lifestylePage is ExploreItem.LoadingItem) {
            args.putBoolean("key_is_enabled_refresh_layout", true)
        }
        val fragment: Fragment = LifestyleFragment()
        fragment.arguments = args
        // Replacing means any fragment already in the container is removed first; commit runs the
        // change asynchronously.
        transaction.replace(containerId, fragment)
        transaction.commit()

        c2_2.g(
            aj.a_2.a(binding.imageBack).subscribe {
                // Allowing state loss lets the tap close the dialog even after its state has been
                // saved.
                this@LifestyleExploreListDialogFragment.dismissAllowingStateLoss()
            },
            disposables,
        )

        binding.textTitle.text = page.category.name

        // The dialog is the lifecycle owner here. A true value closes the dialog, and the dismiss
        // then runs onDismiss with its analytics call.
        parentViewModel._emptyStateLiveData
            .observe(this@LifestyleExploreListDialogFragment) { isEmpty ->
                if (isEmpty) {
                    dismiss()
                }
            }
    }

    companion object {
        /** The style flag the list is shown with: the default one. */
        const val DEFAULT_FLAG = 0
    }
}
