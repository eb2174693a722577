package app.repository

import app.model.AccessToken
import app.model.BlockState
import app.model.Contact
import app.model.Member
import app.model.User
import app.model.ValueCode
import app.otp.OtpInfo
import app.otp.OtpVerifiedResult
import w3.x2_2
import w3.y2_2
import java.util.Date

/**
 * Account, session, profile and friend operations for the current user. Return types differ by
 * method, so an implementation must keep each declared type: queries mostly return rv values,
 * updates and friend or block actions mostly return mv values, and observeUser, observeUsers and
 * observeFriend return nv values.
 */
interface UserService {
    fun updateValueCode(value: String, code: ValueCode): rv.w_2<*>

    fun fetchMyProfile(): rv.w_2<*>

    fun searchUser(keyword: String): rv.w_2<*>

    fun fetchSettings(): rv.w_2<*>

    fun clearSession()

    fun checkNickname(nickname: String): rv.w_2<*>

    fun updateNotificationEnabled(enabled: Boolean): mv.o_2

    fun logout(): mv.o_2

    fun clearCache()

    fun getUserId(): Int

    fun verifyOtp(phone: String, otp: OtpVerifiedResult, code: String): rv.w_2<*>

    /**
     * Elements are untyped (List<*>), so any list compiles here and at fetchUsers, observeUsers,
     * syncContacts and inviteFriends.
     */
    fun deleteFriends(userIds: List<*>): mv.o_2

    fun fetchMe(): rv.s_2<*, *>

    fun blockUser(userId: Int): mv.o_2

    fun login(account: String, password: String): rv.w_2<*>

    fun updateUser(user: User): rv.w_2<*>

    fun getCachedUser(): User

    /** The signed-in user, or null while no one is signed in. */
    fun getCurrentAddress(): User?

    fun clearUser()

    fun saveUser(user: User)

    fun saveToken(token: String)

    fun getAccessToken(): AccessToken

    fun changePassword(oldPassword: String, newPassword: String): rv.w_2<*>

    fun observeUser(): nv.q0_2<*>

    fun fetchUser(userId: Int): rv.w_2<*>

    fun fetchRecommendedFriends(): rv.w_2<*>

    fun setAccessToken(token: AccessToken)

    fun isLoggedIn(): Boolean

    /**
     * page is nullable, so it may be passed as null; searchUser takes no page at all.
     */
    fun searchUsers(keyword: String, page: Int?): rv.w_2<*>

    fun addFriendByPhone(phone: String): rv.w_2<*>

    fun fetchUsers(userIds: List<*>): rv.w_2<*>

    fun updateBirthday(birthday: Date): mv.h_2

    fun register(name: String, phone: String, password: String, code: String, otp: OtpVerifiedResult): rv.s_2<*, *>

    fun fetchFriendDetail(userId: Int): rv.w_2<*>

    fun updateNickname(nickname: String): mv.j_2<*>

    fun observeUsers(userIds: List<*>): nv.f0_2<*, *>

    fun setUserId(userId: Int)

    fun deleteMe(): mv.o_2

    fun updateLastSeen(userId: Int, date: Date): mv.o_2

    fun reportUser(reason: String, content: String, userId: Int, image: String): rv.w_2<*>

    fun refreshMe(): rv.s_2<*, *>

    /**
     * Unlike the other searches, this takes a y2_2 and returns x2_2 instead of an rv value.
     */
    fun searchUsersPaged(keyword: String, config: y2_2): x2_2<*, *>

    fun fetchBlockedUsers(): rv.w_2<*>

    fun fetchEmailVerifyStatus(userId: Int): rv.w_2<*>

    fun fetchFriends(): rv.w_2<*>

    fun fetchMySid9(id: Int): rv.w_2<*>

    fun inviteFriends(message: String, phones: List<*>): rv.w_2<*>

    fun isGuest(): Boolean

    fun loginWithToken(token: String): rv.s_2<*, *>

    fun updateBlockState(userId: Int, state: BlockState): mv.o_2

    fun syncContacts(contacts: List<*>): rv.w_2<*>

    fun unblockUser(userId: Int): mv.o_2

    fun observeFriend(userId: Int): nv.q0_2<*>

    fun updateFriendAlias(userId: Int, alias: String): mv.o_2

    fun loginWithPhone(phone: String): rv.s_2<*, *>

    fun saveFriends(friends: List<*>): mv.o_2

    fun fetchUserProfile(userId: Int): rv.s_2<*, *>

    fun verifyEmail(email: String): rv.w_2<*>

    fun requestOtp(phone: String, info: OtpInfo, language: String): rv.w_2<*>

    fun fetchAccount(): rv.s_2<*, *>

    fun bindEmail(email: String, code: String): rv.w_2<*>

    fun setLanguage(language: String)

    fun getUser(): User

    fun removeFriend(userId: Int): mv.o_2

    fun addFriend(userId: Int): mv.o_2

    fun fetchWallet(): rv.a_2<*>

    fun reportContent(type: Int, images: List<*>, content: String): rv.w_2<*>

    fun hasPassword(): Boolean

    fun updateAvatar(path: String): rv.w_2<*>

    fun fetchFollowers(userId: Int): rv.w_2<*>

    fun fetchConfig(): rv.q_2<*>

    fun saveBlockedUsers(users: List<*>): mv.o_2

    fun deleteFriend(userId: Int): mv.o_2

    fun setMembers(members: List<Member>)

    fun refreshToken(): rv.s_2<*, *>

    fun updateStatusMessage(message: String): rv.w_2<*>

    fun fetchFriendRequests(): rv.w_2<*>

    fun sendEmailVerification(): rv.w_2<*>

    fun loginWithEmail(email: String): rv.s_2<*, *>

    fun getToken(): String

    fun updateEmail(email: String): rv.w_2<*>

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
    ): mv.j_2<*>

    fun checkPhone(phone: String): rv.w_2<*>

    fun fetchFollowing(userId: Int): rv.w_2<*>

    /** The contacts stored for this user id (empty when the user is no contact). */
    fun getContactsByUserId(userId: Int): dv.w_2<List<Contact>>

    /** Sends the saved push token to the server for the logged-in user. */
    fun syncToken(): mv.o_2
}
