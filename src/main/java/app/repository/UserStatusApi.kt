package app.repository

/** Binding an invoice to the user. */
interface UserStatusApi {
    fun fetchUserStatus(invoiceId: Int, accessToken: String): rv.s_2<*, *>
}
