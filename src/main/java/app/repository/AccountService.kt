package app.repository

import id.co.velrotro.domain.model.exception.NoUserMeException

interface AccountService {
    fun fetchUsers(): rv.w_2<*>

    fun fetchUserInfo(userIds: List<*>): mv.o_2

    fun refreshUsers(): mv.o_2

    @Throws(NoUserMeException::class)
    fun getUserById(id: Long): rv.s_2<*, *>

    fun getUsers(): nv.q0_2<*>

    fun getAllUserNameById(user_id: Long?): rv.w_2<*>

    fun getUserNameById(id: Long): String
}
