/*
 * Wraps a ByteBuffer so it can be passed around as a Handle2.Listener and read back through
 * getBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferHolder extends Handle2.Listener {
    public final ByteBuffer buffer;

    public ByteBufferHolder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public final ByteBuffer getBuffer() {
        return this.buffer;
    }
}
