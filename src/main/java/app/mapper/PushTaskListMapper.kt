package app.mapper

import id.co.velrotro.app.data.remote.response.ApiPushTask

/**
 * Converts each API push task, keeping input order.
 */
object PushTaskListMapper : (List<ApiPushTask>) -> List<PushTask> {
    override fun invoke(input: List<ApiPushTask>): List<PushTask> {
        return input.map { it.toPushTask() }
    }
}
