/*
 * Empty FileProvider subclass that inherits all file-sharing behavior unchanged.
 */
package id.co.velrotro.app.lib

import androidx.core.content.FileProvider

internal class VelroTroFileProvider : FileProvider()
