/*
 * Holds four mutable connection configuration objects that start from fixed constructor arguments
 * and can each be replaced later.
 */
package app.connection

import config.HeartbeatConfig
import config.ReconnectConfig
import policy.BackoffPolicy
import policy.TimeoutConfig

class ConnectionSettings {
    var heartbeatConfig = HeartbeatConfig(0)
    var timeoutConfig = TimeoutConfig(0)
    var reconnectConfig = ReconnectConfig(false, 15)
    var backoffPolicy = BackoffPolicy(0)
}
