/*
 * Shows a contact's profile screen with a collapsing MotionLayout header, a tab pager and profile
 * action buttons, all fed by a UserProfileViewModel. Callers start it through the companion or
 * IntentLauncher, which put a user id and optionally a phone number into extras that the activity
 * reads lazily. onCreate inflates the hand-built binding, seeds the view model, runs a
 * friends-list lookup when a phone or username extra is non-empty, and wires click handlers and
 * LiveData observers to handler classes that receive the activity. The header's transition
 * listener switches swipe-to-refresh and the loading flag as the header moves between its start
 * and end states.
 */
package id.co.velrotro.app.page.contact

import androidx.lifecycle.i
import androidx.lifecycle.k
import app.analytics2.ProfileTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.databinding.ActivityContactInfoV2Binding
import id.co.velrotro.app.databinding.ContactProfileBinding
import id.co.velrotro.app.R
import id.co.velrotro.app.service.lifestyle.AddLifestylePostObserver
import id.co.velrotro.domain.model.exception.NoContactsException
import app.action.addToViewModelComposite
import app.action.throttleClicksInActivityDefault
import app.lifestyle2.LifestyleFragment
import livedata.observeAsState
import livedata.observe
import app.log.Logger2
import app.profile.AddClickHandler
import app.profile.AddFriendResultSetter
import app.profile.AddLifestylePostClickHandler
import app.profile.ChatClickHandler
import app.profile.DeleteFriendResultSetter
import app.profile.ErrorLogger
import app.profile.ErrorShowHandler
import app.profile.FinishActivityAction
import app.profile.LiveDataRefresher
import profile.PhoneContactErrorHandler
import profile.PhoneContactResultHandler
import app.profile.ProfileContentBinder
import app.profile.ProfilePagerAdapter
import app.profile.ProfileSettingsClickHandler
import app.profile.ProfileTabSelector
import app.profile.TitleUpdater
import app.profile.UnblockClickHandler
import app.profile.UserProfileViewModel
import profile.UsernameContactErrorHandler
import profile.UsernameContactResultHandler
import analytics.ProfileMuteTracker
import app.utils.showAlertDialog
import app.utils.makeStatusBarTransparent
import usecase.PhoneContactMapper
import usecase.UsernameContactMapper
import app.extensions.isConnectionError
import navigation.ActivityLauncher

/**
 * Views, adapter, view model and trackers are all lazy properties, so each is created on first
 * access and then reused for the activity's lifetime.
 */
class ContactInfoV2Activity : BaseActivity() {
    companion object {
        /** The first tab of the contact's page. */
        const val DEFAULT_INDEX = 0
        /** Opens the profile of the user [userId]. */
        fun start(activity: FragmentActivity, userId: Int) = IntentLauncher.startWithUserId(activity, userId)

        /**
         * Checks are ordered: a NoContactsException wins even if it would also count as a
         * connection error, and any other throwable gets the generic message. The dialog is shown
         * with false and a FinishActivityAction built on the same activity.
         */
        fun showError(activity: ContactInfoV2Activity, e: Throwable) {
            val message = when {
                e is NoContactsException -> activity.getString(R.string.String_UserNotExist)
                e.isConnectionError() -> activity.getString(R.string.AlertsContent_NoConnect)
                else -> activity.getString(R.string.AlertsContent_SthWrong)
            }
            activity.showAlertDialog(message,
                false,
                FinishActivityAction(activity)
            )
        }
    }

    /**
     * Every launcher writes "key_user_id", the same key the userId property reads back, so these
     * key strings must stay in step with the lazy extras below.
     */
    object IntentLauncher {
        /**
         * Only startFromFragment uses this code, so the result is delivered to that fragment's
         * onActivityResult with request code 0.
         */
        const val REQUEST_CODE = 0

        fun startWithUserId(activity: FragmentActivity, userId: Int) {
            ActivityLauncher.start(
                activity,
                ContactInfoV2Activity::class.java,
                Pair("key_user_id", userId)
            )
        }

        /**
         * Passing an empty phone string makes onCreate skip the phone lookup, because it only runs
         * when phone is non-empty.
         */
        fun startFromActivity(userId: Int, activity: BaseActivity, phone: String) {
            ActivityLauncher.start(
                activity,
                ContactInfoV2Activity::class.java,
                Pair("key_user_id", userId),
                Pair("key_phone", phone)
            )
        }

