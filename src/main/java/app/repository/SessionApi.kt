package app.repository

import account.AccountCache
import app.model.ChatInfo
import app.model.SessionState
import session.SessionEvent

interface SessionApi {
    fun invokeErrorListeners(sortSettings: Throwable): Boolean
    fun getAccounts(): mv.o_2
    fun setLogin(detail: Boolean)
    fun removeDataId(paymentId: Int)
    /**
     * setLogin takes a plain Boolean, but this returns it inside dv.w_2.
     */
    fun getLogin(): dv.w_2<Boolean>
    fun invokeTokenRegFailureListeners(htmlError: String, phone: String): String
    fun setCountryCodeList(lastWebSyncTime: List<ChatInfo>)
    fun initializeGraphQL()
    fun clearCache()
    fun removeLastSignIn()
    fun getMobileCountryCodes(): rv.w_2<*>
    fun getLastSignInAndDecrypt(): rv.w_2<*>
    fun getAccountsDecrypted(): AccountCache
    fun getDecodedCall(repeatableDays: String): mv.o_2
    fun observeEntityKeyData(): qv.a0_2<*>
    fun getInitialSyncTime(): rv.w_2<*>
    fun setEmailId(emailList: String): rv.w_2<*>
    fun getMediaType(): rv.w_2<*>
    fun setLogout(role: SessionState, minRole: SessionEvent)
    fun setLastSignIn(phone: String): dv.b_2
    /**
     * Takes raw bytes and a String key; decodeValue maps a String to the ByteArray type this
     * takes.
     */
    fun encrypt(dataVApp: ByteArray, key: String): mv.o_2
    fun decodeValue(value: String): ByteArray
    /**
     * getClient and getDefaultClient share the oz.g_2 return type.
     */
    fun getClient(): oz.g_2
    fun getDefaultClient(): oz.g_2
}
