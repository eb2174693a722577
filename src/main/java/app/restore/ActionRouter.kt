/*
 * Routes a LiveData value by kind. Kinds 0 to 15 treat payload as a one-argument function and pass
 * the value to it. Any other kind, including a negative one, opens a chat for a ChannelDetail from
 * a ReceiveSharedActivity and then closes that activity. If payload or the value has the wrong
 * type, a ClassCastException is thrown at the cast.
 */
package app.restore

import androidx.lifecycle.Observer
import app.model.ChannelDetail
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.model.GroupChannelType
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

/** Shared callback whose behaviour is chosen by [kind]; [payload] holds the state captured for that kind. */
class ActionRouter(
    val kind: Int,
    val payload: Any,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            // Only the Function1 type itself is checked at runtime; the generic parameters are
            // erased. So a function that expects a narrower argument type fails only when it
            // receives a value it cannot take.
            0 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            1 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            2 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            3 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            4 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            5 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            6 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            7 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            8 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            9 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            10 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            11 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            12 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            13 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            14 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            15 -> (payload as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(t)
            else -> {
                val activity = payload as ReceiveSharedActivity
                val contactDetail = t as ChannelDetail
                // A GroupChannelType maps to ChannelType.GroupType, and every other
                // channelDetailType maps to DistinctChannelType. The name, avatar URL and user ids
                // are copied field by field.
                ChatActivity.Navigator.startChat(
                    activity,
                    CreateChannelRequest2(
                        channelId = contactDetail.channelId,
                        name = contactDetail.name,
                        avatar = contactDetail.avatarUrl,
                        userIds = contactDetail.userIds,
                        channelType = if (contactDetail.channelDetailType == GroupChannelType) ChannelType.GroupType else ChannelType.DistinctChannelType
                    )
                )
                // Runs after startChat has been called, so the share screen is finished only once
                // the chat has been launched.
                activity.finish()
            }
        }
    }
}
