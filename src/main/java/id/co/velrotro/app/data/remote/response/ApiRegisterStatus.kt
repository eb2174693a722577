/*
 * Wraps a single integer status field that has no JsonKey annotation.
 */
package id.co.velrotro.app.data.remote.response

class ApiRegisterStatus(
    val status: Int
)
