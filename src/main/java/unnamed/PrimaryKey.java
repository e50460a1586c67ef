/*
 * ByteBlock subtype that hands its constructor bytes to ByteBlock and overrides keyBytes, which
 * calls ByteDecoder.decode on every call.
 */
package unnamed;

final class PrimaryKey extends ByteBlock {
    PrimaryKey(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] keyBytes() {
        return ByteDecoder.decode("");
    }
}
