/*
 * Pairs the Page and Action that CloudPushTaskNotificationDeserializer decodes from the
 * destination_page string.
 */
package id.co.velrotro.app.data.remote.response

import java.io.Serializable

data class DestinationPage(
    val page: Page,
    val action: Action
) : Serializable
