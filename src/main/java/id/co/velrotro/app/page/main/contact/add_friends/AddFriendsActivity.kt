/*
 * An activity screen that lists ways to find friends: search by username, search by phone number,
 * invite through share targets, and a list of contacts. onCreate builds the view binding, attaches
 * the AddFriendsAdapter to the RecyclerView and observes the view model's LiveData, then calls
 * setupListener, which passes the view model the contact permission state, the invite options and
 * the click callbacks. Each invite action records an analytics event, gets an invite text from an
 * Rx Single observed on the main thread, and shares it; the subscription is added to the
 * activity's composite. canReadContact holds the permission state seen in onCreate, so onStart can
 * rebuild the list when that state has changed.
 */
package id.co.velrotro.app.page.main.contact.add_friends

import app.log.Logger2
import app.action.addToActivityComposite
import app.action.getAppIcon
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.l1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import asset.PermissionGroups
import app.base.BaseActivity
import app.binding.ListToolbarBinding
import app.chat2.ResultForwarder
import app.chat2.repository
import app.chat2.SwitchFunctionAdapter
import o2.ResourceUtils
import ab.KoinGetter
import id.co.velrotro.app.R
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import id.co.velrotro.domain.model.exception.IgnoreException
import navigation.ActivityLauncher
import app.util.DimensionUtils.hasPermissions
import io.reactivex.internal.operators.single.SingleMap as MappedSingle
import io.reactivex.android.schedulers.AndroidSchedulers as AppSchedulers
import subscribers.Subscriptions
import app.analytics2.TrackingHolder
import util.shareToDefault
import util.shareToPackage
import app.utils.showContactPermissionDialog
import views.ViewFinder

class AddFriendsActivity : BaseActivity() {

    /**
     * Both this override and mainViewModel return the same lazily created viewModel instance.
     */
    public override fun getMainViewModel() = viewModel

    @get:JvmName("mainViewModelValue") val mainViewModel get() = viewModel

