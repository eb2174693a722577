/*
 * Supplies the fragment's ChatViewModel2 when invoked, by passing the fragment and the class to
 * z8_2.b.
 */
package app.chat.ui

import androidx.fragment.app.Fragment
import app.callbacks2.ChatViewModel2
import com.google.android.gms.internal.measurement.z8_2

class ChatViewModelProvider(
    private val fragment: Fragment
) : () -> ChatViewModel2 {
    override fun invoke(): ChatViewModel2 =
        z8_2.b(fragment, ChatViewModel2::class)
}
