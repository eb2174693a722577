// The MQTT broker on this machine for the start command and tests (velrotro.mqtt.url): MQTT 3.1.1 (and 3.1) over TCP
// on the JDK's sockets. The app connects with its user's id as client id and its access token as password, and
// subscribes to nothing; the real broker delivers each user's pushes to that client. The served broker
// (io.moquette:moquette-broker 0.17) routes a publish only to the clients subscribed to its topic and has no public way
// to deliver to a client id, so this small broker stands in: it refuses a connection whose password is not an access
// token of the user the client id names, and [publish] delivers to the connected client of that id (QoS 0). It answers
// pings, subscribes, unsubscribes and the client's own publishes (acknowledged; no other client subscribes).
package server

import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class MqttBroker(private val userOfToken: (String) -> Int?) {

    private val serverSocket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val clients = ConcurrentHashMap<String, Connection>()

    /** The URL to hand to the app (velrotro.mqtt.url). */
    val url: String get() = "tcp://localhost:${serverSocket.localPort}"

    /** The client ids connected now. */
    val connected: Set<String> get() = clients.keys

    fun start(): MqttBroker = apply {
        thread(isDaemon = true, name = "mqtt-broker") {
            while (true) {
                val socket = try { serverSocket.accept() } catch (e: IOException) { break }
                thread(isDaemon = true, name = "mqtt-client") { Connection(socket).serve() }
            }
        }
    }

    fun stop() {
        serverSocket.close()
        clients.values.forEach { it.close() }
    }

    /** Delivers [payload] on [topic] to the connected client [clientId]; false when no such client is connected. */
    fun publish(clientId: String, topic: String, payload: ByteArray): Boolean {
        val name = topic.toByteArray(Charsets.UTF_8)
        val connection = clients[clientId] ?: return false
        return connection.send(0x30, byteArrayOf((name.size shr 8).toByte(), name.size.toByte()) + name + payload)
    }

    private inner class Connection(private val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream().buffered())
        private val output: OutputStream = socket.getOutputStream()
        private var clientId: String? = null

        fun serve() {
            try {
                while (true) {
                    val header = input.read()
                    if (header < 0) break
                    var length = 0
                    var shift = 0
                    do {
                        val digit = input.readUnsignedByte()
                        length = length or ((digit and 0x7f) shl shift)
                        shift += 7
                    } while (digit and 0x80 != 0)
                    val body = ByteArray(length).also { input.readFully(it) }
                    if (clientId == null && header shr 4 != 1) break // the first packet must be CONNECT
                    when (header shr 4) {
                        1 -> if (!connect(DataInputStream(body.inputStream()))) break
                        3 -> { // PUBLISH from the client: acknowledged as its QoS asks
                            val topicLength = (body[0].toInt() and 0xff shl 8) or (body[1].toInt() and 0xff)
                            when (header shr 1 and 3) {
                                1 -> send(0x40, body.copyOfRange(2 + topicLength, 4 + topicLength))
                                2 -> send(0x50, body.copyOfRange(2 + topicLength, 4 + topicLength))
                            }
                        }
                        6 -> send(0x70, body.copyOfRange(0, 2)) // PUBREL -> PUBCOMP
                        8 -> { // SUBSCRIBE: each filter granted at QoS 0 (this broker delivers at QoS 0)
                            val filters = DataInputStream(body.inputStream()).run {
                                skipBytes(2)
                                generateSequence { if (available() > 0) { skipBytes(readUnsignedShort() + 1); 0.toByte() } else null }.toList()
                            }
                            send(0x90, body.copyOfRange(0, 2) + filters.toByteArray())
                        }
                        10 -> send(0xb0, body.copyOfRange(0, 2)) // UNSUBSCRIBE -> UNSUBACK
                        12 -> send(0xd0, ByteArray(0)) // PINGREQ -> PINGRESP
                        14 -> break // DISCONNECT
                    }
                }
            } catch (e: Exception) {
                // the connection dropped or timed out, or sent a malformed packet
            } finally {
                clientId?.let { clients.remove(it, this) }
                close()
            }
        }

        /** CONNECT: taken when its password is an access token of the user its client id names (CONNACK 0), else refused (CONNACK 4). */
        private fun connect(packet: DataInputStream): Boolean = with(packet) {
            skipBytes(readUnsignedShort()) // protocol name
            readUnsignedByte() // protocol level
            val flags = readUnsignedByte()
            val keepAlive = readUnsignedShort()
            val id = readUTF()
            if (flags and 0x04 != 0) { readUTF(); skipBytes(readUnsignedShort()) } // will topic and message
            if (flags and 0x80 != 0) readUTF() // user name
            val password = if (flags and 0x40 != 0) String(ByteArray(readUnsignedShort()).also { readFully(it) }, Charsets.UTF_8) else ""
            val accepted = userOfToken(password)?.toString() == id
            send(0x20, byteArrayOf(0, if (accepted) 0 else 4))
            if (accepted) {
                // a keep-alive of k seconds closes the connection after 1.5 k seconds without a packet
                socket.soTimeout = keepAlive * 1500
                clientId = id
                clients.put(id, this@Connection)?.close() // a second connection of the same id replaces the first
            }
            accepted
        }

        fun send(header: Int, body: ByteArray): Boolean = try {
            val length = generateSequence(body.size) { (it shr 7).takeIf { rest -> rest > 0 } }
                .map { it and 0x7f }.toList().let { digits -> digits.mapIndexed { i, d -> if (i < digits.size - 1) d or 0x80 else d } }
            synchronized(output) {
                output.write(byteArrayOf(header.toByte()) + length.map { it.toByte() }.toByteArray() + body)
                output.flush()
            }
            true
        } catch (e: IOException) {
            false
        }

        fun close() = try { socket.close() } catch (e: IOException) {}
    }
}
