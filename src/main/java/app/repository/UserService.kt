package app.repository

import app.entity.EntityContact
import app.model.AppConfigChatNews
import app.model.BlockedUser
import app.model.ChatSettings
import app.model.CheckPinCode
import app.model.ImageBytes
import app.model.Register
import app.model.SearchPhone
import id.co.velrotro.app.data.remote.response.ApiAccessToken
import id.co.velrotro.app.data.remote.response.ApiEmptyResponse
import id.co.velrotro.app.data.remote.response.ApiForgotPinCode
import id.co.velrotro.app.data.remote.response.ApiImportFriends
import id.co.velrotro.app.data.remote.response.ApiLogin
import id.co.velrotro.app.data.remote.response.ApiRegister
import id.co.velrotro.app.data.remote.response.ApiRegisterStatus
import id.co.velrotro.app.data.remote.response.ApiUser
import id.co.velrotro.app.data.remote.response.ApiVerifyEmail
import id.co.velrotro.app.data.remote.response.search.ApiFetchContactByUsernameResponse
import app.model.AccessToken
import app.model.AddFriend
import app.model.BlockState
import app.model.Contact
import app.model.Member
import app.model.User
import app.model.ValueCode
import app.otp.OtpInfo
import app.otp.OtpVerifiedResult
import androidx.paging.Pager
import androidx.paging.PagingConfig
import java.util.Date
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.Flowable

/**
 * Account, session, profile and friend operations for the current user. Return types differ by
 * method, so an implementation must keep each declared type: queries mostly return rv values,
 * updates and friend or block actions mostly return mv values, and observeUser, observeUsers and
 * observeFriend return nv values.
 */
interface UserService {
    fun updateValueCode(value: String, code: ValueCode): rv.w_2<List<ApiFetchContactByUsernameResponse>>

    fun fetchMyProfile(): rv.w_2<User>

    fun searchUser(keyword: String): rv.w_2<List<ApiFetchContactByUsernameResponse>>

    fun fetchSettings(): rv.w_2<ChatSettings>

    fun clearSession()

    fun checkNickname(nickname: String): rv.w_2<Boolean>

    fun updateNotificationEnabled(enabled: Boolean): mv.o_2

    fun logout(): mv.o_2

    fun clearCache()

    fun getUserId(): Int

    fun verifyOtp(phone: String, otp: OtpVerifiedResult, code: String): rv.w_2<ApiLogin>

    /**
     * Elements are untyped (List<*>), so any list compiles here and at fetchUsers, observeUsers,
     * syncContacts and inviteFriends.
     */
    fun deleteFriends(userIds: List<*>): mv.o_2

    fun fetchMe(): rv.s_2<ApiUser, User>

    fun blockUser(userId: Int): mv.o_2

    fun login(account: String, password: String): rv.w_2<CheckPinCode>

    fun updateUser(user: User): rv.w_2<ApiEmptyResponse>

    fun getCachedUser(): User

    /** The signed-in user, or null while no one is signed in. */
    fun getCurrentAddress(): User?

    fun clearUser()

    fun saveUser(user: User)

    fun saveToken(token: String)

    /** Stores the pin code the user signed in with (what [getToken] trades for an access token). */
    fun savePinCode(pinCode: String)

    fun getAccessToken(): AccessToken

    fun changePassword(oldPassword: String, newPassword: String): rv.w_2<ApiEmptyResponse>

    fun observeUser(): Flowable<User>

    fun fetchUser(userId: Int): rv.w_2<User>

    fun fetchRecommendedFriends(): rv.w_2<List<Contact>>

    fun setAccessToken(token: AccessToken)

    fun isLoggedIn(): Boolean

    /**
     * page is nullable, so it may be passed as null; searchUser takes no page at all.
     */
    fun searchUsers(keyword: String, page: Int?): rv.w_2<List<ApiFetchContactByUsernameResponse>>

