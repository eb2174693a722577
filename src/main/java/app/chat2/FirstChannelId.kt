package app.chat2

import app.model.ChannelDetail
import kotlin.jvm.internal.Lambda

object FirstChannelId : Lambda<Any?>(1), Function1<Any?, Any?>,
    io.reactivex.functions.Function<List<ChannelDetail>, app.model.Contact> {
    override fun apply(t: List<ChannelDetail>): app.model.Contact = invoke(t) as app.model.Contact

    override operator fun invoke(p1: Any?): Any? {
        // An empty list throws NoSuchElementException; only the first entry is read.
        return (p1 as List<ChannelDetail>).first().directContact
    }
}
