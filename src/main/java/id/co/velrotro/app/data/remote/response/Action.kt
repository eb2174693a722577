/*
 * Enumerates actions, where only VIEW carries a JSON key (view) and UNKNOWN has none.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

enum class Action {
    @JsonKey("view")
    VIEW, UNKNOWN
}
