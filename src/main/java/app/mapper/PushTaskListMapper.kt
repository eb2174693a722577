/*
 * Converts each ApiPushTask into a PushTask, producing a list of the same size and order.
 */
package app.mapper

import app.model.PushTask
import id.co.velrotro.app.data.remote.response.ApiPushTask

object PushTaskListMapper : (List<ApiPushTask>) -> List<PushTask> {
    override fun invoke(input: List<ApiPushTask>): List<PushTask> {
        return input.map { it.toPushTask() }
    }
}
