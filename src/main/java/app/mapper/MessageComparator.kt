package app.mapper

import app.model.Message2
import app.util.AppUtils

object MessageComparator : Comparator<Message2> {
    override fun compare(previous: Message2, current: Message2): Int {
        // Orders by message id alone; no other field affects the order.
        return AppUtils.compareNullable(previous.id, current.id)
    }
}
