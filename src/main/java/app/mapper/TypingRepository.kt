/*
 * Implements ScheduleService over a DAO of EntityExpiration records and the remote Api. The
 * DAO-backed methods insert a record, delete one record by id and category, delete all records, or
 * observe a category's records mapped through MapToProgramList, each subscribed on the IO
 * scheduler. cancelReminder calls the Api instead, and clearReminders triggers syncCalendar once
 * in the background.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import app.repository.ScheduleService
import app.entity.EntityExpiration
import app.data.dao.ContactRequestDao
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.Flowable

class TypingRepository(
    mqttClient: MqttClient,
    private val messageTypingDao: ContactRequestDao,
    private val api: Api
) : ScheduleService {

    /**
     * Deletes every stored record in all categories; clearReminders also runs this after its
     * delay.
     */
    override fun syncCalendar(): mv.o_2 =
        messageTypingDao.deleteAll().subscribeOn(Schedulers.io())

    /**
     * Each list that the DAO emits for categoryLocal is passed whole through MapToProgramList.
     */
    override fun getEventPager(categoryLocal: Int): Flowable<*> {
        return FlowableMap(messageTypingDao.observeTypings(categoryLocal)) { MapToProgramList(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Removes only the record that matches both recordId and category.
     */
    override fun createReminder(recordId: Int, category: Int): mv.o_2 {
        return messageTypingDao.delete(recordId, category)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Stores a new record pairing recordId and category with the given date.
     */
    override fun scheduleReminder(recordId: Int, category: Int, date: Date):
            mv.o_2 {
        return messageTypingDao.insert(EntityExpiration(recordId, category, date))
            .subscribeOn(Schedulers.io())
    }

    /**
     * The subscription is neither returned nor kept, so the caller cannot cancel it or see its
     * errors. CompletableDefer waits until the delay ends before building syncCalendar's
     * Completable.
     */
    override fun clearReminders() {
        // Runs the cleanup once after a 10 second delay
        dv.b_2.timer(10000L, TimeUnit.MILLISECONDS)
            .andThen(CompletableDefer { syncCalendar() })
            .subscribe()
    }

    /**
     * Sends a typing call for the id over the network and does not touch the DAO.
     */
    override fun cancelReminder(id: Int): mv.o_2 {
        return api.sendMessageTyping(id)
            .subscribeOn(Schedulers.io())
    }
}
