/*
 * Forwards constructor bytes to the base; getBytes returns a decoded constant instead.
 */
package unnamed;

final class ResourceBytesA extends ResourceBytesBase {

    ResourceBytesA(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
