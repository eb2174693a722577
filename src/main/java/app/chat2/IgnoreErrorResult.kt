package app.chat2

/** Replaces any error with a completion, so the chain goes on as if nothing failed. */
internal val IgnoreErrorResult: Function1<Throwable, dv.b_2> = { dv.b_2.complete() }