    fun addFriendByPhone(phone: String): rv.w_2<SearchPhone>

    fun fetchUsers(userIds: List<*>): rv.w_2<List<Contact>>

    fun updateBirthday(birthday: Date): CompletableFromAction

    fun register(name: String, phone: String, password: String, code: String, otp: OtpVerifiedResult): rv.s_2<ApiRegister, Register>

    fun fetchFriendDetail(userId: Int): rv.w_2<Contact>

    fun updateNickname(nickname: String): mv.j_2<ApiEmptyResponse>

    fun observeUsers(userIds: List<*>): FlowableMap<List<EntityContact>, List<Contact>>

    fun setUserId(userId: Int)

    fun deleteMe(): mv.o_2

    fun updateLastSeen(userId: Int, date: Date): mv.o_2

    fun reportUser(reason: String, content: String, userId: Int, image: String): rv.w_2<Int>

    fun refreshMe(): rv.s_2<ApiUser, User>

    /**
     * Unlike the other searches, this takes a PagingConfig and returns Pager instead of an rv value.
     */
    fun searchUsersPaged(keyword: String, config: PagingConfig): Pager<Int, ApiFetchContactByUsernameResponse>

    fun fetchBlockedUsers(): rv.w_2<List<BlockedUser>>

    fun fetchEmailVerifyStatus(userId: Int): rv.w_2<Boolean>

    fun fetchFriends(): rv.w_2<List<Contact>>

    fun fetchMySid9(id: Int): rv.w_2<ImageBytes>

    fun inviteFriends(message: String, phones: List<*>): rv.w_2<ApiImportFriends>

    fun isGuest(): Boolean

    fun loginWithToken(token: String): rv.s_2<ApiAccessToken, AccessToken>

    fun updateBlockState(userId: Int, state: BlockState): mv.o_2

    fun syncContacts(contacts: List<*>): rv.w_2<ApiImportFriends>

    fun unblockUser(userId: Int): mv.o_2

    fun observeFriend(userId: Int): Flowable<Contact>

    fun updateFriendAlias(userId: Int, alias: String): mv.o_2

    fun loginWithPhone(phone: String): rv.s_2<ApiRegisterStatus, Int>

    fun saveFriends(friends: List<*>): mv.o_2

    fun fetchUserProfile(userId: Int): rv.s_2<ApiUser, User>

    fun verifyEmail(email: String): rv.w_2<ApiVerifyEmail>

    fun requestOtp(phone: String, info: OtpInfo, language: String): rv.w_2<OtpVerifiedResult>

    fun fetchAccount(): rv.s_2<ApiUser, User>

    fun bindEmail(email: String, code: String): rv.w_2<ApiVerifyEmail>

    fun setLanguage(language: String)

    fun getUser(): User

    /** Whether [userId] is blocked, emitted again whenever that changes. */
    fun getUser(userId: Int): Flowable<BlockState>

    fun removeFriend(userId: Int): mv.o_2

    /** Sends a friend request; the reply tells whether it is approved at once. */
    fun addFriend(userId: Int): rv.w_2<app.model.AddFriend>

    fun fetchWallet(): SingleCreate<Long>

    fun reportContent(type: Int, images: List<*>, content: String): rv.w_2<ApiEmptyResponse>

    fun hasPassword(): Boolean

    fun updateAvatar(path: String): rv.w_2<ApiEmptyResponse>

    fun fetchFollowers(userId: Int): rv.w_2<List<Contact>>

    fun fetchConfig(): SingleFromCallable<AppConfigChatNews>

    fun saveBlockedUsers(users: List<*>): mv.o_2

    fun deleteFriend(userId: Int): mv.o_2

    fun setMembers(members: List<Member>)

    fun refreshToken(): rv.s_2<ApiAccessToken, AccessToken>

    fun updateStatusMessage(message: String): rv.w_2<User>

