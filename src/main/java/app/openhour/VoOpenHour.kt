/*
 * Pairs one day's OpeningHour with a click callback that takes a day number, and fetches the
 * shared PostUseCase from Koin on demand. Equality, hashing and toString cover only bo and
 * onClick, never the use case.
 */
package app.openhour

import app.chat2.PostUseCase
import app.lifestyle.OpeningHour
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class VoOpenHour(
    val bo: OpeningHour,
    val onClick: (day: Int) -> Unit,
) : KoinComponent {
    /**
     * The use case is resolved from Koin on first access, under a lock, and then cached for this
     * item.
     */
    val koinLazy: Lazy<PostUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<PostUseCase>()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {

            return true;
        };
        if ((other is VoOpenHour).not()) {
            return false;
        };
        val otherItem = (other as VoOpenHour);
        if ((this.bo == otherItem.bo).not()) {
            return false;
        };
        if ((this.onClick == otherItem.onClick).not()) {
            return false;
        };
        return true
    }

    override fun hashCode(): Int {
        // This combines the bo and onClick hashes using multiplier 31, consistent with the fields
        // that equals compares.
        return (this.bo.hashCode() * 31) + this.onClick.hashCode();
    }

    override fun toString(): String {
        return (("VoOpenHour(bo=".plus(this.bo).plus(", ")).plus("onClick=").plus(this.onClick).plus(")"));
    }
}
