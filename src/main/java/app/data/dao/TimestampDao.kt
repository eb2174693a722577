package app.data.dao

import io.reactivex.Single

interface TimestampDao {
    /**
     * The count is typed as a non-null Int, unlike the nullable unread counts in ChannelDao.
     */
    fun observeChannelCount(): Single<Int>
}
