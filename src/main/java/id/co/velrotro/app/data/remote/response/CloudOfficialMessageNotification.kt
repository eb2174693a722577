/*
 * Holds an official announcement push as plain strings, including its schedule time, with no
 * parsing or conversion.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class CloudOfficialMessageNotification(
    @c_2("push_type")
    val pushType: String,
    @c_2("notify_id")
    val notifyId: String,
    @c_2("title")
    val title: String,
    @c_2("short_content")
    val shortContent: String,
    @c_2("schedule_at")
    val scheduleAt: String,
    @c_2("notify_type")
    val notifyType: String
)
