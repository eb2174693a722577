package app.repository

interface TaskService {
    fun markTaskRead(taskId: Int): mv.o_2

    fun fetchTask(taskId: Int): rv.w_2<*>

    fun executeTaskByTemplateId(templateId: Int): rv.w_2<*>

    /**
     * time is nullable, so completion can be reported without a time.
     */
    fun completeTask(taskId: Int, time: Long?): mv.o_2

    fun claimTaskReward(taskId: Int): rv.w_2<*>

    fun fetchTaskViewList(): rv.w_2<*>
}
