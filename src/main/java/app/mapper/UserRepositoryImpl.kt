/*
 * Implements UserService over three stores: the remote APIs (authApi for the OTP, register-status
 * and pin-code reset steps, getApi() for the calls after sign-in), the AppPreferences fields that
 * hold the session (userId, the profile as JSON in me, pinCode, accessToken and its expiry) and
 * the database's contact and blocked-user tables. Sign-in runs checkPhone, whose OtpInfo
 * requestOtp takes, whose OtpVerifiedResult verifyOtp or register takes; loginWithToken or
 * refreshToken then trades a pin code for an access token. Calls that write to the server change
 * local state only after the server succeeds, through doOnSuccess, doOnComplete, flatMap or
 * andThen. Many calls subscribe on the io scheduler, and the caller picks where to observe.
 */
package app.mapper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.platform.r_2
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.AuthenticatedApiClient
import app.data.dao.AnnounceDao
import app.data.dao.ContactDao
import app.entity.EntityBlockedUser
import app.entity.EntityContact
import app.model.AccessToken
import app.model.AddFriend
import app.model.AppConfigChatNews
import app.model.BlockState
import app.model.BlockedUser
import app.model.ChatSettings
import app.model.CheckPinCode
import app.model.Contact
import app.model.ImageBytes
import app.model.Member
import app.model.Register
import app.model.SearchPhone
import app.model.User
import app.model.ValueCode
import app.otp.OtpInfo
import app.otp.OtpVerifiedResult
import app.preference.AppPreferences
import app.repository.UserService
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.api.AuthApi
import id.co.velrotro.app.data.remote.api.GetTokenApi
import id.co.velrotro.app.data.remote.request.PushTokenRequest
import id.co.velrotro.app.data.remote.request.AddFriendRequest
import id.co.velrotro.app.data.remote.request.ChangePinCodeRequest
import id.co.velrotro.app.data.remote.request.AppConfigRequest
import id.co.velrotro.app.data.remote.request.DeleteFriendshipRequest
import id.co.velrotro.app.data.remote.request.EnablePushNotificationRequest
import id.co.velrotro.app.data.remote.request.FeedbackRequest
import id.co.velrotro.app.data.remote.request.ForgetPinCodeRequest
import id.co.velrotro.app.data.remote.request.ImportFriendsRequest
import id.co.velrotro.app.data.remote.request.RegisterStatusRequest
import id.co.velrotro.app.data.remote.request.UpdateUserRequest
import id.co.velrotro.app.data.remote.request.VerifyEmailRequest
import id.co.velrotro.app.data.remote.request.otp.CreateOtpRequest
import id.co.velrotro.app.data.remote.request.otp.VerifyOtpRequest
import id.co.velrotro.app.data.remote.request.report.ReportTargetRequest
import id.co.velrotro.app.data.remote.response.ApiAccessToken
import id.co.velrotro.app.data.remote.response.ApiCheckPinCode
import id.co.velrotro.app.data.remote.response.ApiEmptyResponse
import id.co.velrotro.app.data.remote.response.ApiForgotPinCode
import id.co.velrotro.app.data.remote.response.ApiImportFriends
import id.co.velrotro.app.data.remote.response.ApiLogin
import id.co.velrotro.app.data.remote.response.ApiRegister
import id.co.velrotro.app.data.remote.response.ApiRegisterStatus
import id.co.velrotro.app.data.remote.response.ApiUser
import id.co.velrotro.app.data.remote.response.ApiVerifyEmail
import id.co.velrotro.app.data.remote.response.search.ApiFetchContactByUsernameResponse
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.domain.model.exception.NoUserIdException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale

/**
 * The signed-in user's side of the app: sign-up, login and token calls (authApi, getTokenApi),
 * the authenticated API, the preferences that hold the session, and the stored contacts.
 * Profile, friend and block calls go to the server first and are then kept in the preferences
 * (`me`) or the contact tables.
 */
