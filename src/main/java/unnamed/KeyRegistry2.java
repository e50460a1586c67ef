/*
 * Static two-element ByteDecoder array, filled during class initialization, with a FirstKey at
 * index 0 and a SecondKey at index 1.
 */
package unnamed;

final class KeyRegistry2 {
    static final ByteDecoder[] keys = {new FirstKey(ByteDecoder.decode("")), new SecondKey(ByteDecoder.decode(""))};
}
