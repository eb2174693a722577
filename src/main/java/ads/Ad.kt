/*
 * Carries one ad: what tapping it does and where, how it is shown, when it ends, its id and its
 * display values.
 */
package ads

import gh.c_2

data class Ad(
    @c_2("action_type") val actionType: String,
    @c_2("action_uri") val actionUri: String,
    @c_2("action_uri_target") val actionUriTarget: String,
    @c_2("display_type") val displayType: String,
    @c_2("end_at") val endAt: String,
    @c_2("id") val id: Int,
    @c_2("values") val values: AdDisplay
)
