package app.repository

/** Tasks of chat channels and their rewards. */
interface TaskService {
    fun getTaskList(groupId: Int): mv.o_2
    fun fetchTaskReward(channelId: Int): rv.w_2<*>
    fun claimTaskReward(channelId: Int): rv.w_2<*>
    fun completeTask(channelId: Int, token: Long?): mv.o_2
    fun fetchTaskDetail(showTyping: Int): rv.w_2<*>
    fun fetchTaskList(): rv.w_2<*>

    /** Deletes the stored channel [channelId] (a channel the offline sync cannot go on with). */
    fun delete(channelId: Int): mv.o_2
}