        /**
         * Builds the Intent directly rather than through ActivityLauncher so it can be started for
         * a result from the fragment.
         */
        fun startFromFragment(userId: Int, fragment: LifestyleFragment, phone: String) {
            val intent = Intent(fragment.requireContext(), ContactInfoV2Activity::class.java).apply {
                putExtra("key_user_id", userId)
                putExtra("key_phone", phone)
            }
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Inflates with a null parent and no attach, then looks up each required id. Views that are
     * never stored are still checked, so a layout that lacks any of them fails on first access
     * with the missing resource name instead of failing later.
     */
    val binding: ActivityContactInfoV2Binding by lazy {
        // Reports the resource name of the first required view that the inflated layout lacks
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val rootView = layoutInflater.inflate(R.layout.activity_contact_info_v2, null, false)
        val buttonNewPost = c30.n_2.j(rootView, R.id.buttonNewPost) as FloatingActionButton?
            ?: missingView(rootView, R.id.buttonNewPost)
        c30.n_2.j(rootView, R.id.imageCover) as AppCompatImageView?
            ?: missingView(rootView, R.id.imageCover)
        val imageMenu = c30.n_2.j(rootView, R.id.imageMenu) as ImageView?
            ?: missingView(rootView, R.id.imageMenu)
        c30.n_2.j(rootView, R.id.layoutHeader) as ConstraintLayout?
            ?: missingView(rootView, R.id.layoutHeader)
        val layoutSwipeRefresh = c30.n_2.j(rootView, R.id.layoutSwipeRefresh) as SwipeRefreshLayout?
            ?: missingView(rootView, R.id.layoutSwipeRefresh)
        val motionLayout = c30.n_2.j(rootView, R.id.motionLayout) as MotionLayout?
            ?: missingView(rootView, R.id.motionLayout)
        val pager = c30.n_2.j(rootView, R.id.pager) as ViewPager2?
            ?: missingView(rootView, R.id.pager)
        c30.n_2.j(rootView, R.id.spacePortraitOffset) as Space?
            ?: missingView(rootView, R.id.spacePortraitOffset)
        c30.n_2.j(rootView, R.id.tab) as TabLayout?
            ?: missingView(rootView, R.id.tab)
        val toolbar = c30.n_2.j(rootView, R.id.toolbar) as MaterialToolbar?
            ?: missingView(rootView, R.id.toolbar)
        val viewProfile = c30.n_2.j(rootView, R.id.viewProfile) as View?
            ?: missingView(rootView, R.id.viewProfile)

        // These ids are searched inside viewProfile, not the root. viewProfile must be a
        // ConstraintLayout, or the cast when the nested binding is built throws
        // ClassCastException.
        c30.n_2.j(viewProfile, R.id.barrier) as Barrier?
            ?: missingView(viewProfile, R.id.barrier)
        val buttonAdd = c30.n_2.j(viewProfile, R.id.buttonAdd) as TextView?
            ?: missingView(viewProfile, R.id.buttonAdd)
        val buttonChat = c30.n_2.j(viewProfile, R.id.buttonChat) as TextView?
            ?: missingView(viewProfile, R.id.buttonChat)
        val buttonEdit = c30.n_2.j(viewProfile, R.id.buttonEdit) as TextView?
            ?: missingView(viewProfile, R.id.buttonEdit)
        val buttonUnblock = c30.n_2.j(viewProfile, R.id.buttonUnblock) as TextView?
            ?: missingView(viewProfile, R.id.buttonUnblock)
        val imageSmallPortrait = c30.n_2.j(viewProfile, R.id.imageSmallPortrait) as ImageView?
            ?: missingView(viewProfile, R.id.imageSmallPortrait)
        c30.n_2.j(viewProfile, R.id.layoutContent) as ConstraintLayout?
            ?: missingView(viewProfile, R.id.layoutContent)
        c30.n_2.j(viewProfile, R.id.spacePortrait) as Space?
            ?: missingView(viewProfile, R.id.spacePortrait)
        val textName = c30.n_2.j(viewProfile, R.id.textName) as TextView?
            ?: missingView(viewProfile, R.id.textName)
        val textUsername = c30.n_2.j(viewProfile, R.id.textUsername) as TextView?
            ?: missingView(viewProfile, R.id.textUsername)

        val profileBinding = ContactProfileBinding(
            viewProfile as ConstraintLayout,
            buttonAdd,
            buttonChat,
            buttonEdit,
            buttonUnblock,
            imageSmallPortrait,
            textName,
            textUsername
        )
        // The outer binding wraps the nested profile binding, so profile buttons are reached as
        // binding.viewProfile.buttonX.
        ActivityContactInfoV2Binding(
            rootView as ConstraintLayout,
            buttonNewPost,
            imageMenu,
            layoutSwipeRefresh,
            motionLayout,
            pager,
            toolbar,
            profileBinding
        )
    }
    /**
     * Resolved from the activity's Koin scope with the activity itself as the parameter. onCreate
     * installs it as the pager adapter, and onNewIntent reads its fragments list.
     */
    val contactRepository: ProfilePagerAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(
            { org.koin.core.parameter.parametersOf(this@ContactInfoV2Activity) },
            ProfilePagerAdapter::class,
            null
        ) as ProfilePagerAdapter
    }
    private val viewModel: UserProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.resolve(this, UserProfileViewModel::class, null) as UserProfileViewModel
    }
    private val profileTracker: ProfileTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, ProfileTracker::class, null) as ProfileTracker
    }
    val profileMuteTracker: ProfileMuteTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, ProfileMuteTracker::class, null) as ProfileMuteTracker
    }

    /**
     * Falls back to -1 when the extra is absent. onCreate only pushes the id into userIdLiveData
     * when it is not -1, but the phone and username mappers still receive the raw value, including
     * -1.
     */
    @get:JvmName("userIdValue")
    private val userId: Int by lazy { intent.getIntExtra("key_user_id", -1) }
    /**
     * A missing extra becomes "", which the isNotEmpty checks in onCreate treat as no lookup; if
     * both phone and username are set, both lookups run.
     */
    private val phone: String by lazy { intent.getStringExtra("key_phone") ?: "" }
    private val username: String by lazy { intent.getStringExtra("key_username") ?: "" }

    /**
     * Assigned near the end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addLifestylePostObserver: AddLifestylePostObserver

    override fun getMainViewModel(): UserProfileViewModel {
        return viewModel
    }
    /**
     * Returns the same instance as getMainViewModel. The JvmName keeps this getter from clashing
     * with that overridden method on the JVM.
     */
    @get:JvmName("mainViewModelValue") val mainViewModel get() = viewModel

    /**
     * Reaching the start state, logged as "expanded", re-enables pull-to-refresh. Reaching the end
     * state, logged as "collapsed", disables it and stops any spinner. Any other state only logs
     * "else".
     */
    private val motionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            val currentState = when (motionLayout.currentState) {
                motionLayout.startState -> {
                    binding.layoutSwipeRefresh.isEnabled = true
                    viewModel.loadingLiveData.i(true)
                    "expanded"
                }
                motionLayout.endState -> {
                    binding.layoutSwipeRefresh.isEnabled = false
                    binding.layoutSwipeRefresh.isRefreshing = false
                    viewModel.loadingLiveData.i(false)
                    "collapsed"
                }
                else -> {
                    "else"
                }
            }
            Logger2.forest.verbose("motionLayout onTransitionCompleted currentState $currentState")
        }

        // Left empty; the interface requires every callback to be implemented.
        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

        }

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

        }

        // Disables pull-to-refresh and clears the spinner whenever a transition begins, so no
        // refresh can start while the header is moving; onTransitionCompleted decides whether it
        // comes back on.
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            binding.layoutSwipeRefresh.isEnabled = false
            binding.layoutSwipeRefresh.isRefreshing = false
            viewModel.loadingLiveData.i(true)
        }
    }

    /**
     * Returns a reference to makeStatusBarTransparent rather than calling it.
     */
    override fun emptyAction(): () -> Unit = this::makeStatusBarTransparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access of binding triggers the lazy inflation; every later binding access
        // reuses these same views.
        setContentView(binding.root)

        if (userId != -1) {
            viewModel.userIdLiveData.k(userId)
        }

        // The friends list from fetchFriends is combined with a PhoneContactMapper holding userId
        // and phone. Results pass through observeOn before the result and error handlers, which
        // both act on the view model.
        if (phone.isNotEmpty()) {
            val contactInfoUseCase = viewModel.contactInfoUseCase
            rv.l_2(
                contactInfoUseCase.userRepository.fetchFriends(),
                PhoneContactMapper(userId, contactInfoUseCase, phone)
            )
                .observeOn(fv.a_2.a())
                .subscribe(
                    PhoneContactResultHandler(userId, viewModel),
                    PhoneContactErrorHandler(viewModel)
                )
                .addToViewModelComposite(viewModel)
        }

        // Same shape as the phone lookup but with no observeOn, so these handlers run on whatever
        // thread the combined source emits on.
        if (username.isNotEmpty()) {
            val contactInfoUseCase = viewModel.contactInfoUseCase
            rv.l_2(
                contactInfoUseCase.userRepository.fetchFriends(),
                UsernameContactMapper(userId, contactInfoUseCase, username)
            )
                .subscribe(
                    UsernameContactResultHandler(userId, viewModel),
                    UsernameContactErrorHandler(viewModel)
                )
                .addToViewModelComposite(viewModel)
        }

        // Routes the toolbar's up arrow through the back dispatcher, so any registered back
        // callbacks run just as they do for the system back button.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.pager.adapter = contactRepository
        // The pager ignores swipe gestures, so its page changes only when set from code.
        binding.pager.isUserInputEnabled = false

        // Attached here and detached in onDestroy.
        binding.motionLayout.setTransitionListener(motionListener)

        // Each profile button gets a throttled click handler that receives the activity.
        binding.viewProfile.buttonChat.throttleClicksInActivityDefault(
            this,
            ChatClickHandler(this)
        )
        binding.viewProfile.buttonAdd.throttleClicksInActivityDefault(
            this,
            AddClickHandler(this)
        )
        binding.viewProfile.buttonUnblock.throttleClicksInActivityDefault(
            this,
            UnblockClickHandler(this)
        )
        binding.viewProfile.buttonEdit.throttleClicksInActivityDefault(
            this,
            ProfileSettingsClickHandler(this)
        )

        binding.buttonNewPost.throttleClicksInActivityDefault(this, AddLifestylePostClickHandler(this))

        // A pull gesture calls refreshAction; pulls are possible only while the motion listener
        // leaves the layout enabled.
        binding.layoutSwipeRefresh.setOnRefreshListener { viewModel.refreshAction() }
        // The loading value passes through observeAsState before TitleUpdater observes it.
        viewModel
            .loadingLiveData
            .observeAsState()
            .observe(this, TitleUpdater(this))
        viewModel
            .userIdLiveData
            .observe(this, ProfileTabSelector(this))
        viewModel.followerCountLiveData
            .observe(this, AddFriendResultSetter(this))
        viewModel.deleteResultLiveData
            .observe(this, DeleteFriendResultSetter(this))
        with(viewModel) {
            stateLiveData
                .observe(this@ContactInfoV2Activity, ProfileContentBinder(this@ContactInfoV2Activity))
            errorLiveData
                .observe(
                    this@ContactInfoV2Activity,
                    ErrorShowHandler(this@ContactInfoV2Activity)
                )
            // Values go to LiveDataRefresher and errors to ErrorLogger. The observer is registered
            // through addToViewModelComposite, so its lifetime is handled together with the other
            // subscriptions in this method.
            val contactStateObserver = lv.LambdaObserver(
                LiveDataRefresher(viewModel),
                ErrorLogger,
                jv.a_2.c
            )
            sessionManager.contactState
                .subscribeOn(bw.a_2.c)
                .subscribe(contactStateObserver)
            contactStateObserver.addToViewModelComposite(viewModel)
        }
        // Set only after every observer above is attached, so TitleUpdater and the others see this
        // initial value.
        viewModel.loadingLiveData.k(true)
        addLifestylePostObserver = AddLifestylePostObserver(this)

        // Registering with the lifecycle makes the observer receive this activity's lifecycle
        // events from here on.
        lifecycle.addObserver(addLifestylePostObserver)
    }

    override fun onDestroy() {
        super.onDestroy()

        // binding is already inflated by now, so this access does not re-run the lazy inflation.
        binding.motionLayout.removeTransitionListener(motionListener)
    }

    /**
     * setIntent is not called, and the lazy extras were read from the first intent, so userId,
     * phone and username keep their original values here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Acts only when the refresh flag is true. An empty fragments list makes getOrNull return
        // null, and a first fragment that is not a LifestyleFragment is left alone.
        if (intent.getBooleanExtra("key_refresh_life_style_post", false)) {
            contactRepository.fragments.getOrNull(0)?.let {
                if (it is LifestyleFragment) {
                    it.updateNewPostView(false)
                }
            }
        }
    }
}
