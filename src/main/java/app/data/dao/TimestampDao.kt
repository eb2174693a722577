package app.data.dao

interface TimestampDao {
    /**
     * The count is typed as a non-null Int, unlike the nullable unread counts in ChannelDao.
     */
    fun observeChannelCount(): rv.a_2<Int>
}
