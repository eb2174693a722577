package app.repository

import app.cache.AccountCache
import app.chat2.FirstChannelLoader
import app.model.CallInfo
import app.model.Contact
import io.reactivex.Observable

/** The signed-in session: accounts, tokens, login state and the API address. */
interface SessionApi {
    /** The valid phone numbers of the device's contacts, in E.164 form. */
    fun getDeviceContacts(): rv.w_2<List<String>>
    /** The device's contacts with their phone numbers. */
    fun getSystemContacts(): rv.w_2<List<app.model.SystemContact>>
    fun observeAccountState(text: String): dv.b_2
    fun fetchDeviceInfo(): rv.w_2<*>
    fun testApiUrlAvailable(): rv.w_2<*>
    fun fetchAuthToken(): mv.o_2
    fun fetchLoginStatus(): rv.w_2<*>
    fun fetchAccountByName(path: String): rv.w_2<*>
    fun signPayload(bytes: ByteArray, path: String): mv.o_2
    fun saveAccounts(contacts: List<Contact>)
    fun saveSession(callInfo: CallInfo, forSession: FirstChannelLoader)
    fun setRememberMe(on: Boolean)
    fun playRingtone()
    fun refreshToken(): rv.w_2<*>
    fun logoutAll()
    fun isNetworkError(throwable: Throwable): Boolean
    fun decryptToken(text: String): ByteArray
    fun resetSession()
    fun observeLoginState(): dv.w_2<Boolean>
    val apiRegex: Regex
    val apiTimeout: Regex
    fun buildUrl(url: String, query: String): String?
    fun fetchSession(address: String): mv.o_2
    fun setActiveAccount(uid: Int)
    val accountCache: AccountCache
    val eventFlow: Observable<*>

    /** The device's connection now. */
    fun networkStatus(): NetworkStatus

    /** Puts the text on the clipboard (a web page's copyToClipboard call). */
    fun copyToClipboardData(text: String): dv.b_2

    /** The bytes of a Base64 text (the LorreDex screens' name for [decryptToken]). */
    fun decodeBase64(text: String): ByteArray = decryptToken(text)

    /** The query parameter [name] of [url] (the LorreDex screens' name for [buildUrl]). */
    fun extractField(url: String, name: String): String? = buildUrl(url, name)

    /** The bytes of a url-safe Base64 id (a LorreDex certificate id). */
    fun decode(text: String): ByteArray = decryptToken(text)

    /** The connection level each time eventFlow reports a change, as StateBinder keeps it. */
    fun setAvatarImageAsync(): Observable<ot.RepositoryState> = eventFlow.map { ot.RepositoryState.Changed(networkStatus().level) }
}

/** A connection's [level]: -1 offline, 0 metered (mobile data), 1 unmetered (Wi-Fi). */
class NetworkStatus(val level: Int)
