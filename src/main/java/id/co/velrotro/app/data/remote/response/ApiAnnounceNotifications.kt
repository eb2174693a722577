/*
 * Wraps the list of announcement summaries that arrives under the JSON key notifies.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class ApiAnnounceNotifications(
    @JsonKey("notifies") val announceNotifications: List<ApiAnnounceNotification>,
)
