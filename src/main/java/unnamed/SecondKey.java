/*
 * ByteBlock subtype that hands its constructor bytes to ByteBlock and overrides keyBytes, which
 * calls ByteDecoder.decode on every call.
 */
package unnamed;

final class SecondKey extends ByteBlock {
    SecondKey(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] keyBytes() {
        return ByteDecoder.decode("");
    }
}
