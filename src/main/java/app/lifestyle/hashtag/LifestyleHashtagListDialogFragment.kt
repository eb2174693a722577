/*
 * Shows a full-screen dialog that embeds a LifestyleFragment for one hashtag item, which arrives
 * as a Param under the "key_param" argument. In onCreate it reads the parent fragment's
 * PostFeedViewModel to pick a theme, and onCreateView builds the view binding. onViewCreated then
 * installs the child fragment, wires the back button and sets the title. On dismiss it clears the
 * parent's pending scroll position, tracks a page-view event named after the hashtag and disposes
 * the click subscription. The binding must exist before onViewCreated runs.
 */
package app.lifestyle.hashtag

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.HashtagParamsBuilder
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import app.binding.ContainerBinding2
import app.koin2.KoinOwner
import explore.ExploreItem
import ab.KoinGetter
import id.co.velrotro.app.R
import app.lifestyle2.FeedMode
import app.lifestyle2.LifestyleFragment
import app.lifestyle2.PostFeedViewModel
import disposable.DisposableBag
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxbinding3.view.clicks
import ao.ViewModelResolver
import views.ViewFinder
import java.io.Serializable

class LifestyleHashtagListDialogFragment : DialogFragment(), KoinOwner {
    companion object {
        const val NO_THEME = 0
    }

    /**
     * Resolved on first use, in onCreate, from the parent fragment; requireParentFragment throws
     * if this dialog is not hosted by a fragment.
     */
    private val parentViewModel: PostFeedViewModel by lazy {
        ViewModelResolver.resolve(requireParentFragment(), PostFeedViewModel::class, null)
    }
    /**
     * If "key_param" is absent or holds another type, the cast throws on first read.
     */
    private val hashtagParam: ExploreItem.Hashtag by lazy {
        (requireArguments().getSerializable("key_param") as Param).lifestylePage
    }
    private val disposables: DisposableBag = DisposableBag()
    /**
     * Fetched once from this owner's Koin scope; the synchronized lazy guards that single lookup.
     */
    private val hashtagBuilder: HashtagParamsBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, HashtagParamsBuilder::class, null)
    }
    private lateinit var binding: ContainerBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only 22000 and 22001 select a theme; any other value leaves the default dialog style.
        // setStyle has to run here, before the dialog is created, for the theme to apply.
        when (parentViewModel.getUserId()) {
            22000 -> setStyle(STYLE_NORMAL, R.style.LightTheme)
            22001 -> setStyle(STYLE_NORMAL, R.style.DarkTheme)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_lifestyle_hashtag_list, container, false)
        val root = view as ConstraintLayout
        // Look up the dialog's views; the id of the first missing one is reported
        var missingId = R.id.dialogFragmentContainerView
        val containerView =
            ViewFinder.findChildViewById(view, R.id.dialogFragmentContainerView) as FragmentContainerView?
        if (containerView != null) {
            missingId = R.id.imageBack
            val imageBack = ViewFinder.findChildViewById(view, R.id.imageBack) as AppCompatImageView?
            if (imageBack != null) {
                missingId = R.id.layoutActionBar
                val layoutActionBar = ViewFinder.findChildViewById(view, R.id.layoutActionBar) as ConstraintLayout?
                if (layoutActionBar != null) {
                    missingId = R.id.textTitle
                    val textTitle = ViewFinder.findChildViewById(view, R.id.textTitle) as TextView?
                    if (textTitle != null) {
                        binding = ContainerBinding2(root, root, containerView, imageBack, layoutActionBar, textTitle, 1)
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the lookups above returns null; it names the first id that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The parent's scroll state is reset before the event is tracked and the subscriptions are
        // released.
        parentViewModel.clearPendingScrollPosition()
        hashtagBuilder.eventTrackingManager.trackEventWithProperties(
            "Lifestyle_Hashtag_PageView",
            mapOf("hashtag" to hashtagParam.hashtagName)
        )
        // Ends the back-button click subscription added in onViewCreated.
        disposables.dispose()
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page: ExploreItem = hashtagParam
        val uiMode: FeedMode = FeedMode.RestrictedMode
        val lifestyleArguments = Bundle()
        lifestyleArguments.putSerializable("key_lifestyle_page", page)
        lifestyleArguments.putSerializable("key_lifestyle_ui_mode", uiMode)
        if (page is ExploreItem.ExploreCategory && uiMode is FeedMode.StandardMode || page is ExploreItem.LoadingItem) {
            lifestyleArguments.putBoolean("key_is_enabled_refresh_layout", true)
        }
        val lifestyleFragment = LifestyleFragment()
        lifestyleFragment.arguments = lifestyleArguments
        // Using replace keeps a single LifestyleFragment in the container; the child manager ties
        // it to this dialog's lifetime.
        childFragmentManager.beginTransaction().replace(
            binding.dialogFragmentContainerView.id,
            lifestyleFragment
        ).commit()
        // Dismissing through this path also runs onDismiss, so the page-view event fires here too.
        binding.imageBack.clicks().subscribe {
            dismiss()
        }.addTo(disposables)
        // For a hashtagName of "food", the title reads "#food".
        binding.textTitle.text = "#${hashtagParam.hashtagName}"
    }

    /**
     * Serializable so it can go into the arguments Bundle; serializing it also serializes the
     * hashtag it holds.
     */
    class Param(val lifestylePage: ExploreItem.Hashtag) : Serializable
}
