/*
 * Implements SessionApi on top of Android system services: the contacts provider and
 * AccountManager, notifications, ringtone and vibration, connectivity, the clipboard and launcher
 * badges. Most methods return an Rx source built around a helper object and subscribed on
 * Schedulers.io(), so the work runs only once a caller subscribes. Ringing state lives in the
 * shared holders RingtoneHolder, VibratorHolder and MediaPlayerHolder. setRememberMe,
 * startRingtone and playRingtone fill these holders, and resetSession stops and clears them, so
 * each start needs a later resetSession. saveAccounts creates the app's own Android account when
 * it is missing and only then adds raw contacts under it; logoutAll removes that account again.
 */
package app.mapper

import android.content.ClipData
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.repository.NetworkStatus
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.accounts.Account
import android.accounts.AccountManager
import android.app.NotificationManager
import android.content.ContentProviderOperation
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.provider.ContactsContract
import android.util.Base64
import android.util.Patterns
import app.base.LambdaConsumer
import app.base.TaggedConsumer
import app.base.TaggedConsumerAlt
import app.base.TaggedConsumerB
import app.cache.AccountCache
import app.callbacks.MultiTaskHandler
import app.chat.message.VoIPData
import app.chat.notification.OngoingCallNotification
import app.chat2.FirstChannelLoader
import app.files.FileWriteAction
import app.koin.StateBinder
import app.media.MediaPlayerHolder
import app.notification.NotificationType
import app.notification.NotificationSender
import app.utils.NotificationUtil
import app.repository.PreferenceStore
import app.repository.SessionApi
import app.repository.UserService
import app.ringing.RingtoneHolder
import app.vibration.VibratorHolder
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.remote.api.Api
import app.model.CallInfo
import app.model.ChannelDetail
import app.model.Contact
import app.model.Distinct
import java.util.concurrent.TimeUnit
import me.leolin.shortcutbadger.ShortcutBadgeException
import recorder.ErrorLogger
import recorder.IgnoreErrorHandler
import recorder.RingtonePlayer
import recorder.VibrateAction
import dv.q
import org.koin.core.component.get
import org.koin.core.component.KoinComponent
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.subscriptions.SubscriptionHelper
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.disposables.CompositeDisposable

/**
 * context supplies system services, string resources and the content resolver. userRepository
 * supplies the current phone, which names the app account. authRepository maps contact phones to
 * the values matched during the contact sync.
 */
class CallManager(val context: Context, val userRepository: UserService, val authRepository: PreferenceStore, val api: Api) : SessionApi, KoinComponent {

    /**
     * Both contact getters build the same ContactsSource and differ only in the second argument.
     * The cast to a typed Single is unchecked, so an element of another type fails where the list
     * is read, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDeviceContacts() =
        (io.reactivex.Single.create(ContactsSource(this, 0)) as io.reactivex.Single<List<String>>).subscribeOn(io.reactivex.schedulers.Schedulers.io())

    @Suppress("UNCHECKED_CAST")
    override fun getSystemContacts() =
        (io.reactivex.Single.create(ContactsSource(this, 1)) as io.reactivex.Single<List<app.model.SystemContact>>).subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Wraps the text in a TextAction run as a Completable; nothing happens until something
     * subscribes.
     */
    override fun observeAccountState(text: String): dv.b_2 {
        val action = TextAction(text)
        return CompletableCreate(action).subscribeOn(fv.a_2.a())
    }

    /**
     * fetchDeviceInfo and fetchLoginStatus share IndexedCallable and differ only in the index
     * passed (0 here, 1 there). Each subscription runs the callable again on the io scheduler.
     */
    override fun fetchDeviceInfo(): rv.w_2<*> {
        val callable = IndexedCallable(this, 0)
        return SingleCreate(callable).subscribeOn(Schedulers.io())
    }

    override fun testApiUrlAvailable(): rv.w_2<*> {
        // The portal URL is read from the PORTAL_URL_SETTING system property on every call and
        // falls back to the fixed address when the property is unset.
        val request = api.testUrlAvailable(System.getProperty(PORTAL_URL_SETTING) ?: "http://portal.example")
        val mapper = IndexedTransform(4, UrlCheckMapper)
        val mapped = rv.s_2(request, mapper)
        // The response is mapped to a Boolean through UrlCheckMapper. Any error, such as no
        // network or a timeout, becomes false instead of an error signal, so subscribers only ever
        // see true or false.
        val fallback = io.reactivex.functions.Function<Throwable, Boolean> { false }
        return SingleOnErrorReturn(mapped, fallback, null).subscribeOn(Schedulers.io())
    }

