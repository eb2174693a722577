package app.chat2

import main.markRestorePending

import app.model.CheckPinCode
import app.model.Contact
import app.model.User
import app.otp.OtpVerifiedResult
import app.repository.StickerStore
import app.repository.UserService
import id.co.velrotro.app.data.remote.response.ApiLogin
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import java.security.KeyPairGenerator

/**
 * The steps of the PIN screen's sign-in, PIN check and PIN change (ActivityResultObserver), on
 * the signed-in user's stores of [ChatInteractor]. The stores answer in RxJava 2; the PIN screen
 * chains RxJava 3, so each step hands its result over as a RxJava 3 value.
 */
private fun <T : Any> io.reactivex.Single<T>.rx3(): Single<T> = Single.fromPublisher(toFlowable())

private fun io.reactivex.Completable.rx3(): Completable = Completable.fromPublisher(toFlowable<Any>())

@Suppress("UNCHECKED_CAST")
private fun io.reactivex.Single<*>.rx3Any(): Single<Any> = (this as io.reactivex.Single<Any>).rx3()

/** The account requests of the PIN screen. */
class PinRepository(private val userRepository: UserService, private val interactor: ChatInteractor) {
    /** Signs in [phone] with the verified OTP and [pinCode]. */
    fun login(phone: String, otp: OtpVerifiedResult, pinCode: String): Single<ApiLogin> =
        userRepository.verifyOtp(phone, otp, pinCode).rx3()

    /** Checks [pinCode] for [phone]; the result carries the status and the failed tries. */
    fun verify(phone: String, pinCode: String): Single<CheckPinCode> = userRepository.login(phone, pinCode).rx3()

    /** Replaces the stored PIN with [pinCode] on the server, then keeps it. */
    fun changePin(pinCode: String): Completable =
        userRepository.changePassword(interactor.localData.pinCode, pinCode).ignoreElement().rx3()

    /** The signed-in user: the stored one, else fetched from the server (as InviteFeature reads it). */
    fun getUserInfo(): io.reactivex.Single<User> =
        userRepository.getCurrentAddress()?.let { io.reactivex.Single.just(it) } ?: userRepository.fetchMyProfile()
}

val ChatInteractor.repository: PinRepository get() = PinRepository(userRepository, this)

/** Keeps the signed-in user's id and PIN. */
fun ChatInteractor.saveLoginResult(result: ApiLogin, pinCode: String) =
    LoginResultHandler(this, pinCode)(app.model.CheckPinCode(result.failTimes, result.status, result.userId))

/** Trades [pinCode] for an access token, then fetches the friends and stores them. */
fun ChatInteractor.getContacts(pinCode: String): Single<List<Contact>> =
    userRepository.loginWithToken(pinCode)
        .flatMap { token ->
            userRepository.setAccessToken(token)
            userRepository.fetchFriends()
        }
        .flatMap { friends -> userRepository.saveFriends(friends).toSingleDefault(friends) }
        .rx3()

fun ChatInteractor.queryMuteChannels(): Single<Any> = chatRepository.resetMuteChannels(userRepository.getUserId()).rx3Any()

fun ChatInteractor.queryEmailVerifyingStatus(): Single<Boolean> =
    userRepository.fetchEmailVerifyStatus(userRepository.getUserId()).rx3()

/** Fetches the user's group chats. */
fun ChatInteractor.syncChats(): Single<Any> = chatRepository.fetchGroups(userRepository.getUserId()).rx3Any()

/** Sending a location is allowed again for the user who signed in. */
fun ChatInteractor.setEnableSendLocation(): Completable = Completable.fromAction { localData.enableSendLocation = true }

/** Completes when the API server answers. */
fun ChatInteractor.checkOnline(): Completable = systemRepository.testApiUrlAvailable().rx3Any().ignoreElement()

/** Fetches the user's sticker packs from the server. */
fun ChatInteractor.pullStickerFromServer(): Completable =
    KoinJavaComponent.get<StickerStore>(StickerStore::class.java)
        .fetchHomeStickerPacks(userRepository.getUserId()).rx3Any().ignoreElement()

fun ChatInteractor.getSelfContact(): Single<User> = userRepository.fetchMe().rx3()

/** With [clear], the chat history of the account waits to be restored on this device (the main screen offers it). */
fun ChatInteractor.clearHWCreds(clear: Boolean): Completable =
    Completable.fromAction { if (clear) dataRepository.markRestorePending() }

fun ChatInteractor.saveSelfContact(user: User) = userRepository.saveUser(user)

fun ChatInteractor.clearLoginData() = userRepository.clearSession()

/** A new key pair once the PIN has changed; its public key is stored under the user's id. */
fun ChatInteractor.createKeyPair(pinCode: String) {
    val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    securityRepository.setPrivateKeyMap(userRepository.getUserId().toString(), keyPair.public).subscribe({}, { g50.a_2.a.e(it) })
}