    fun fetchFriendRequests(): rv.w_2<List<Contact>>

    fun sendEmailVerification(): rv.w_2<ApiVerifyEmail>

    fun loginWithEmail(email: String): rv.s_2<ApiForgotPinCode, Int>

    fun getToken(): String

    fun updateEmail(email: String): rv.w_2<ApiVerifyEmail>

    /** True when [email] is already the email of user [userId] (checked before changing to it). */
    fun changeEmail(email: String, userId: Int): rv.w_2<Boolean>

    fun getLanguage(): String

    fun setContacts(contacts: List<Contact>)

    /**
     * Every field defaults to null, so a caller may name only the fields it passes, for example
     * updateProfile(bio = text).
     */
    fun updateProfile(
        name: String? = null,
        gender: String? = null,
        bio: String? = null,
        avatar: String? = null,
        age: Int? = null
    ): mv.j_2<ApiEmptyResponse>

    fun checkPhone(phone: String): rv.w_2<OtpInfo>

    fun fetchFollowing(userId: Int): rv.w_2<List<Contact>>

    /** The contacts stored for this user id (empty when the user is no contact). */
    fun getContactsByUserId(userId: Int): dv.w_2<List<Contact>>

    /** This device's id, sent with every request (X-Device-ID). */
    fun getDeviceId(): dv.w_2<String>

    /** The stored contacts with this phone number. */
    fun findByPhone(phone: String): dv.w_2<List<Contact>>

    /** The same look-up under the name the contact search calls. */
    fun searchContacts(phone: String): dv.w_2<List<Contact>>

    /** Sends the saved push token to the server for the logged-in user. */
    fun syncToken(): mv.o_2

    /** Whether [phone] is registered, as the welcome screen reads it (the number with the server's status). */
    fun checkPhoneNumber(phone: String): io.reactivex.Single<app.model.RegisterStatus> =
        loginWithPhone(phone).map { app.model.RegisterStatus(phone, it) }

    /** The stored contacts of the users [userIds], emitted again on every change (observeUsers). */
    fun mapList(userIds: List<*>): io.reactivex.Flowable<List<Contact>> = observeUsers(userIds)

    /** The user's friends (approved contacts) as stored, emitted again on every change. */
    fun observeContacts(): io.reactivex.Flowable<List<Contact>>

    /** Marks the contact [userId] online in the local store (the broker saw it connect). */
    fun setOnline(userId: Int): mv.o_2

    /** Marks the contact [userId] offline in the local store (the broker saw it disconnect). */
    fun setOffline(userId: Int): mv.o_2

    /** The user's friends as stored now (one read of observeContacts). */
    fun getContacts(): io.reactivex.Single<List<Contact>> = observeContacts().firstOrError()

    /** DeferredCallable's kind 0: the contact list read again once an import has run. */
    fun getDeviceInfo(): io.reactivex.Single<List<Contact>> = getContacts()

    /** FilteredListMapper's import: sends the new [phones] to the server; emits the rows it added. */
    fun uploadImages(phones: List<*>): io.reactivex.Single<app.model.ImportFriends> =
        syncContacts(phones).map { it.toImportFriends() }

    /**
     * The users [userIds] (a group's members) whose nickname holds [query], ignoring case (an empty
     * query: all of them), without the signed-in user: who an @mention may name.
     */
    fun updateTags(query: String, userIds: List<*>): rv.w_2<List<app.model.Contact>> {
        val me = getUserId()
        return fetchUsers(userIds).map { users ->
            users.filter { it.userId != me && it.nickname.contains(query, ignoreCase = true) }
        }
    }

    /**
     * Up to [limit] of the user's friends whose nickname holds [keyword] (ignoring case), without
     * the users [excludedUserIds]: the suggestions of a mention being typed.
     */
    fun searchUserInfo(limit: Int, excludedUserIds: List<Int>, keyword: String): rv.w_2<List<Contact>>
}