    override fun fetchAuthToken(): mv.o_2 {
        // Runs IndexedAction with index 1 against this instance as a Completable on the io
        // scheduler.
        val action = IndexedAction(1, this)
        return CompletableCreate(action).subscribeOn(Schedulers.io())
    }

    override fun fetchLoginStatus(): rv.w_2<*> {
        val callable = IndexedCallable(this, 1)
        return SingleCreate(callable).subscribeOn(Schedulers.io())
    }

    override fun fetchAccountByName(path: String): rv.w_2<*> {
        // The path is emitted once and turned into the result by PathMapper, so a failing path
        // surfaces as an error of the returned source.
        val source = dv.w_2.just(path)
        val mapper = IndexedTransform(5, PathMapper)
        return rv.s_2(source, mapper).subscribeOn(Schedulers.io())
    }

    override fun signPayload(bytes: ByteArray, path: String): mv.o_2 {
        // Hands the bytes and the target path to FileWriteAction; the Completable finishes when
        // that action does.
        val action = FileWriteAction(bytes, path)
        return CompletableCreate(action).subscribeOn(Schedulers.io())
    }

    /**
     * Syncs contacts into the device contact list under the app's own Android account. First it
     * makes sure an account named after the current phone exists. It then collects the mapped
     * values of the given contacts that authRepository reports as locked and matches device
     * contacts whose numbers map to one of those values. It drops contacts already linked to the
     * app account and inserts one raw contact per remaining match. It returns early when no
     * account exists and none can be created.
     */
    override fun saveAccounts(contacts: List<Contact>) {
        val androidAccountManager = AccountManager.get(context)
        val androidAccounts = androidAccountManager.accounts
        // Query Account List
        val xAccounts = java.util.ArrayList<Account>()
        // An account counts only when its name equals the current phone and its type equals the
        // app's account type; accounts of other apps with the same name are ignored.
        androidAccounts.forEach {
            if (it.name == userRepository.getCurrentAddress()?.phone && it.type == context.getString(R.string.account_type)) {
                xAccounts.add(it)
            }
        }
        // Account does not exist
        if (xAccounts.isEmpty()) {
            val created: Boolean
            val address = userRepository.getCurrentAddress()?.phone
            // Without a known phone the account cannot be named, so creation is skipped and the
            // method returns below.
            if (address.isNullOrEmpty()) {
                g50.a_2.a.a("create an new account failed, device phone number not found")
                created = false
            } else {
                // Create new account with address
                val account = Account(address, context.getString(R.string.account_type))
                // addAccountExplicitly returns false when the account cannot be added, and that
                // also ends the sync.
                created = androidAccountManager.addAccountExplicitly(account, null, null)
            }
            g50.a_2.a.a("create an new account: ${if (created) "successful" else "failed"}")
            if (!created) {
                return
            }
        }


        // onlinePeople holds the mapped values, not the phones. For a contact with phone P where
        // isLocked(P) is true, getString(P) is added; every other contact adds nothing.
        val onlinePeople = mutableListOf<String>()
        contacts.forEach {
            val real = if (authRepository.isLocked(it.phone)) authRepository.getString(it.phone) else null
            if (real != null) {
                onlinePeople.add(real)
            }
        }
        // get contacts
        val contactIdToData = mutableMapOf<Long, Pair<String, String>>()
        // Walks every device contact and, for each, every phone row of that contact. The inner
        // query is filtered by CONTACT_ID and asks only for the name and the number, which are
        // read back by position 0 and 1.
        val query = context.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if (query != null) {
            while (query.moveToNext()) {
                val contactId = query.getLong(query.getColumnIndex(ContactsContract.Contacts._ID))
                val phone = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
                "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = $contactId", null, null)
                if (phone != null) {
                    while (phone.moveToNext()) {
                        val name = phone.getString(0)
                        val number = phone.getString(1)
                        // A number that makes getString throw is treated as the empty string,
                        // which the check below skips, so one bad number does not stop the scan.
                        val data = try {
                            authRepository.getString(number)
                        } catch (ex: Exception) {
                            g50.a_2.a.a("exception happened when parsed phone number")
                            ""
                        }
                        if (data.isNotEmpty()) {
                            if (onlinePeople.contains(data)) {
                                // The map is keyed by contact id, so when a contact has several
                                // matching numbers, the last one read wins. The second part of the
                                // pair is the value from getString, not the number stored on the
                                // device.
                                contactIdToData[contactId] = Pair(name, data)
                            }
                        }
                    }
                    phone.close()
                }
            }
            query.close()
        }
        g50.a_2.a.a("contactIdToData: $contactIdToData")