class UserRepositoryImpl(
    val context: Context,
    val authenticatedApiClient: AuthenticatedApiClient,
    appPreferences: AppPreferences,
    val db: VelroTroDatabase,
    val announceDao: AnnounceDao,
    userService: AuthApi,
    val getTokenApi: GetTokenApi,
    val contactDao: ContactDao,
) : UserService {
    /**
     * The preferences that every session read and write goes through; the class keeps no session
     * state in fields of its own.
     */
    val localData: AppPreferences = appPreferences

    /**
     * Used here for the OTP, register status and pin-code reset calls, none of which need an
     * access token.
     */
    val authApi: AuthApi = userService

    /** The authenticated API, which sends the session's access token. */
    fun getApi(): Api = authenticatedApiClient.createService(Api::class.java)

    /** The signed-in user's id: the one stored (sign-up keeps it before the profile is fetched), else the stored profile's (`me`). */
    fun getSessionId(): Int = localData.userId.toIntOrNull() ?: localData.currentUserId

    /** Stores a contact as the contacts table keeps it (its user type as the raw code). */
    fun saveContact(contact: Contact) {
        // Writes into announceDao's table, the one that fetchFollowers, findByPhone and
        // observeContacts read back; contactDao is used here only for blocked users.
        announceDao.insert(
            EntityContact(
                contact.userId, contact.isApprove, contact.isImport, contact.isDelete,
                contact.approveAt, contact.createAt, contact.phone, contact.nickname,
                contact.avatarUrl, contact.isOnline, contact.username, contact.userType.value
            )
        )
    }

    /** The id this device signs in with (the server binds the session to it). */
    @SuppressLint("HardwareIds")
    private fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * Any failure to parse the stored JSON yields null instead of an exception; getUser turns that
     * null into NoUserIdException, and getCurrentAddress passes it on as null.
     */
    private fun storedUser(): User? = runCatching { fromJson(User::class.java, localData.me) }.getOrNull()

    /**
     * Maps stored rows to domain contacts in row order; passed as a function reference to many of
     * the DAO results below.
     */
    private fun contacts(rows: List<EntityContact>) = rows.map { it.toDomainModel() }

    // region session and stored user
    override fun getUserId(): Int = getSessionId()

    override fun setUserId(userId: Int) {
        // Kept as text, the form that getSessionId parses back with toIntOrNull.
        localData.userId = userId.toString()
    }

    /**
     * Throws when no profile is stored or it cannot be parsed; observeUser, updateNickname,
     * updateProfile, updateAvatar and updateStatusMessage read it, so they fail the same way.
     */
    override fun getUser(): User = storedUser() ?: throw NoUserIdException()

    /**
     * Emits the block state of userId from contactDao's blocked-user table, with true becoming
     * Blocked and false becoming NotBlocked.
     */
    override fun getUser(userId: Int): Flowable<BlockState> =
        contactDao.observeIsBlocked(userId).map { if (it) BlockState.Blocked else BlockState.NotBlocked }

    /**
     * Same as getUser; no separate cache stands behind it.
     */
    override fun getCachedUser(): User = getUser()

    /**
     * The null-returning form of getUser, for callers that must handle a state with no profile.
     */
    override fun getCurrentAddress(): User? = storedUser()

    /**
     * Writes both the profile JSON and the id, so that getSessionId and storedUser agree
     * afterwards.
     */
    override fun saveUser(user: User) {
        localData.me = user.toJson2()
        localData.userId = user.id.toString()
    }

    /**
     * Empties the profile, id and pin code but not the access token; logout and deleteMe pair it
     * with clearSession to clear that.
     */
    override fun clearUser() {
        localData.me = ""
        localData.userId = ""
        localData.pinCode = ""
    }

    /**
     * getUser runs inside fromCallable, so a missing profile arrives as an onError carrying
     * NoUserIdException rather than as a throw at the call.
     */
    override fun observeUser(): Flowable<User> = Flowable.fromCallable { getUser() }.subscribeOn(Schedulers.io())

    /**
     * Needs both a stored profile and an access token; a state with only userId set counts as not
     * logged in.
     */
    override fun isLoggedIn(): Boolean = localData.me.isNotEmpty() && localData.accessToken.isNotEmpty()

    /**
     * Goes by the profile alone, so a user with a stored profile but no access token is neither a
     * guest nor logged in.
     */
    override fun isGuest(): Boolean = localData.me.isEmpty()

    /**
     * True once verifyOtp, savePinCode or changePassword has stored a pin code; clearUser empties
     * it again.
     */
    override fun hasPassword(): Boolean = localData.pinCode.isNotEmpty()

    /** The stored pin code: the credential that loginWithToken trades for an access token. */
    override fun getToken(): String = localData.pinCode

    /** Stores the device's push token (FCM's), which syncToken hands to the server. */
    override fun saveToken(token: String) {
        localData.pushToken = token
    }

    /** Stores the pin code that the user signed in with (see getToken). */
    override fun savePinCode(pinCode: String) {
        localData.pinCode = pinCode
    }

    /**
     * The expiry is rebuilt from stored milliseconds; after clearSession it is Date(0).
     */
    override fun getAccessToken(): AccessToken =
        AccessToken(Date(localData.tokenExpiredDateInMillis), localData.accessToken)

    override fun setAccessToken(token: AccessToken) {
        // Written together with the expiry, which clearSession resets to 0.
        localData.accessToken = token.token
        localData.tokenExpiredDateInMillis = token.expireAt.time
    }

    /**
     * Reads the JVM default locale, not a stored preference, so it reflects setLanguage only
     * within this process.
     */
    override fun getLanguage(): String = Locale.getDefault().language

    override fun setLanguage(language: String) {
        // Changes the process-wide default locale; nothing is persisted, so the change is lost
        // when the process restarts.
        Locale.setDefault(Locale(language))
    }

    /**
     * Clears only the access token and its expiry; the profile and the pin code stay, so
     * refreshToken can still ask for a new token.
     */
    override fun clearSession() {
        localData.accessToken = ""
        localData.tokenExpiredDateInMillis = 0L
    }

    override fun clearCache() {
        // Wipes every table of the database, contacts and blocked users included.
        db.clearAllTables()
    }

    /**
     * Session and user are cleared first, then the database, all on the io scheduler; the server
     * is not called.
     */
    override fun logout(): Completable = Completable.fromAction {
        clearSession()
        clearUser()
    }.andThen(Completable.fromAction { clearCache() }).subscribeOn(Schedulers.io())

    /**
     * The local session and user are cleared only when the server completes the deletion; the
     * database is left as it is.
     */
    override fun deleteMe(): Completable = getApi().deleteMe().doOnComplete {
        clearSession()
        clearUser()
    }.subscribeOn(Schedulers.io())

    /**
     * Keeps the time in the contact row's approveAt column through announceDao.
     */
    override fun updateLastSeen(userId: Int, date: Date): Completable =
        announceDao.updateApproveAt(userId, date).subscribeOn(Schedulers.io())
    // endregion

    // region sign-up, login, otp and token
    /** Asks the server to send an OTP to the phone. */
    override fun checkPhone(phone: String): Single<OtpInfo> =
        authApi.createOtp(CreateOtpRequest(phone)).map { OtpInfo(it.expiresIn, it.id, it.prefix) }
            .subscribeOn(Schedulers.io())

    /** Verifies the code (language) entered for the OTP that info names. */
    override fun requestOtp(phone: String, info: OtpInfo, language: String): Single<OtpVerifiedResult> =
        authApi.verifyOtp(info.id, VerifyOtpRequest(language, phone))
            .map { OtpVerifiedResult(it.otpVerifiedCredential) }.subscribeOn(Schedulers.io())

    /** Whether the phone is registered (the server's status code). */
    override fun loginWithPhone(phone: String): SingleMap<ApiRegisterStatus, Int> =
        SingleMap(authApi.fetchRegisterStatus(RegisterStatusRequest(phone)).subscribeOn(Schedulers.io())) { it.status }

    /** Asks for a pin-code reset for the account; gives the server's status code. */
    override fun loginWithEmail(email: String): SingleMap<ApiForgotPinCode, Int> =
        SingleMap(authApi.forgotPinCode(ForgetPinCodeRequest(email)).subscribeOn(Schedulers.io())) { it.status }

    /** Signs in on this device with the verified OTP credential, the phone and the pin code. */
    override fun verifyOtp(phone: String, otp: OtpVerifiedResult, code: String): Single<ApiLogin> =
        LoginWithInstanceId(this, otp, phone, code).invoke(deviceId())
            .doOnSuccess { localData.pinCode = code; localData.loginTimestamp = System.currentTimeMillis() }
            .subscribeOn(Schedulers.io())

    /** Checks the pin code of the account. */
    override fun login(account: String, password: String): Single<CheckPinCode> {
        // The helper gets this repository, the account and the password, and is invoked with this
        // device's id.
        @Suppress("UNCHECKED_CAST")
        val check = PinCodeChecker(this, account, password).invoke(deviceId()) as Single<ApiCheckPinCode>
        // Maps the server's answer to CheckPinCode on the io scheduler.
        return check.map { it.toCheckPinCodeResponse() }.subscribeOn(Schedulers.io())
    }

    /** Creates the account: code is the device id it is bound to. */
    override fun register(name: String, phone: String, password: String, code: String, otp: OtpVerifiedResult): SingleMap<ApiRegister, Register> {
        // Binds the new account to code rather than to deviceId(), and adds the referral code kept
        // in the preferences.
        @Suppress("UNCHECKED_CAST")
        val created = CreateUserFromInstanceId(this, otp, name, password, phone, localData.registerReferralCode)
            .invoke(code) as Single<ApiRegister>
        // RegisterResponseHandler sees the raw ApiRegister before it is mapped to Register, and
        // runs only on success.
        return SingleMap(created.doOnSuccess(RegisterResponseHandler(this)).subscribeOn(Schedulers.io())) { it.toRegister() }
    }

    /** Trades the pin code (token) for an access token. */
    override fun loginWithToken(token: String): SingleMap<ApiAccessToken, AccessToken> {
        // Sends the given pin code with this device's id; unlike refreshToken, it does not store
        // the token it gets.
        @Suppress("UNCHECKED_CAST")
        val fetched = AccessTokenFetcher(this, token).invoke(deviceId()) as Single<ApiAccessToken>
        return SingleMap(fetched.subscribeOn(Schedulers.io())) { it.toAccessToken() }
    }

    /** Fetches a new access token with the stored pin code and keeps it. */
    override fun refreshToken(): SingleMap<ApiAccessToken, AccessToken> {
        // Same request as loginWithToken, but with the pin code that getToken returns from the
        // preferences.
        @Suppress("UNCHECKED_CAST")
        val fetched = AccessTokenFetcher(this, getToken()).invoke(deviceId()) as Single<ApiAccessToken>
        // setAccessToken runs inside the map, so the new token is stored before any subscriber
        // receives it.
        return SingleMap(fetched.subscribeOn(Schedulers.io())) { it.toAccessToken().also(::setAccessToken) }
    }

    /**
     * The stored pin code changes only on success, which keeps getToken and refreshToken in step
     * with the server.
     */
    override fun changePassword(oldPassword: String, newPassword: String): Single<ApiEmptyResponse> =
        getApi().changePinCode(getUserId(), ChangePinCodeRequest(newPassword, oldPassword))
            .doOnSuccess { localData.pinCode = newPassword }.subscribeOn(Schedulers.io())
    // endregion

    // region profile
    override fun fetchMe(): SingleMap<ApiUser, User> =
        SingleMap(getApi().fetchUser(getUserId()).subscribeOn(Schedulers.io())) { it.toUser().also(::saveUser) }

    /**
     * Like fetchAccount, it is the same call as fetchMe: it fetches the signed-in user and
     * replaces the stored profile with the result.
     */
    override fun refreshMe(): SingleMap<ApiUser, User> = fetchMe()

    override fun fetchAccount(): SingleMap<ApiUser, User> = fetchMe()

    /**
     * Fetches without storing; only fetchMe and its aliases write the result to the preferences.
     */
    override fun fetchMyProfile(): Single<User> = fetchUser(getUserId())

    /**
     * Same request as fetchUserProfile; neither of them stores the result.
     */
    override fun fetchUser(userId: Int): Single<User> =
        getApi().fetchUser(userId).map { it.toUser() }.subscribeOn(Schedulers.io())

    override fun fetchUserProfile(userId: Int): SingleMap<ApiUser, User> =
        SingleMap(getApi().fetchUser(userId).subscribeOn(Schedulers.io())) { it.toUser() }

    /**
     * Sends every editable field, gender as its symbol, and stores the whole given user only after
     * the server accepts it.
     */
    override fun updateUser(user: User): Single<ApiEmptyResponse> =
        getApi().updateUser(user.id, UpdateUserRequest(user.avatarUrl, user.nickname, user.birth, user.gender.symbol, user.religionId))
            .doOnSuccess { saveUser(user) }.subscribeOn(Schedulers.io())

    /**
     * The stored profile is read only on success, so a missing profile turns a completed request
     * into an error.
     */
    override fun updateNickname(nickname: String): CompletableFromSingle<ApiEmptyResponse> =
        CompletableFromSingle(getApi().updateUser(getUserId(), UpdateUserRequest(nickname = nickname))
            .doOnSuccess { saveUser(getUser().copy(nickname = nickname)) }.subscribeOn(Schedulers.io()))

    /**
     * bio is not sent to the server; it is kept only in the stored profile.
     */
    override fun updateProfile(name: String?, gender: String?, bio: String?, avatar: String?, age: Int?): CompletableFromSingle<ApiEmptyResponse> {
        val request = UpdateUserRequest(avatarUrl = avatar, nickname = name, gender = gender)
        return CompletableFromSingle(getApi().updateUser(getUserId(), request).doOnSuccess {
            val user = getUser()
            // A null argument keeps the stored value, so a call with name = null leaves the stored
            // nickname as it was.
            saveUser(user.copy(nickname = name ?: user.nickname, avatarUrl = avatar ?: user.avatarUrl, bio = bio ?: user.bio))
        }.subscribeOn(Schedulers.io()))
    }

    /**
     * The path is sent as the avatar url and then stored in the local profile.
     */
    override fun updateAvatar(path: String): Single<ApiEmptyResponse> =
        getApi().updateUser(getUserId(), UpdateUserRequest(avatarUrl = path))
            .doOnSuccess { saveUser(getUser().copy(avatarUrl = path)) }.subscribeOn(Schedulers.io())

    /** Keeps the time this device signed in (the sign-in steps pass the current time). */
    override fun updateBirthday(birthday: Date): CompletableFromAction =
        CompletableFromAction { localData.loginTimestamp = birthday.time }

    /** The status line is kept with the stored profile (the server has no field for it). */
    override fun updateStatusMessage(message: String): Single<User> =
        Single.fromCallable { getUser().copy(bio = message).also(::saveUser) }

    /**
     * A nickname counts as free when the username lookup returns an empty list; a single match
     * gives false.
     */
    override fun checkNickname(nickname: String): Single<Boolean> =
        getApi().fetchContactByUsername(nickname, null).map { it.isEmpty() }.subscribeOn(Schedulers.io())

    /**
     * Sent as 1 or 0; the local flag is set only after the server completes.
     */
    override fun updateNotificationEnabled(enabled: Boolean): Completable =
        getApi().enablePushNotification(EnablePushNotificationRequest(if (enabled) 1 else 0))
            .doOnComplete { localData.enablePushNotification = enabled }.subscribeOn(Schedulers.io())

    /**
     * An isEmailValid of 1 from the server gives true; any other value gives false.
     */
    override fun fetchEmailVerifyStatus(userId: Int): Single<Boolean> =
        getApi().fetchEmailVerifyStatus(userId).map { it.isEmailValid == 1 }.subscribeOn(Schedulers.io())

    /**
     * verifyEmailLastTime records when a verify mail was last sent, and it is set only on success.
     */
    override fun verifyEmail(email: String): Single<ApiVerifyEmail> =
        getApi().sendVerifyEmail(getUserId(), VerifyEmailRequest(email))
            .doOnSuccess { localData.verifyEmailLastTime = System.currentTimeMillis() }.subscribeOn(Schedulers.io())

    /**
     * getUser is evaluated before any Single exists, so a missing profile throws at the call
     * rather than arriving as onError.
     */
    override fun sendEmailVerification(): Single<ApiVerifyEmail> = verifyEmail(getUser().email)

    /**
     * True when the server's profile of userId already has this email; nothing is sent or stored.
     */
    override fun changeEmail(email: String, userId: Int): Single<Boolean> =
        fetchUser(userId).map { it.email == email }

    /**
     * After the mail is sent, the stored profile takes the new email and is marked unverified.
     */
    override fun updateEmail(email: String): Single<ApiVerifyEmail> =
        verifyEmail(email).doOnSuccess { saveUser(getUser().copy(email = email, isEmailValid = false)) }

    /** Sends the verify mail to the email once the code is set; the code is the app's own check. */
    override fun bindEmail(email: String, code: String): Single<ApiVerifyEmail> = verifyEmail(email)

    /**
     * On success, the cache date preference is set from the current date.
     */
    override fun fetchMySid9(id: Int): Single<ImageBytes> =
        getApi().fetchMySid9(id).map { it.toMySid9() }
            .doOnSuccess { localData.mysid9CacheDate = r_2.u(Date()) }.subscribeOn(Schedulers.io())

    /**
     * Sends the OS API level, the device type and the stored user's id, or null when no profile is
     * stored.
     */
    override fun fetchSettings(): Single<ChatSettings> =
        getApi().fetchAppConfig(Build.VERSION.SDK_INT.toString(), AppConfigRequest.DEVICE_TYPE, storedUser()?.id)
            .map { it.toAppConfig() }.subscribeOn(Schedulers.io())

    /**
     * Parses the chatNews preference on subscription; an exception while parsing arrives as the
     * Single's error.
     */
    override fun fetchConfig(): SingleFromCallable<AppConfigChatNews> =
        SingleFromCallable { fromJson(AppConfigChatNews::class.java, localData.chatNews) }

    /**
     * Subscribes to the total points request inside create and forwards its point value or its
     * error to the outer Single.
     */
    override fun fetchWallet(): SingleCreate<Long> = SingleCreate { emitter ->
        getApi().fetchTotalPoints(getUserId()).subscribe({ emitter.onSuccess(it.point) }, emitter::onError)
    }
    // endregion

    // region search
    override fun updateValueCode(value: String, code: ValueCode): Single<List<ApiFetchContactByUsernameResponse>> =
        getApi().fetchContactByUsername(value, code.value).subscribeOn(Schedulers.io())

    override fun searchUser(keyword: String): Single<List<ApiFetchContactByUsernameResponse>> = searchUsers(keyword, null)

    /**
     * The same request that the pager below uses, with page passed through as given.
     */
    override fun searchUsers(keyword: String, page: Int?): Single<List<ApiFetchContactByUsernameResponse>> =
        getApi().searchNetworkContact(keyword, null, page).subscribeOn(Schedulers.io())

    /** Pages through the search; each page starts after the last id of the one before. */
    override fun searchUsersPaged(keyword: String, config: PagingConfig): Pager<Int, ApiFetchContactByUsernameResponse> =
        Pager(config) {
            // The Pager builds a new source from this factory each time, and the source holds no
            // state of its own.
            object : PagingSource<Int, ApiFetchContactByUsernameResponse>() {
                /**
                 * There is no refresh key, so a refresh starts again from the first load.
                 */
                override fun getRefreshKey(state: PagingState<Int, ApiFetchContactByUsernameResponse>): Int? = null

                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ApiFetchContactByUsernameResponse> =
                    try {
                        // params.key is null on the first load and after that is the last id of
                        // the page before.
                        val list = getApi().searchNetworkContact(keyword, null, params.key).blockingGet()
                        // No previous key, so paging runs forward only; a page whose last item has
                        // id 57 gives 57 as the next key, and an empty page gives null, which ends
                        // the list.
                        LoadResult.Page(list, null, list.lastOrNull()?.id)
                    } catch (e: Exception) {
                        // Any exception from the request becomes an error result for the pager
                        // instead of being thrown.
                        LoadResult.Error(e)
                    }
            }
        }

    /**
     * The phone search is scoped to the signed-in user's id.
     */
    override fun addFriendByPhone(phone: String): Single<SearchPhone> =
        getApi().searchPhone(getUserId(), phone).map { it.toSearchPhoneResult() }
            .onErrorResumeNext { e: Throwable -> NoContactsErrorMapper(e) }.subscribeOn(Schedulers.io()) // a number nobody has: NoContactsException, as its callers read it
    // endregion

    // region friends and contacts
    override fun fetchFriends(): Single<List<Contact>> =
        getApi().fetchFriends().map { it.data.map { friend -> friend.toContact() } }.subscribeOn(Schedulers.io())

    /**
     * Filters the full friend list on the device for entries not yet approved (isApprove 0).
     */
    override fun fetchFriendRequests(): Single<List<Contact>> = fetchFriends().map { it.filter { c -> c.isApprove == 0 } }

    /**
     * Keeps only the imported entries (isImport 1) among the unapproved ones.
     */
    override fun fetchRecommendedFriends(): Single<List<Contact>> = fetchFriends().map { it.filter { c -> c.isImport == 1 && c.isApprove == 0 } }

    /** The stored contact rows of the user (empty when the user is no contact). */
    override fun fetchFollowers(userId: Int): Single<List<Contact>> =
        announceDao.getByUserId(userId).map(::contacts).subscribeOn(Schedulers.io())

    override fun getContactsByUserId(userId: Int): Single<List<Contact>> = fetchFollowers(userId)

    /**
     * Reads the same id that the sign-in calls send, on subscription.
     */
    override fun getDeviceId(): Single<String> = Single.fromCallable(::deviceId)

    /**
     * Reads the stored rows by phone; the server is not asked.
     */
    override fun findByPhone(phone: String): Single<List<Contact>> =
        announceDao.getByPhone(phone).map(::contacts).subscribeOn(Schedulers.io())

    /** The friends whose name holds [phone] (a typed part of a name), and the contact with that phone number (a phone contact's). */
    override fun searchContacts(phone: String): Single<List<Contact>> = Single.zip(announceDao.searchApprovedContacts(phone), announceDao.getByPhone(phone))
        { byName, byPhone -> (byPhone + byName).distinctBy { it.userId } }.map(::contacts).subscribeOn(Schedulers.io())

    /** The push token is sent as a Firebase Cloud Messaging token. */
    override fun syncToken(): Completable = getApi().pushToken(PushTokenRequest(localData.pushToken, "FCM"))

    /**
     * Int.MAX_VALUE goes in the place where searchUserInfo passes its limit, and userId is the
     * only exclusion.
     */
    override fun fetchFollowing(userId: Int): Single<List<Contact>> =
        announceDao.getApprovedContactsExcluding(Int.MAX_VALUE, arrayListOf(userId)).map(::contacts).subscribeOn(Schedulers.io())

    /**
     * first() throws when no row is stored, so an unknown userId ends the Single with
     * NoSuchElementException.
     */
    override fun fetchFriendDetail(userId: Int): Single<Contact> =
        announceDao.getByUserId(userId).map { it.first().toDomainModel() }.subscribeOn(Schedulers.io())

    /**
     * Ids that are not Int are dropped before the query rather than failing a cast.
     */
    override fun fetchUsers(userIds: List<*>): Single<List<Contact>> =
        announceDao.getContactsByIds(userIds.filterIsInstance<Int>()).map(::contacts).subscribeOn(Schedulers.io())

    /**
     * Same filtering as fetchUsers, with the mapping applied to each emission of the stored rows.
     */
    override fun observeUsers(userIds: List<*>): FlowableMap<List<EntityContact>, List<Contact>> =
        FlowableMap(announceDao.observeContactsByIds(userIds.filterIsInstance<Int>()), ::contacts)

    /**
     * Empty emissions are skipped, so nothing is emitted until the contact is stored, and only the
     * first row is used.
     */
    override fun observeFriend(userId: Int): Flowable<Contact> =
        announceDao.observeContactsByIds(listOf(userId)).filter { it.isNotEmpty() }.map { it[0].toDomainModel() }

    /**
     * The stored approve status follows the server's answer, and the AddFriend is passed on only
     * once the row is written.
     */
    override fun addFriend(userId: Int): Single<AddFriend> =
        getApi().addFriend(AddFriendRequest(userId)).map { it.toAddFriend() }
            .flatMap { added -> announceDao.updateApproveStatus(added.isApprove, listOf(userId)).toSingleDefault(added) }.subscribeOn(Schedulers.io())

    /**
     * removeFriend and deleteFriend both remove one friend through deleteFriends.
     */
    override fun removeFriend(userId: Int): Completable = deleteFriends(listOf(userId))

    override fun deleteFriend(userId: Int): Completable = deleteFriends(listOf(userId))

    override fun deleteFriends(userIds: List<*>): Completable {
        // Ids that are not Int are dropped; the rest are unfriended on the server first and then
        // marked unapproved (0) locally.
        val ids = userIds.filterIsInstance<Int>()
        return getApi().deleteFriendship(DeleteFriendshipRequest(ids))
            .andThen(announceDao.updateApproveStatus(0, ids)).subscribeOn(Schedulers.io())
    }

    /**
     * Local only: the alias is not sent to the server.
     */
    override fun updateFriendAlias(userId: Int, alias: String): Completable =
        announceDao.getByUserId(userId).flatMapCompletable { rows ->
            Completable.fromAction {
                // Phone, avatar and delete flag are written back from the stored row; with no row,
                // nothing is written.
                rows.firstOrNull()?.let { announceDao.updateProfile(userId, it.phone, it.avatarUrl, alias, it.isDelete) }
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Elements that are not a Contact are skipped, and each contact is written through saveContact
     * on the io scheduler.
     */
    override fun saveFriends(friends: List<*>): Completable =
        Completable.fromAction { friends.filterIsInstance<Contact>().forEach(::saveContact) }.subscribeOn(Schedulers.io())

    /**
     * Runs on the caller's thread, unlike saveFriends.
     */
    override fun setContacts(contacts: List<Contact>) {
        contacts.forEach(::saveContact)
    }

    /** Stores the members: those not stored yet as contacts who are not friends, the others with the member's profile. */
    override fun setMembers(members: List<Member>) {
        // Leaves out the signed-in user, so the user's own account is not stored as a contact row
        // here.
        announceDao.replaceContacts(ArrayList(members.filter { it.userId != getUserId() }.map {
            // Members are stored unapproved and not imported, with zero dates and user type 1;
            // isDisable goes into the delete flag.
            EntityContact(it.userId, 0, 0, it.isDisable, Date(0), Date(0), it.phone, it.nickname, it.avatarUrl, 0, it.username, 1)
        }))
    }

    /** Imports the phone book's numbers; the server befriends the ones that use the app. */
    override fun syncContacts(contacts: List<*>): Single<ApiImportFriends> =
        getApi().importFriends(ImportFriendsRequest(contacts.filterIsInstance<String>())).subscribeOn(Schedulers.io())

    /**
     * message is not sent; only the phone numbers are imported.
     */
    override fun inviteFriends(message: String, phones: List<*>): Single<ApiImportFriends> = syncContacts(phones)
    // endregion

    // region block and report
    override fun blockUser(userId: Int): Completable =
        getApi().blockFriend(userId).andThen(contactDao.insert(EntityBlockedUser(userId))).subscribeOn(Schedulers.io())

    /**
     * As in blockUser, the blocked-user row changes only after the server call completes.
     */
    override fun unblockUser(userId: Int): Completable =
        getApi().unblockFriend(userId).andThen(contactDao.delete(EntityBlockedUser(userId))).subscribeOn(Schedulers.io())

    /**
     * Any state other than Blocked unblocks the user.
     */
    override fun updateBlockState(userId: Int, state: BlockState): Completable =
        if (state is BlockState.Blocked) blockUser(userId) else unblockUser(userId)

    /**
     * Fetches only; saveBlockedUsers is what stores such a list.
     */
    override fun fetchBlockedUsers(): Single<List<BlockedUser>> =
        getApi().fetchBlockedUsers().map { it.users.map { user -> user.toBlockedUser() } }.subscribeOn(Schedulers.io())

    /**
     * Replaces the stored list: all rows are deleted first, then the BlockedUser elements are
     * inserted, and any other elements are skipped.
     */
    override fun saveBlockedUsers(users: List<*>): Completable =
        contactDao.deleteAll().andThen(
            contactDao.insertAll(ArrayList(users.filterIsInstance<BlockedUser>().map { EntityBlockedUser(it.userId) }))
        ).subscribeOn(Schedulers.io())

    /** Reports a user (reason is the report type); content and image go with the feedback form. */
    override fun reportUser(reason: String, content: String, userId: Int, image: String): Single<Int> =
        getApi().reportTarget(reason, ReportTargetRequest(userId, null)).toSingleDefault(userId).subscribeOn(Schedulers.io())

    /**
     * getUser is read at call time, so it throws before any Single exists when no profile is
     * stored.
     */
    override fun reportContent(type: Int, images: List<*>, content: String): Single<ApiEmptyResponse> {
        val user = getUser()
        // Carries the app's version name, the device model and the OS release, together with the
        // user's email, phone and id and the image strings.
        val request = FeedbackRequest(
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(), Build.MODEL, Build.VERSION.RELEASE, content, user.email, user.phone,
            user.id, images.filterIsInstance<String>(), null
        )
        return getApi().sendFeedback(request).subscribeOn(Schedulers.io())
    }
    // endregion

    override fun observeContacts(): Flowable<List<Contact>> =
        announceDao.observeApprovedContacts().map(::contacts).subscribeOn(Schedulers.io())

    /**
     * Marks the contact row online with 1; setOffline writes 0.
     */
    override fun setOnline(userId: Int): Completable = announceDao.updateStatus(userId, 1).subscribeOn(Schedulers.io())

    override fun setOffline(userId: Int): Completable = announceDao.updateStatus(userId, 0).subscribeOn(Schedulers.io())

    /**
     * limit, exclusions and keyword are passed through, with the exclusions copied into an
     * ArrayList of nullable ints, the type the DAO takes.
     */
    override fun searchUserInfo(limit: Int, excludedUserIds: List<Int>, keyword: String): Single<List<Contact>> =
        announceDao.searchApprovedContactsExcluding(limit, ArrayList<Int?>(excludedUserIds), keyword).map(::contacts)
            .subscribeOn(Schedulers.io())
}
