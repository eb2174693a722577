/*
 * A foreground color span that also carries a rank and nickname.
 */
package chat.ui.model

import android.text.style.ForegroundColorSpan

class NicknameColorSpan(
    color: Int,
    val rank: Int,
    val nickname: String
) : ForegroundColorSpan(color)