        // sync contacts
        val rawContactUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon()
            .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, userRepository.getCurrentAddress()?.phone)
            .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, context.getString(R.string.account_type))
            .build()
        // Reads the contact ids of raw contacts already stored under this account. Removing them
        // from the map keeps a repeated sync from inserting duplicates. For example, if contacts 5
        // and 9 matched and 5 was synced earlier, only 9 is inserted.
        val c = context.contentResolver.query(rawContactUri, arrayOf(ContactsContract.Data.CONTACT_ID), null, null, null)
        if (c != null) {
            while (c.moveToNext()) {
                val cid = c.getLong(0)
                contactIdToData.remove(cid)
            }
            c.close()
        }
        g50.a_2.a.a("new contactIdToData: $contactIdToData")

        // Each contact gets its own batch, so a failing batch is caught and the loop goes on with
        // the next contact.
        contactIdToData.values.forEach { pair ->
            val name = pair.first
            val phoneNumber = pair.second
            val ops = ArrayList<ContentProviderOperation>()
            // This raw contact insert must stay first, because each of the three Data inserts
            // below takes its RAW_CONTACT_ID from back reference 0, the id this insert creates.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, context.getString(R.string.account_type))
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, userRepository.getCurrentAddress()?.phone).build())

            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build())

            // The message and voice-call rows use the app's own MIME types from resources. DATA1
            // holds the mapped value, DATA2 the app name, and DATA3 a label formatted from a
            // shortcut string with that value filled in.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, context.getString(R.string.mimetype_message))
                .withValue(ContactsContract.CommonDataKinds.Callable.DATA1, phoneNumber)
                .withValue(ContactsContract.CommonDataKinds.Callable.DATA2, context.getString(R.string.app_name))
                .withValue(ContactsContract.CommonDataKinds.Callable.DATA3, String.format(context.getString(R.string.shortcut_message_text), phoneNumber)).build())

            // withYieldAllowed on the last operation lets the contacts provider yield its
            // transaction after this batch, so other writers are not held up for the whole sync.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, context.getString(R.string.mimetype_voice_call))
                .withValue(ContactsContract.CommonDataKinds.Callable.DATA1, phoneNumber)
                .withValue(ContactsContract.CommonDataKinds.Callable.DATA2, context.getString(R.string.app_name))
                .withValue(ContactsContract.CommonDataKinds.Callable.DATA3, String.format(context.getString(R.string.shortcut_voice_text), phoneNumber))
                .withYieldAllowed(true).build())
            try {
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            } catch (e: java.lang.Exception) {
                g50.a_2.a.e(e)
            }
        }
    }

    override fun saveSession(callInfo: CallInfo, forSession: FirstChannelLoader) {
        // The loader must return a ChannelDetail whose channelDetailType is Distinct; any other
        // result throws ClassCastException here.
        val session = forSession.invoke() as ChannelDetail
        val contact = (session.channelDetailType as Distinct).contact
        val voipData = VoIPData(session.channelId,
                contact.userId,
                contact.isApprove == 0,
                callInfo.isVideo,
                contact.avatarUrl,
                contact.phone,
                contact.nickname,
                callInfo.callId,
                callInfo.isCaller
        )
        // A contact whose isApprove is 0 counts as a stranger and is titled by phone number; other
        // contacts are titled by nickname. The text says video or audio call according to
        // callInfo.isVideo.
        val title = if (voipData.isStranger) { voipData.phone } else { voipData.nickname }
        val content = if (voipData.isVideo) { context.getString(R.string.VOIP_PN_VideoTalking) } else { context.getString(R.string.VOIP_PN_AudioTalking) }
        val creator = OngoingCallNotification(title, content, callInfo, voipData)
        val notification = NotificationSender.buildNotification(creator).build()
        NotificationUtil.notify(notification, 10, null, 6)
    }

    /**
     * Rings only when on is true; false does nothing. In normal and vibrate modes it always rings.
     * In silent mode it rings only on Android 8.0 or later, and only when Do Not Disturb is in
     * priority mode and the incoming-call notification channel may bypass it; on older versions
     * silent mode stays silent.
     */
    override fun setRememberMe(on: Boolean) {
        if (on) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            when (audioManager.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationManager: NotificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val type = notificationManager.getNotificationChannel(NotificationType.IncomingCallType.key)
                        if (notificationManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
                            if (type.canBypassDnd()) {
                                startRingtone()
                            }
                        }
                    }
                }
                AudioManager.RINGER_MODE_VIBRATE,
                AudioManager.RINGER_MODE_NORMAL -> {
                    startRingtone()
                }
            }
        }
    }

    override fun playRingtone() {
        // Starts a looping MediaPlayer on the bundled incoming sound and keeps it in
        // MediaPlayerHolder. Because it loops, it plays until resetSession stops and releases it.
        val player = MediaPlayer.create(context, Uri.parse("android.resource://" + context.packageName + "/" + R.raw.incoming))
        player.isLooping = true
        player.start()
        MediaPlayerHolder.player = player
    }

    fun startRingtone() {
        // start ringing
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.incoming)
        // Stops the previous ringtone and cancels its timer before replacing them, so repeated
        // calls leave only one ringtone and one timer running.
        RingtoneHolder.ringtone?.stop()
        RingtoneHolder.timer?.let { SubscriptionHelper.cancel(it) }
        RingtoneHolder.ringtone = RingtoneManager.getRingtone(context, uri)

        val scheduler = Schedulers.computation()
        // Ticks at once and then every 100 ms; take(Long.MAX_VALUE) sets no practical end. The two
        // consumers wrap RingtonePlayer and ErrorLogger. The result is kept in
        // RingtoneHolder.timer so that resetSession or the next call can cancel it.
        RingtoneHolder.timer = io.reactivex.Flowable.interval(0L, 100L, TimeUnit.MILLISECONDS, scheduler)
            .take(Long.MAX_VALUE)
            .subscribeOn(scheduler)
            .observeOn(fv.a_2.a())
            .q(TaggedConsumer(2, RingtonePlayer as (Any?) -> Unit), TaggedConsumerAlt(3, ErrorLogger as (Any?) -> Unit)) as uv.c_2

        // start vibrating
        val vibrationIntervals = longArrayOf(1000L, 1000L)
        // The vibrator and the CompositeDisposable are created lazily and kept in VibratorHolder,
        // because resetSession nulls both and the next call must rebuild them.
        if (VibratorHolder.vibrator == null) {
            val service = Context.VIBRATOR_SERVICE
            VibratorHolder.vibrator = App.instance!!.getSystemService(service) as Vibrator
        }
        if (VibratorHolder.disposables == null) {
            VibratorHolder.disposables = CompositeDisposable()
        }
        val repeatDisposables = VibratorHolder.disposables
        if (repeatDisposables != null) {
            // A single item starts VibrateAction with the intervals above. Its subscription joins
            // VibratorHolder.disposables so resetSession can dispose it, and errors go to
            // IgnoreErrorHandler.
            val vibration = dv.w_2.just("").observeOn(fv.a_2.a())
            val action = VibrateAction(vibrationIntervals)
            repeatDisposables.add(vibration.subscribe(TaggedConsumerB(3, action as (Any?) -> Unit), LambdaConsumer(4, IgnoreErrorHandler)))
        }
    }

    override fun refreshToken(): rv.w_2<*> {
        // Takes the first event that passes AppEventFilter, mapped by AppEventMapper. firstOrError
        // ends with an error if the source completes before any event passes.
        val events = com.google.gson.internal.b_2.r(App.instance!!).q(BackpressureStrategy.LATEST)
        val filtered = FlowableFilter(events, IndexedPredicate(5, AppEventFilter))
        val mapped = FlowableMap(filtered, IndexedFunction(10, AppEventMapper))
        return mapped.firstOrError().subscribeOn(Schedulers.computation())
    }

    override fun logoutAll() {
        // Does nothing when there is no current phone. On Android 5.1 and later, only the account
        // named after that phone is removed. Before that, every account of the app's type is
        // removed, whatever its name.
        val address = userRepository.getCurrentAddress()?.phone
        if (address != null) {
            g50.a_2.a.a("try to remove sampleapp shortcuts")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val account = Account(address, context.getString(R.string.account_type))
                AccountManager.get(context).removeAccountExplicitly(account)
            } else {
                val type = context.getString(R.string.account_type)
                val androidAccountManager = AccountManager.get(context)
                val androidAccounts = androidAccountManager.accounts
                for (account in androidAccounts) {
                    if (account.type == type) {
                        androidAccountManager.removeAccount(account, null, null)
                    }
                }
            }
        }
    }

    override fun isNetworkError(throwable: Throwable): Boolean {
        return util.ListUtils.isNetworkError(throwable)
    }

    override fun decryptToken(text: String): ByteArray {
        // Flag 8 is Base64.URL_SAFE, so the text is read with '-' and '_' in place of '+' and '/'.
        // Malformed input makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(text, 8)
    }

    /**
     * Undoes startRingtone and playRingtone. Each holder is null-checked, so calling this with
     * nothing playing does nothing. The vibration holders are nulled so that the next
     * startRingtone recreates them.
     */
    override fun resetSession() {
        // stop vibrating
        VibratorHolder.vibrator?.cancel()
        VibratorHolder.vibrator = null

        VibratorHolder.disposables?.dispose()
        VibratorHolder.disposables = null

        // stop ringing
        RingtoneHolder.ringtone?.stop()
        RingtoneHolder.ringtone = null
        RingtoneHolder.timer?.let { SubscriptionHelper.cancel(it) }

        // The player is stopped before it is released and then dropped, since a released
        // MediaPlayer cannot be used again.
        MediaPlayerHolder.player?.stop()
        MediaPlayerHolder.player?.release()
        MediaPlayerHolder.player = null
    }

    override fun observeLoginState(): dv.w_2<Boolean> {
        // isLoggedIn is read when a subscriber arrives, not when this method is called, so each
        // subscription sees the current state.
        val callable = io.reactivex.SingleOnSubscribe<Boolean> { it.onSuccess(userRepository.isLoggedIn()) }
        return SingleCreate<Boolean>(callable).subscribeOn(Schedulers.io())
    }

    /**
     * Each access builds a new Regex: apiRegex from the platform WEB_URL pattern and apiTimeout
     * from EMAIL_ADDRESS.
     */
    override val apiRegex: Regex
        get() = Patterns.WEB_URL.toRegex()

    override val apiTimeout: Regex
        get() = Patterns.EMAIL_ADDRESS.toRegex()

    override fun buildUrl(url: String, query: String): String? {
        val uri = Uri.parse(url)
        return uri.getQueryParameter(query)
    }

    override fun fetchSession(address: String): mv.o_2 {
        // Runs MultiTaskHandler with this instance, 17 and the address as a Completable on the io
        // scheduler.
        val action = MultiTaskHandler(this, 17, address)
        return CompletableCreate(action).subscribeOn(Schedulers.io())
    }

    override fun setActiveAccount(uid: Int) {
        try {
            // Uses uid as the launcher badge count. A ShortcutBadgeException leaves the badge
            // unchanged and is not reported.
            me.leolin.shortcutbadger.ShortcutBadger.applyCountOrThrow(context, uid)
        } catch (e: ShortcutBadgeException) {
            // the launcher does not support badge counts
        }
    }

    override val accountCache: AccountCache
        get() = getKoin().get<StateBinder>().state.value!! as AccountCache

    override val eventFlow: Observable<*>
        get() {
            // A null Context from Koin ends in IllegalArgumentException.
            val appContext: Context? = getKoin().get<Context>()
            if (appContext == null) {
                throw IllegalArgumentException("context == null")
            }
            val connectivity = com.google.gson.internal.b_2.r(appContext)
            val mapped = ObservableMap(connectivity, IndexedFunction(9, ConnectivityMapper))
            // distinctUntilChanged drops repeats of the previous value, so a mapped sequence a, a,
            // b reaches subscribers as a, b.
            return mapped.distinctUntilChanged().subscribeOn(Schedulers.io())
        }

    override fun networkStatus(): NetworkStatus {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // Encodes the active network as -1 when there is none or it lacks internet capability, 1
        // when it is unmetered, and 0 for any other connection, such as metered mobile data.
        return NetworkStatus(when {
            capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> -1
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) -> 1
            else -> 0
        })
    }

    /**
     * The clipboard is set on the Android main thread once subscribed, under the fixed label
     * "text".
     */
    override fun copyToClipboardData(text: String): Completable = Completable.fromAction {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }.subscribeOn(AndroidSchedulers.mainThread())

    companion object {
        /** A system property that, when set, replaces the portal the internet check asks (runs and tests: this machine's server). */
        const val PORTAL_URL_SETTING = "velrotro.portal.url"
    }
}
