/*
 * Returns a ReportRepositoryImpl built on the Api obtained from the receiver, which callers see
 * only through the NotificationApi type.
 */
package app.di2

import app.repository.NotificationApi
import app.mapper.ReportRepositoryImpl
import c50.f
import id.co.velrotro.app.data.remote.api.Api
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ApiServiceProvider : Lambda<NotificationApi>(2), p_2<f, a_2, NotificationApi> {
    public override fun invoke(`$this$factory`: f, it: a_2): NotificationApi {
        return ReportRepositoryImpl(`$this$factory`.a(
                null, Api::class, null) as Api)
    }

}
