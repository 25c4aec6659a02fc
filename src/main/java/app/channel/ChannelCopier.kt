/*
 * Copies a FileChannel's bytes into the destination's writable space until the file reports end of
 * stream. Each pass adds the count from tryWriteAtLeast(0) to destination.a, builds a writable
 * view, reads into it, then subtracts the bytes read and passes them to destination.b.k.
 */
package app.channel

import app.buffer.BufferView
import app.util.BufferUtils
import io.ktor.utils.io.A_2
import io.ktor.utils.io.I_2
import io.ktor.utils.io.internal.t_2
import java.nio.channels.FileChannel

class ChannelCopier(private val source: I_2, private val fileChannel: FileChannel) {
    suspend fun copy(destination: t_2) {
        while (true) {
            // Lock all free space and expose it as a writable view
            val prePadding = destination.a
            val lock = destination.e.tryWriteAtLeast(0)
            destination.a = lock + prePadding
            var buffer: BufferView? = null

            // Without at least one byte in destination.a and in destination.c, buffer stays null
            // and the retry branch runs.
            if (destination.a >= 1) {
                destination.b.y(destination.c, destination.b.f, destination.a)

                if (destination.c.remaining() >= 1) {
                    BufferUtils.resetForWrite(destination.d, destination.c)
                    buffer = destination.d
                }
            }

            var bytesWritten = 0
            if (buffer == null) {
                // No room: flush and release the lock, then wait for space
                (source.a as A_2).q(1)
                val tail = destination.a
                if (tail < 1) {
                    if (tail > 0) {
                        destination.e.a(tail)
                        destination.a = 0
                    }
                    destination.b.e0(1)
                }
                // Retries without reading, so the checks below never run on this path.
                continue
            } else {
                val size = buffer.limit - buffer.writePosition
                if (size != 0) {
                    require(1 <= size) { "size 1 is greater than buffer's remaining capacity $size" }

                    // The duplicate bounds the read to writePosition..limit without moving the
                    // view's own indices; e.g. 10..50 allows at most 40 bytes.
                    val inBuffer = buffer.memory.duplicate()
                    val position = buffer.writePosition
                    inBuffer.limit(buffer.limit)
                    inBuffer.position(position)

                    bytesWritten = fileChannel.read(inBuffer)
                    // Progress comes from the duplicate's position change and is then committed to
                    // the view.
                    val positionMoved = inBuffer.position() - position
                    if (positionMoved < 0 || positionMoved > size) {
                        throw IllegalStateException("Wrong buffer position change: $positionMoved. Position should be moved forward only by at most size bytes (size = 1)")
                    }
                    buffer.commitWritten(positionMoved)
                }
            }
            // A -1 from read marks end of file and is the only exit; otherwise, e.g.,
            // destination.a of 100 minus 40 bytes read leaves 60.
            if (bytesWritten != -1) {
                require(bytesWritten >= 0) { "Written bytes count shouldn't be negative: $bytesWritten" }
                check(bytesWritten <= destination.a) { "Unable to mark $bytesWritten bytes as written: only ${destination.a} were pre-locked." }
                destination.a -= bytesWritten
                destination.b.k(destination.c, destination.e, bytesWritten)
                continue
            }
            break
        }
    }
}
