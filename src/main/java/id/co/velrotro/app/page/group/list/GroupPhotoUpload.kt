package id.co.velrotro.app.page.group.list

import app.chat2.MessageUseCase
import java.io.File

/**
 * Uploads the cropped photo at [path] and sets its url as the group's avatar; the group keeps its
 * stored name. The channel is then fetched again so the screen shows the new photo.
 */
internal fun MessageUseCase.uploadGroupPhoto(channelId: Int, path: String): dv.b_2 =
    transferRepository.readCacheItems(listOf(File(path)), null)
        .flatMapCompletable { urls ->
            chatRepository.getChannels(listOf(channelId)).flatMapCompletable { channels ->
                chatRepository.updateChannelInfo(channelId, channels.first().name, urls.first())
            }
        }
        .andThen(getChannel(channelId))
