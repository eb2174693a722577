package app.action

import w3.a0_2
import w3.a4_2
import w3.n2_2
import w3.o4_2
import w3.y3_2
import w3.z_2

/**
 * Throws IllegalArgumentException before anything else is built if pageSize is below 1.
 */
fun <Key : Any, Value : Any> z_2.b_2<Key, Value>.toFlowable(
    pageSize: Int,
    prefetchDistance: Int = pageSize / 2,
    enablePlaceholders: Boolean = true,
    boundaryCallback: n2_2.a_2<Value>? = null,
    initialKey: Key? = null,
    initialLoadSizeHint: Int = pageSize,
    maxSize: Int? = null
): dv.h_2<n2_2<Value>> {
    val builder = n2_2.c_2.a_2()
    if (pageSize < 1) {
        throw IllegalArgumentException("Page size must be a positive number")
    }
    builder.a = pageSize
    builder.c = initialLoadSizeHint
    builder.b = prefetchDistance
    builder.d = enablePlaceholders
    if (maxSize != null) {
        builder.e = maxSize
    }
    // Negative values fall back to the page-size based defaults
    if (builder.b < 0) {
        // A negative prefetchDistance becomes one page. For example, pageSize 20 gives a prefetch
        // of 20.
        builder.b = builder.a
    }
    if (builder.c < 0) {
        // A negative initialLoadSizeHint becomes three pages. For example, pageSize 20 gives 60.
        builder.c = builder.a * 3
    }
    // With placeholders off and no prefetch, nothing could request more data, so this pairing is
    // rejected.
    if (!builder.d && builder.b == 0) {
        throw IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.")
    }
    // A set maxSize must hold a page plus two prefetch windows. For example, pageSize 20 and
    // prefetch 10 need at least 40.
    if (builder.e != Int.MAX_VALUE && builder.e < builder.b * 2 + builder.a) {
        throw IllegalArgumentException(
            "Maximum size must be at least pageSize + 2*prefetchDist, pageSize="
                    + builder.a + ", prefetchDist=" + builder.b + ", maxSize=" + builder.e
        )
    }
    val config = n2_2.c_2(builder.d, builder.a, builder.b, builder.c, builder.e)

    val backpressureStrategy = dv.a_2.LATEST

    val notifyScheduler = a4_2(n.a_2.d)
    val notifyDispatcher = xz.h_2(notifyScheduler)

    val fetchScheduler = a4_2(n.a_2.s)
    val fetchDispatcher = xz.h_2(fetchScheduler)

    val pagingSourceFactory = o4_2(fetchDispatcher, a0_2(fetchDispatcher, this))

    val pagingCore = y3_2(initialKey, config, boundaryCallback, pagingSourceFactory, notifyDispatcher, fetchDispatcher)

    val publisher = qv.c_2(pagingCore)
    return publisher
        .h(notifyScheduler)
        .m(fetchScheduler)
        .q(backpressureStrategy)
}
