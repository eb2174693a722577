package id.co.velrotro.app.data.remote.request

import gh.c_2

/**
 * Data class, so two instances with equal velrotroId values compare equal.
 */
data class UpdateUsernameRequest(
    @c_2("velrotro_id") val velrotroId: String
)
