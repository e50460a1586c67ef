/*
 * Holds one static array of two ByteDecoder objects, each built from bytes returned by
 * ByteDecoder.decode.
 */
package unnamed;

final class AltKeyRegistry {
    static final ByteDecoder[] altKeys = {new ByteSourceFirst(ByteDecoder.decode("")), new ByteSourceSecond(ByteDecoder.decode(""))};
}
