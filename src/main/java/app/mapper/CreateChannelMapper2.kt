/*
 * Converts an API create-channel response into the CreateChannel model by delegating to
 * toCreateChannel.
 */
package app.mapper

import app.model.CreateChannel
import id.co.velrotro.app.data.remote.response.ApiCreateChannel

object CreateChannelMapper2 {
    operator fun invoke(input: ApiCreateChannel): CreateChannel {
        return input.toCreateChannel()
    }
}
