package app.repository

/** Tasks of chat channels and their rewards. */
interface TaskService {
    fun getTaskList(groupId: Int): mv.o_2
    fun fetchTaskReward(channelId: Int): rv.w_2<*>
    fun claimTaskReward(channelId: Int): rv.w_2<*>
    fun completeTask(channelId: Int, token: Long?): mv.o_2
    fun fetchTaskDetail(showTyping: Int): rv.w_2<*>
    fun fetchTaskList(): rv.w_2<*>
}
