/*
 * Holds a chat member's id, nickname, phone, avatar and stranger flag, and is serializable. Each
 * read of formattedPhone looks up a PhoneNumberMasker from Koin. When splitPhone returns a pair
 * such as ("86", "1234"), the parts are joined as "+861234"; a null result falls back to the raw
 * phone.
 */
package app.view

import app.chat2.PhoneNumberMasker
import java.io.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ViewMember(
    val memberId: Int,
    val nickname: String,
    val phone: String,
    val avatarUrl: String,
    val isStranger: Boolean
) : KoinComponent, Serializable {

    val isOnline = false

    /**
     * 带国家码的号码, 无法拆分时返回原号码
     */
    val formattedPhone: String
        get() = get<PhoneNumberMasker>().splitPhone(phone)?.let { "+" + it.first + it.second } ?: phone

    /**
     * Equality checks each constructor field plus isOnline. hashCode folds the same fields with
     * factor 31, counting booleans as 1 or 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewMember) return false
        if (memberId != other.memberId) return false
        if (nickname != other.nickname) return false
        if (phone != other.phone) return false
        if (avatarUrl != other.avatarUrl) return false
        if (isStranger != other.isStranger) return false
        if (isOnline != other.isOnline) return false
        return true
    }

    override fun hashCode(): Int {
        var result = memberId
        result = 31 * result + nickname.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + (if (isStranger) 1 else 0)
        result = 31 * result + (if (isOnline) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ViewMember(id=$memberId, nickname=$nickname, phone=$phone, avatarUrl=$avatarUrl, isStranger=$isStranger, isOnline=$isOnline)"
    }
}
