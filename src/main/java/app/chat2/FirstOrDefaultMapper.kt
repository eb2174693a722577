/*
 * Emits the first element of a non-empty list; an empty list instead loads the health card for the
 * stored default value, cast unchecked to w_2<Any>.
 */
package app.chat2

import dv.w_2

class FirstOrDefaultMapper(
    private val fallback: HealthCardLoader,
    private val defaultValue: Long
) : (List<Any>) -> w_2<Any> {
    override fun invoke(params: List<Any>): w_2<Any> = if (params.isEmpty()) {
        @Suppress("UNCHECKED_CAST") (fallback.loadHealthCard(defaultValue) as w_2<Any>)
    } else {
        w_2.just(params.first())
    }
}
