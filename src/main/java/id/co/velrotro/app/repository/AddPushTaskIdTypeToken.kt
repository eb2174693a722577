package id.co.velrotro.app.repository

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for push task IDs.
 */
class AddPushTaskIdTypeToken : TypeToken<Set<Int>>()
