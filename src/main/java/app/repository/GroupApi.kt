package app.repository

import app.model.User

interface GroupApi {
    fun createWhatsAppGroupLink(chatId: String, linkName: List<Any>): rv.w_2<*>
    /**
     * The User list is nullable here and in createGroup2, so implementations must accept null.
     */
    fun cloudAddMembersToGroup(members: String, departmentId: List<User>?): rv.w_2<*>
    fun createGroup2(userId: Int, additionalParticipants: List<User>?, name: String): rv.w_2<*>
}
