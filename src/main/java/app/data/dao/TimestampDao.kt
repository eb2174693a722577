package app.data.dao

import io.reactivex.Single

import app.entity.EntityMessage

/**
 * Reads the outgoing messages still waiting to be sent (MessageDaoImpl).
 */
interface TimestampDao {
    fun observePendingMessages(): Single<List<EntityMessage>>
}
