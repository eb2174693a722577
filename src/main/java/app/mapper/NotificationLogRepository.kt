/*
 * Records notification events through the API: each request carries the notification UUID, the
 * event's name and the fixed platform value "ANDROID", is subscribed on the IO scheduler, and has
 * its errors handed to NotificationLogErrorMapper.
 */
package app.mapper

import app.tracking.NotificationEvent
import app.repository.MessageService
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.NotificationLogRequest
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class NotificationLogRepository(
  public val api: Api,
) : MessageService {
  public override fun logEvent(message: String) {
    g50.a_2.a.l("compress")
    g50.a_2.a.a(message)
  }

  public override fun subscribeToTopic(notifyUuid: String, event: NotificationEvent):
      Completable {
    val request = NotificationLogRequest(notifyUuid, event.name, "ANDROID")
    return api.recordNotificationLog(request)
      .subscribeOn(Schedulers.io())
      .onErrorResumeNext(NotificationLogErrorMapper)
  }
}
