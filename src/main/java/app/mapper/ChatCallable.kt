/*
 * Runs one repository call chosen by paramsType, casting data1 and data2 to whatever that call
 * needs. Types 0 and 1 both observe channels for apiType since the Date in data2; any other value
 * fetches posts for the current user, with data2 as an optional Int.
 */
package app.mapper

import app.chat2.PostUseCase
import id.co.velrotro.app.repository.ChatRepositoryImpl
import java.util.Date
import java.util.concurrent.Callable

internal class ChatCallable(private val apiType: Int,
                            private val paramsType: Int,
                            private val data1: Any?,
                            private val data2: Any?) : Callable<Any> {
    override fun call(): Any {
        // paramsType selects which call is made and how data1/data2 are read
        return when (paramsType) {
            // If data1 or data2 has the wrong type, call throws ClassCastException.
            0 -> (data1 as ChatRepositoryImpl).channelDao
                .observeChannelsSince(apiType, data2 as Date, null)
            1 -> (data1 as ChatRepositoryImpl).channelDao
                .observeChannelsSince(apiType, data2 as Date, null)
            else -> (data1 as PostUseCase).run {
                lifeStyleRepository.fetchPosts(apiType, userRepository.getUserId(), data2 as Int?)
            }
        }
    }
}