    /**
     * The view model is taken from the activity's Koin scope on first access; SYNCHRONIZED means
     * concurrent first reads still get a single instance.
     */
    val viewModel: AddFriendsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, AddFriendsViewModel::class, null) as AddFriendsViewModel
    }

    // Inflates the layout and binds the required views, failing on a missing one
    private val binding: ListToolbarBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_add_friends, null, false)
        // missingId starts as the recycler ID and changes to the toolbar ID only after the
        // recycler is found, so the exception names the first required view that is absent.
        var missingId = R.id.recyclerAddFriends
        val recycler = ViewFinder.findChildById(view, R.id.recyclerAddFriends) as RecyclerView?
        if (recycler != null) {
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val layout = view as ConstraintLayout
            val toolbar = ViewFinder.findChildById(view, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                return@lazy ListToolbarBinding(layout, recycler, toolbar)
            }
            missingId = R.id.toolbar
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This value is the list's RecyclerView adapter; onDestroy disposes its compositeDisposable.
     */
    val contactRepository: AddFriendsAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, AddFriendsAdapter::class, null) as AddFriendsAdapter
    }

    val analytics: TrackingHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, TrackingHolder::class, null) as TrackingHolder
    }

    /**
     * Set only in onCreate and read in onStart to detect a permission change made while the screen
     * was in the background.
     */
    private var canReadContact = false

    private fun onClickByUsername() {
        analyticsClickSearchOption("username")
        ActivityLauncher.launch(this, SearchContactNetworkActivity::class.java)
    }

    private fun onClickByPhoneNumber() {
        analyticsClickSearchOption("phone")
        val intent = Intent(this, SearchPhoneActivity::class.java)
        startActivity(intent)
    }

    private fun setupListener() {
        // The permission is read again here instead of using canReadContact, so each call passes
        // the current grant state.
        viewModel.setup(
            canReadContact = hasPermissions(this, *PermissionGroups.CONTACTS),
            smsApps = buildInviteOptions(),
            onSearchContactListener = ::onClickByUsername,
            onSearchNumberListener = ::onClickByPhoneNumber,
            onInviteListener = ::onClickSyncContacts,
        )
    }

    /**
     * Builds the options in a fixed order: the first app, the second app, the default SMS handler,
     * then More. The first two appear only when getAppIcon returns a non-null icon, and the SMS
     * entry appears only when an activity resolves, so the list holds between one and four items.
     */
    private fun buildInviteOptions(): AddFriendsItem.InviteFriendsItem {
        val smsOptions = ArrayList<AddFriendsItem.SmsAppsItem>()

        getAppIcon("com.whatsapp")?.let {
            smsOptions.add(
                AddFriendsItem.SmsAppsItem(
                    drawable = it,
                    name = getString(R.string.String_Whatsapp)
                ) {
                    analytics.eventTracker.track("Contact_AddFriend_clickInviteFriendsOption", mapOf("invite_type" to "whatsapp"))
                    // The error handler comes first. Any throwable that is not an IgnoreException
                    // goes to l1_2.e, and the success handler shares the invite text to this
                    // package.
                    Subscriptions.subscribe(
                        viewModel.buildInviteShare().observeOn(AppSchedulers.mainThread()),
                        { throwable: Throwable ->
                            if (throwable !is IgnoreException)
                                l1_2.e(Logger2.forest, throwable, throwable)
                        },
                        { invite: String ->
                            shareToPackage(this@AddFriendsActivity, invite, "com.whatsapp")
                        })
                        .addToActivityComposite(this@AddFriendsActivity)
                }
            )
        }

        getAppIcon("com.facebook.orca")?.let {
            smsOptions.add(
                AddFriendsItem.SmsAppsItem(
                    drawable = it,
                    name = getString(R.string.String_Messenger)
                ) {
                    analytics.eventTracker.track("Contact_AddFriend_clickInviteFriendsOption", mapOf("invite_type" to "messenger"))
                    // Unlike the other options, this one builds its Single here by mapping
                    // repository.getUserInfo through SwitchFunctionAdapter wrapping
                    // ResultForwarder(inviteUseCase), instead of calling buildInviteShare.
                    val inviteUseCase = viewModel.inviteUseCase
                    Subscriptions.subscribe(
                        MappedSingle(
                            inviteUseCase.repository.getUserInfo(),
                            SwitchFunctionAdapter(10, ResultForwarder(inviteUseCase))
                        ).observeOn(AppSchedulers.mainThread()),
                        { throwable: Throwable ->
                            if (throwable !is IgnoreException)
                                l1_2.e(Logger2.forest, throwable, throwable)
                        },
                        { invite: String ->
                            shareToPackage(this@AddFriendsActivity, invite, "com.facebook.orca")
                        })
                        .addToActivityComposite(this@AddFriendsActivity)
                }
            )
        }

        // An "smsto:" URI with no number resolves to the app that handles SMS sending;
        // resolveActivity returns null when no app does, and then this option is skipped.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:")
        }

        val smsApp = intent.resolveActivity(packageManager)
        smsApp?.packageName?.let {
            smsOptions.add(
                AddFriendsItem.SmsAppsItem(
                    getAppIcon(it),
                    getString(R.string.String_Messages)
                ) {
                    analytics.eventTracker.track("Contact_AddFriend_clickInviteFriendsOption", mapOf("invite_type" to "messages"))
                    Subscriptions.subscribe(
                        viewModel.buildInviteShare().observeOn(AppSchedulers.mainThread()),
                        { throwable: Throwable ->
                            if (throwable !is IgnoreException)
                                l1_2.e(Logger2.forest, throwable, throwable)
                        },
                        { invite: String ->
                            shareToDefault(this@AddFriendsActivity, null, invite)
                        })
                        .addToActivityComposite(this@AddFriendsActivity)
                }
            )
        }

        // This entry is added whatever apps are installed; it calls shareToPackage with a null
        // package.
        smsOptions.add(
            AddFriendsItem.SmsAppsItem(
                drawable = ResourceUtils.Drawables.getDrawable(this, R.drawable.ic_more_apps),
                name = getString(R.string.String_More)
            ) {
                analytics.eventTracker.track("Contact_AddFriend_clickInviteFriendsOption", mapOf("invite_type" to "more"))
                Subscriptions.subscribe(
                    viewModel.buildInviteShare().observeOn(AppSchedulers.mainThread()),
                    { throwable: Throwable ->
                        if (throwable !is IgnoreException)
                            l1_2.e(Logger2.forest, throwable, throwable)
                    },
                    { invite: String ->
                        shareToPackage(this@AddFriendsActivity, invite, null)
                    })
                    .addToActivityComposite(this@AddFriendsActivity)
            }
        )

        return AddFriendsItem.InviteFriendsItem(smsOptions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here runs its lazy inflation, so the views exist before the toolbar and
        // list are set up below.
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = contactRepository

        // Contact updates go straight into the adapter. Each itemList emission is passed to a new
        // ContactListHandler bound to this activity.
        viewModel.contactList.observe(this) { contacts ->
            contactRepository.updateContacts(contacts)
        }

        viewModel.itemList.observe(this) {
            app.friends.add.ContactListHandler(this)(it)
        }

        // The permission state is stored before setupListener so onStart has a value to compare
        // against.
        canReadContact = hasPermissions(this, *PermissionGroups.CONTACTS)
        setupListener()
    }

    private fun analyticsClickSearchOption(type: String) {
        analytics.eventTracker.track("Contact_AddFriend_clickSearchOption", mapOf("search_type" to type))
    }

    private fun onClickSyncContacts() {
        // With the permission, inviteContact becomes the view model's click handler for listed
        // contacts and the system contacts load; without it, the permission dialog is shown.
        if (hasPermissions(this, *PermissionGroups.CONTACTS)) {
            // Null entries are filtered out, and an empty result is passed as null. After a
            // successful intersection, the contact list is reloaded. The listed contacts' Invite
            // texts the contact.
            viewModel.onSystemContactClick = ::inviteContact
            viewModel.loadSystemContacts { contacts ->
                viewModel.startIntersection(
                    contacts = contacts.filterNotNull().takeIf { it.isNotEmpty() },
                    onSuccess = {
                        viewModel.loadContact()
                    }
                )
            }
        } else {
            showContactPermissionDialog(this) { choice: Int ->
                when (choice) {
                    // ACTIVE_APPROVE opens the permission settings and ACTIVE_REJECT starts a
                    // runtime request for the contacts group with an empty callback; any other
                    // choice does nothing.
                    ACTIVE_APPROVE -> launchPermissionSettings()

                    ACTIVE_REJECT -> registerForPermissions(PermissionGroups.CONTACTS).start { }
                }
            }
        }
    }

    /**
     * For a phone value such as "0812", the URI becomes "smsto:0812" and the invite text from
     * buildInviteShare is placed in the sms_body extra. Errors other than IgnoreException go to
     * l1_2.e.
     */
    fun inviteContact(phone: String) {
        analytics.eventTracker.trackEvent("Contact_AddFriend_clickInviteContact")
        Subscriptions.subscribe(
            viewModel.buildInviteShare().observeOn(AppSchedulers.mainThread()),
            { throwable: Throwable ->
                if (throwable !is IgnoreException)
                    l1_2.e(Logger2.forest, throwable, throwable)
            },
            { invite: String ->
                val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone"))
                smsIntent.putExtra("sms_body", invite)
                startActivity(smsIntent)
            })
            .addToActivityComposite(this)
    }

    override fun onDestroy() {
        // The adapter's disposables are disposed before super.onDestroy.
        contactRepository.compositeDisposable.dispose()
        super.onDestroy()
    }

    // Rebuilds the list when the contact permission differs from the state seen in onCreate
    override fun onStart() {
        super.onStart()
        // Example: the permission was denied when onCreate ran and the user grants it in settings.
        // When the screen returns, false != true, so setupListener runs with the new grant.
        if (canReadContact != hasPermissions(this, *PermissionGroups.CONTACTS)) {
            setupListener()
        }
    }
}
