/*
 * Runs the settings screen: it binds a fixed set of rows, labels them, and wires each row's clicks
 * to a listener object or an activity launch. Email display is driven by EmailState events from
 * RxBus, which pass through Launcher.updateEmailState. That call swaps the single click
 * subscription on the email row, which is tracked in emailClickDisposable. Profile data is pushed
 * into the view model on each onStart and after each EmailState event, and the view model's
 * LiveData drives profile updates and a restart of this screen. Most subscriptions go to the
 * activity composite, and the back action always opens MainActivity instead of returning to the
 * previous screen.
 */
package id.co.velrotro.app.page.main.setting

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.binding.SettingItemBinding
import app.binding.SettingsBinding3
import app.bus.RxBus
import io.reactivex.internal.functions.Functions as EmptyCallbacks
import io.reactivex.disposables.Disposable
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.widget.SettingItemView
import navigation.ActivityLauncher
import id.co.velrotro.app.page.main.setting.sound.NotificationAndSoundsSelectionActivity
import app.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import model.EmailState
import rxview.clicks
import app.setting.listener.SettingBackFeedbackListener
import app.setting.listener.SettingBlockedPinListener
import app.setting.listener.SettingDeleteAccountListener
import app.setting.listener.SettingMediaEmailListener
import app.setting.listener.SettingPinTermsListener
import app.setting.listener.SettingPrivacyListener
import app.setting.listener.SettingProfileOpenListener
import app.setting.listener.SettingProfileUpdateListener
import app.setting.listener.SettingToggleListener
import app.setting.listener.SettingViewModel
import ao.ViewModelResolver
import views.ViewFinder

class SettingActivity : BaseActivity() {
    /**
     * Assigned on the main thread from the item emitted in observeFeatureToggle; it stays false
     * until the first emission.
     */
    var isFeatureEnabled = false

    /**
     * Holds the current click subscription on the email row, so updateEmailState can dispose it
     * before subscribing again. It is null until the first EmailState event.
     */
    private var emailClickDisposable: Disposable? = null

