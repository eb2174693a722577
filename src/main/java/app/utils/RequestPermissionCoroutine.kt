/*
 * Every collection registers a fresh result launcher under a random key, starts the request, and
 * emits the resulting permission map. The flow stays open until the collector cancels, and then
 * the launcher is unregistered.
 */
package app.utils

import androidx.activity.ComponentActivity
import app.log.Logger2
import androidx.activity.result.contract.ActivityResultContracts
import java.util.UUID
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 批量请求权限,使用协程处理结果
 */
fun requestPermission(
    activity: ComponentActivity,
    permissions: Array<String>,
): Flow<Map<String, Boolean>> = callbackFlow {
    val key = UUID.randomUUID().toString()
    Logger2.log("key:$key")

    // The launcher is registered on the registry directly, not through registerForActivityResult,
    // so the call does not depend on lifecycle state.
    val launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
        trySend(result)
    }

    launcher.launch(permissions)

    // The launcher is unregistered only when collection ends, so the registered key does not
    // outlive its collector.
    awaitClose {
        Logger2.log("unregister")
        launcher.unregister()
    }
}
