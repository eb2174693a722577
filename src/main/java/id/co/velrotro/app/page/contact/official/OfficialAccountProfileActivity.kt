/*
 * Shows an official account's profile by building a binding from the activity layout and hooking
 * up back navigation, the collapsing MotionLayout header, the profile buttons and pull-to-refresh,
 * then observing the UserProfileViewModel and starting the first load. The profile ID travels as a
 * ProfileParams extra under KEY_PARAM, written by start and read lazily in profileId. The
 * transition listener ties the two gestures together: pull-to-refresh is enabled again only when
 * the header comes to rest fully expanded, and is switched off and stopped whenever the header
 * starts moving or ends collapsed. The ProfileTracker is flagged as an official account when the
 * activity object is constructed.
 */
package id.co.velrotro.app.page.contact.official

import android.os.Bundle
import androidx.lifecycle.i
import androidx.lifecycle.k
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.action.throttleClicksInActivityDefault
import app.analytics2.ProfileTracker
import app.binding.ContactsPageBinding
import app.binding.ContactsPageProfileBinding
import app.livedata.LiveDataConverter
import app.log.Logger2
import navigation.ActivityLauncher
import qn.AddContactClickHandler
import qn.ChatClickHandler
import qn.ProfileBinder
import qn.ProfileErrorHandler
import qn.ProfileStateRenderer
import qn.ToolbarTintUpdater
import qn.UnblockClickHandler
import app.profile.UserProfileViewModel
import app.selection.AlertDialog2
import app.utils.makeStatusBarTransparent
import c30.n_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import app.base.BaseActivity
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfficialAccountProfileActivity : BaseActivity() {

    // Inflates the layout and resolves every required child view, failing with the missing view's name
    val binding: ContactsPageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_official_account, null, false)
        // Set to each ID just before its lookup, so when a lookup yields null, the ID left here
        // names the missing view in the exception at the bottom.
        var missingId = R.id.fragmentContainerView
        val fragmentContainerView = n_2.j(view, R.id.fragmentContainerView) as FragmentContainerView?
        if (fragmentContainerView != null) {
            missingId = R.id.imageCover
            val imageCover = n_2.j(view, R.id.imageCover) as ImageView?
            if (imageCover != null) {
                missingId = R.id.imageMenu
                val imageMenu = n_2.j(view, R.id.imageMenu) as ImageView?
                if (imageMenu != null) {
                    missingId = R.id.layoutHeader
                    // The header, the portrait offset space and the tab layout are only checked
                    // for presence and are not passed into the binding.
                    if ((n_2.j(view, R.id.layoutHeader) as ConstraintLayout?) != null) {
                        missingId = R.id.layoutSwipeRefresh
                        val swipeRefresh = n_2.j(view, R.id.layoutSwipeRefresh) as SwipeRefreshLayout?
                        if (swipeRefresh != null) {
                            missingId = R.id.motionLayout
                            // The layout must declare this view as ClickFriendlyMotionLayout,
                            // otherwise the cast throws ClassCastException instead of reaching the
                            // missing-view error.
                            val motionLayout = n_2.j(view, R.id.motionLayout) as ClickFriendlyMotionLayout?
                            if (motionLayout != null) {
                                missingId = R.id.spacePortraitOffset
                                if ((n_2.j(view, R.id.spacePortraitOffset) as Space?) != null) {
                                    missingId = R.id.tab
                                    if ((n_2.j(view, R.id.tab) as TabLayout?) != null) {
                                        missingId = R.id.textToolbarTitle
                                        val textToolbarTitle = n_2.j(view, R.id.textToolbarTitle) as TextView?
                                        if (textToolbarTitle != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = n_2.j(view, R.id.toolbar) as MaterialToolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.viewProfile
                                                val viewProfile = n_2.j(view, R.id.viewProfile) as View?
                                                if (viewProfile != null) {
                                                    // The profile's children are searched inside
                                                    // viewProfile, so they get their own ID tracker and
                                                    // their own exception below.
                                                    var missingProfileId = R.id.buttonAdd
                                                    val buttonAdd = n_2.j(viewProfile, R.id.buttonAdd) as TextView?
                                                    if (buttonAdd != null) {
                                                        missingProfileId = R.id.buttonChat
                                                        val buttonChat = n_2.j(viewProfile, R.id.buttonChat) as TextView?
                                                        if (buttonChat != null) {
                                                            missingProfileId = R.id.buttonUnblock
                                                            val buttonUnblock = n_2.j(viewProfile, R.id.buttonUnblock) as TextView?
                                                            if (buttonUnblock != null) {
                                                                missingProfileId = R.id.imageSmallPortrait
                                                                val imageSmallPortrait = n_2.j(viewProfile, R.id.imageSmallPortrait) as ImageView?
                                                                if (imageSmallPortrait != null) {
                                                                    missingProfileId = R.id.layoutContent
                                                                    val layoutContent = n_2.j(viewProfile, R.id.layoutContent) as ConstraintLayout?
                                                                    if (layoutContent != null) {
                                                                        missingProfileId = R.id.spacePortrait
                                                                        val spacePortrait = n_2.j(viewProfile, R.id.spacePortrait) as Space?
                                                                        if (spacePortrait != null) {
                                                                            missingProfileId = R.id.textIntro
                                                                            val textIntro = n_2.j(viewProfile, R.id.textIntro) as TextView?
                                                                            if (textIntro != null) {
                                                                                missingProfileId = R.id.textName
                                                                                val textName = n_2.j(viewProfile, R.id.textName) as TextView?
                                                                                if (textName != null) {
                                                                                    // viewProfile must be a ConstraintLayout at its root
                                                                                    // for this cast to succeed.
                                                                                    val profileBinding = ContactsPageProfileBinding(
                                                                                        viewProfile as ConstraintLayout,
                                                                                        buttonAdd, buttonChat, buttonUnblock, imageSmallPortrait, textIntro, textName,
                                                                                    )
                                                                                    return@lazy ContactsPageBinding(
                                                                                        view as ConstraintLayout, fragmentContainerView,
                                                                                        imageCover, imageMenu, swipeRefresh, motionLayout, textToolbarTitle,
                                                                                        toolbar, profileBinding,
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a profile child is missing, after
                                                    // every top-level lookup has succeeded.
                                                    val resourceName = viewProfile.getResources().getResourceName(missingProfileId)
                                                    throw NullPointerException("Missing required view with ID: $resourceName")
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
        // Reached when a top-level lookup returned null, and missingId holds the first ID that
        // failed.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Read on first use, in onCreate. The !! throws if the activity was launched without a
     * ProfileParams extra; start(activity, 42) stores ProfileParams(42), so this yields 42.
     */
    val profileId by lazy {
        intent.getParcelableExtra<ProfileParams>(KEY_PARAM)!!.profileId
    }

    /**
     * Exposes the Koin-provided view model through the superclass override.
     */
    public override fun getMainViewModel() = mainViewModel

    /**
     * Without the rename, the property's getter would compile to getMainViewModel() and clash on
     * the JVM with the override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: UserProfileViewModel by viewModel()

    /**
     * Declared above the init block because property initializers and init blocks run in source
     * order, and the init reads this delegate.
     */
    val accountService: ProfileTracker by inject()

    /**
     * Registered in onCreate, it keeps swipe-to-refresh in step with the header's collapse state.
     */
    private val transitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

        }

        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            // Only the start and end states change the refresh setup, and any other state ID just
            // logs "else".
            val currentState = motionLayout.currentState
            val stateName = when (currentState) {
                // With the header fully expanded, pull-to-refresh is enabled again.
                motionLayout.startState -> {
                    val isExpanded = true
                    binding.swipeRefresh.isEnabled = isExpanded
                    mainViewModel.loadingLiveData.i(isExpanded)

                    "expanded"
                }
                // With the header fully collapsed, refresh is disabled and any running spinner is
                // stopped, so no refresh can start until the header expands again.
                motionLayout.endState -> {
                    binding.swipeRefresh.isEnabled = false
                    binding.swipeRefresh.isRefreshing = false
                    mainViewModel.loadingLiveData.i(false)

                    "collapsed"
                }
                else -> "else"
            }
            Logger2.forest.verbose("motionLayout onTransitionCompleted currentState $stateName")
        }

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

        // As soon as the header starts moving in either direction, refresh is disabled and its
        // spinner cleared, and only a completed transition to the start state turns it back on.
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            binding.swipeRefresh.isEnabled = false
            binding.swipeRefresh.isRefreshing = false
            mainViewModel.loadingLiveData.i(true)
        }
    }
    init {
        // Runs at construction, before onCreate.
        accountService.isOfficialAccount = true
    }

    /**
     * Returns the status-bar change as a lambda instead of applying it here, so the caller decides
     * when it runs.
     */
    override fun emptyAction(): () -> Unit = {
        makeStatusBarTransparent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding inflates the layout, and a missing view throws here with its
        // resource name.
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.motionLayout.setTransitionListener(transitionListener)

        // Each profile button gets its own handler object built with this activity, wrapped in
        // throttled click handling.
        binding.viewProfile.buttonChat.throttleClicksInActivityDefault(this, ChatClickHandler(this))
        binding.viewProfile.buttonAdd.throttleClicksInActivityDefault(this, AddContactClickHandler(this))
        binding.viewProfile.buttonUnblock.throttleClicksInActivityDefault(this, UnblockClickHandler(this))

        // Pulling down reloads the same profile, and it can only fire while the transition
        // listener leaves refresh enabled.
        binding.swipeRefresh.setOnRefreshListener {
            mainViewModel.loadContactInfo(profileId)
        }

        // Observers are bound to this activity's lifecycle, and each handler is constructed with
        // this activity.
        mainViewModel.userSummaryLiveData.observe(this, Observer(ProfileBinder(this)))

        // The toolbar tint follows a converted form of loadingLiveData, the same LiveData the
        // transition listener calls into.
        LiveDataConverter.convert(mainViewModel.loadingLiveData).observe(this, Observer(ToolbarTintUpdater(this)))

        mainViewModel.errorLiveData.observe(this, Observer(ProfileErrorHandler(this)))

        mainViewModel.stateLiveData.observe(this, Observer(ProfileStateRenderer(this)))

        mainViewModel.loadingLiveData.k(true)

        // The initial load runs on every onCreate, including after recreation; in this activity,
        // later loads come only from pull-to-refresh.
        mainViewModel.loadContactInfo(profileId)
    }

    /**
     * Confirming the network dialog closes the profile screen.
     */
    override fun onNetworkDialogOkClick(dialog: AlertDialog2) {
        finish()
    }

    /**
     * Wraps the ID in ProfileParams under KEY_PARAM, the exact key that profileId reads back.
     */
    object ProfileNavigator {
        fun start(context: FragmentActivity, profileId: Int) {
            ActivityLauncher.startActivity(
                context,
                OfficialAccountProfileActivity::class.java,
                arrayOf<Pair<String, Any?>>(KEY_PARAM to ProfileParams(profileId)),
            )
        }
    }

    @Parcelize
    class ProfileParams(val profileId: Int) : Parcelable

    companion object {
        const val DEFAULT_STATE = 0

        /** Opens the profile of the official account [profileId]. */
        fun start(context: FragmentActivity, profileId: Int) = ProfileNavigator.start(context, profileId)
        /**
         * The launcher and profileId must both use this key for the extra to be found.
         */
        private const val KEY_PARAM = "key_param"
    }
}
