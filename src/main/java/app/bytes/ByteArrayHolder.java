/*
 * Wraps a byte array as a HeldResource: get returns that same array, and release does nothing.
 */
package app.bytes;

import app.resource.HeldResource;

public class ByteArrayHolder implements HeldResource {
    private final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public void release() {
    }
}