    /**
     * Resolved once on first access and cached; SYNCHRONIZED lets only one thread create it.
     */
    private val viewModel: SettingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, SettingViewModel::class, null)
    }

    // Inflates the layout and binds its views, failing on the first one that is missing
    val binding: SettingsBinding3 by lazy {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // missingId is updated before every lookup, so the exception below names the first view
        // found missing.
        var missingId = R.id.imageBack
        val imageBack = ViewFinder.findChildViewById(view, R.id.imageBack) as AppCompatImageView?
        if (imageBack != null) {
            missingId = R.id.imageEmail
            // imageEmail is only checked for presence and is not passed to the binding.
            // layoutActionBar, textEmailTitle and textPostAuthorName are handled the same way.
            if ((ViewFinder.findChildViewById(view, R.id.imageEmail) as AppCompatImageView?) != null) {
                missingId = R.id.imageEmailChecked
                val imageEmailChecked =
                    ViewFinder.findChildViewById(view, R.id.imageEmailChecked) as AppCompatImageView?
                if (imageEmailChecked != null) {
                    missingId = R.id.layoutActionBar
                    if ((ViewFinder.findChildViewById(view, R.id.layoutActionBar) as ConstraintLayout?) != null) {
                        missingId = R.id.layoutBlockedUsers
                        val layoutBlockedUsers =
                            ViewFinder.findChildViewById(view, R.id.layoutBlockedUsers) as SettingItemView?
                        if (layoutBlockedUsers != null) {
                            missingId = R.id.layoutChangePin
                            val layoutChangePin =
                                ViewFinder.findChildViewById(view, R.id.layoutChangePin) as SettingItemView?
                            if (layoutChangePin != null) {
                                missingId = R.id.layoutDeleteAccount
                                val layoutDeleteAccount =
                                    ViewFinder.findChildViewById(view, R.id.layoutDeleteAccount) as SettingItemView?
                                if (layoutDeleteAccount != null) {
                                    missingId = R.id.layoutEmail
                                    val layoutEmail =
                                        ViewFinder.findChildViewById(view, R.id.layoutEmail) as ConstraintLayout?
                                    if (layoutEmail != null) {
                                        missingId = R.id.layoutFeedback
                                        val layoutFeedback =
                                            ViewFinder.findChildViewById(view, R.id.layoutFeedback) as SettingItemView?
                                        if (layoutFeedback != null) {
                                            missingId = R.id.layoutPelnoDex
                                            val layoutPelnoDex = ViewFinder.findChildViewById(
                                                view,
                                                R.id.layoutPelnoDex
                                            ) as SettingItemView?
                                            if (layoutPelnoDex != null) {
                                                missingId = R.id.layoutPrivacyPolicy
                                                val layoutPrivacyPolicy = ViewFinder.findChildViewById(
                                                    view,
                                                    R.id.layoutPrivacyPolicy
                                                ) as SettingItemView?
                                                if (layoutPrivacyPolicy != null) {
                                                    missingId = R.id.layoutProfile
                                                    val layoutProfile = ViewFinder.findChildViewById(
                                                        view,
                                                        R.id.layoutProfile
                                                    ) as SettingItemView?
                                                    if (layoutProfile != null) {
                                                        missingId = R.id.layoutSounds
                                                        val layoutSounds = ViewFinder.findChildViewById(
                                                            view,
                                                            R.id.layoutSounds
                                                        ) as SettingItemView?
                                                        if (layoutSounds != null) {
                                                            missingId = R.id.layoutTerms
                                                            val layoutTerms = ViewFinder.findChildViewById(
                                                                view,
                                                                R.id.layoutTerms
                                                            ) as SettingItemView?
                                                            if (layoutTerms != null) {
                                                                missingId = R.id.layoutTheme
                                                                val layoutTheme = ViewFinder.findChildViewById(
                                                                    view,
                                                                    R.id.layoutTheme
                                                                ) as SettingItemView?
                                                                if (layoutTheme != null) {
                                                                    missingId = R.id.textEmailSubtitle
                                                                    val textEmailSubtitle = ViewFinder.findChildViewById(
                                                                        view,
                                                                        R.id.textEmailSubtitle
                                                                    ) as AppCompatTextView?
                                                                    if (textEmailSubtitle != null) {
                                                                        missingId = R.id.textEmailTitle
                                                                        if ((ViewFinder.findChildViewById(
                                                                                view,
                                                                                R.id.textEmailTitle
                                                                            ) as AppCompatTextView?) != null
                                                                        ) {
                                                                            missingId = R.id.textPostAuthorName
                                                                            if ((ViewFinder.findChildViewById(
                                                                                    view,
                                                                                    R.id.textPostAuthorName
                                                                                ) as TextView?) != null
                                                                            ) {
                                                                                // The root must be a LinearLayout. Fourteen views
                                                                                // are passed in this fixed order, and the binding's
                                                                                // constructor must take them in the same order.
                                                                                return@lazy SettingsBinding3(
                                                                                    view as LinearLayout,
                                                                                    imageBack,
                                                                                    imageEmailChecked,
                                                                                    layoutBlockedUsers,
                                                                                    layoutChangePin,
                                                                                    layoutDeleteAccount,
                                                                                    layoutEmail,
                                                                                    layoutFeedback,
                                                                                    layoutPelnoDex,
                                                                                    layoutPrivacyPolicy,
                                                                                    layoutProfile,
                                                                                    layoutSounds,
                                                                                    layoutTerms,
                                                                                    layoutTheme,
                                                                                    textEmailSubtitle
                                                                                )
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the exception carries that view's resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getMainViewModel override.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: SettingViewModel
        get() = viewModel

    /** Shown when a screen that needs the network is opened while offline. */
    fun showNoConnection() = showNoConnectDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first read of binding is here, so a missing view throws during onCreate, before any
        // subscription is set up.
        setContentView(binding.rootView)

        // Started before the click wiring; its result is delivered asynchronously on the main
        // thread.
        observeFeatureToggle()

        // Every EmailState event redraws the email row and refreshes the profile. Each call to
        // updateEmailState replaces the click subscription on itemsLayout, disposing the earlier
        // one.
        RxBus.listen(EmailState::class.java)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                {
                    updateEmailState(
                        this@SettingActivity,
                        it.verified,
                        it.email
                    )

                    // postValue hands the value to the main thread. If several posts arrive before
                    // it runs, LiveData dispatches only the last one.
                    mainViewModel.run {
                        profileData.postValue(userInfoUseCase.getCurrentUser())
                    }
                },
                { Logger.error(it) },
                EmptyCallbacks.EMPTY_ACTION,
                EmptyCallbacks.emptyConsumer()
            ).addToActivityComposite(this@SettingActivity)

        // These labels are set in code, so they replace any text the layout gives these rows.
        binding.itemSeven.setItemText(getString(R.string.Btn_Profile))
        binding.itemSecond.setItemText(getString(R.string.Btn_ChangePIN))
        binding.itemEight.setItemText(getString(R.string.Btn_NotificationSounds))
        binding.itemTen.setItemText(getString(R.string.Btn_DarkTheme))

        binding.itemFirst.setItemText(getString(R.string.String_BlockedUsers))
        binding.itemFour.setItemText(getString(R.string.String_Feedback))

        // Passes 0 here and 1 for itemFour, so one listener type serves both rows with different
        // arguments. The subscription joins the activity composite.
        binding.iconOne.clicks().debounceOneSecond().subscribe(
            SettingBackFeedbackListener(
                this, 0
            )
        ).addToActivityComposite(this@SettingActivity)


        // This helper takes the activity and listener directly and returns nothing here, unlike
        // the clicks() chains that follow.
        binding.itemSeven.throttleClicksInActivityDefault(
            this@SettingActivity,
            SettingProfileOpenListener(this@SettingActivity)
        )

        // observeOn moves each click to the main thread before the listener runs. The same
        // listener type gets 0 here and 1 for itemNine.
        binding.itemSecond
            .clicks()
            .debounceOneSecond()
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                SettingPinTermsListener(
                    this@SettingActivity, 0
                )
            )
            .addToActivityComposite(this@SettingActivity)

        // Opens the notification and sounds screen without finishing this one.
        binding.itemEight.clicks()
            .debounceOneSecond()
            .observeOn(MainSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(this@SettingActivity, NotificationAndSoundsSelectionActivity::class.java))
            }.addToActivityComposite(this@SettingActivity)

        // Same listener type as the email row uses in updateEmailState, but with 0 instead of 1.
        binding.itemFive.clicks()
            .debounceOneSecond()
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                SettingMediaEmailListener(
                    this@SettingActivity, 0
                )
            )
            .addToActivityComposite(this@SettingActivity)

        // Same listener type as the verified email row in updateEmailState, but with 0 instead of
        // 1.
        binding.itemFirst.clicks()
            .debounceOneSecond()
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                SettingBlockedPinListener(
                    this@SettingActivity, 0
                )
            )
            .addToActivityComposite(this@SettingActivity)

        binding.itemFour.clicks()
            .debounceOneSecond()
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                SettingBackFeedbackListener(
                    this@SettingActivity, 1
                )
            )
            .addToActivityComposite(this@SettingActivity)


        binding.itemNine.clicks()
            .debounceOneSecond()
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                SettingPinTermsListener(
                    this@SettingActivity, 1
                )
            )
            .addToActivityComposite(this@SettingActivity)

        binding.itemSix.throttleClicksInActivityDefault(
            this@SettingActivity,
            SettingPrivacyListener(this@SettingActivity)
        )

        // bind() resolves the row's own child views to reach its switch. The theme check below
        // reaches the same switch through the row's binding property.
        SettingItemBinding.bind(binding.itemTen).switchView.throttleClicksInActivityDefault(
            this@SettingActivity,
            SettingToggleListener(this@SettingActivity)
        )

        binding.itemThird.throttleClicksInActivityDefault(
            this@SettingActivity,
            SettingDeleteAccountListener(this@SettingActivity)
        )

        // Only two values are accepted: 22000 leaves the switch unchecked and 22001 checks it. Any
        // other value throws IllegalArgumentException and aborts onCreate.
        when (getThemeMode()) {
            22000 -> {
                binding.itemTen.binding.switchView.setChecked(false)
            }

            22001 -> {
                binding.itemTen.binding.switchView.setChecked(true)
            }

            else -> throw IllegalArgumentException("No This Theme Type")
        }

        // A method reference to the listener's invoke lets it receive each user value while this
        // activity is active.
        viewModel.userLive.observe(
            this, SettingProfileUpdateListener(
                this@SettingActivity
            )::invoke
        )

        // On true, it opens a new SettingActivity with no transition animation and finishes this
        // instance, so the screen is rebuilt. On false, it does nothing.
        viewModel.notificationEnabledLive.observe(this) {
            if (it) {
                Launcher.start(this@SettingActivity, true)
                finish()
            }
        }
    }

    /**
     * The source is subscribed on the computation scheduler and observed on the main thread, so
     * isFeatureEnabled is written only on the main thread. Errors are logged, and the subscription
     * joins the activity composite.
     */
    private fun observeFeatureToggle() {
        com.google.gson.internal.b_2.r(this)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                {
                    isFeatureEnabled = it.e
                },
                { Logger.error(it) },
                EmptyCallbacks.EMPTY_ACTION,
                EmptyCallbacks.emptyConsumer()
            ).addToActivityComposite(this@SettingActivity)
    }

    /**
     * Posts the current user each time the screen becomes visible, including after returning from
     * screens opened here.
     */
    override fun onStart() {
        super.onStart()
        mainViewModel.run {
            profileData.postValue(userInfoUseCase.getCurrentUser())
        }
    }

    /**
     * The default back behaviour is replaced. MainActivity is opened with "key_switch_tab" set to
     * 4 and "key_sharing_new_post" set to false, then this activity finishes.
     */
    override fun onBackPressed() {
        startActivity(
            ActivityLauncher.createIntent(
                this@SettingActivity, MainActivity::class.java,
                "key_switch_tab" to 4,
                "key_sharing_new_post" to false
            )
        )
        finish()
    }

    /**
     * Named companion, so callers use SettingActivity.Launcher.start or the shorter
     * SettingActivity.start.
     */
    companion object Launcher {
        fun start(activity: FragmentActivity, needOverride: Boolean) {
            val i = Intent(activity, SettingActivity::class.java)
            activity.startActivity(i)
            // overridePendingTransition(0, 0) turns off the enter and exit animations for this
            // launch. The restart in onCreate uses it.
            if (needOverride) {
                activity.overridePendingTransition(0, 0)
            }
        }

        // Shows the email with its verification mark and routes clicks on the email row accordingly
        fun updateEmailState(
            activity: SettingActivity,
            isVerified: Boolean,
            email: String?
        ) {
            // Disposing first leaves at most one active click subscription on itemsLayout, even
            // after repeated EmailState events. On the first call the field is null and nothing is
            // disposed.
            activity.emailClickDisposable?.dispose()
            if (isVerified.not()) {
                if (email!!.isNotEmpty()) {
                    activity.binding.versionText.text = email
                    activity.binding.versionText.setTextColor(getThemeColor(activity, R.attr.black01))
                } else {
                    activity.binding.versionText.text = activity.getString((R.string.Plh_EnterYourEmail))
                    activity.binding.versionText.setTextColor(getThemeColor(activity, R.attr.grey01))
                }
                // A warning icon marks the unverified state, and the row's clicks go to
                // SettingMediaEmailListener with 1.
                activity.binding.iconTwo.setImageResource(R.drawable.ic_warning)
                activity.binding.itemsLayout.clicks().debounceOneSecond().observeOn(MainSchedulers.mainThread())
                    .subscribe(SettingMediaEmailListener(activity, 1))
                    .also { activity.emailClickDisposable = it }
                    .addToActivityComposite(activity)
            } else {
                // The text colour is not set in this branch, so it keeps whatever an earlier call
                // or the layout applied. A null email clears the text.
                activity.binding.versionText.text = email
                activity.binding.iconTwo.setImageResource(R.drawable.ic_verified)
                // When verified, row clicks go to SettingBlockedPinListener with 1 instead. The
                // new disposable is stored so that the next call can dispose it.
                activity.binding.itemsLayout.clicks().debounceOneSecond().observeOn(MainSchedulers.mainThread())
                    .subscribe(
                        SettingBlockedPinListener(
                            activity,
                            1
                        )
                    )
                    .also { activity.emailClickDisposable = it }
                    .addToActivityComposite(activity)
            }
        }
    }
}
