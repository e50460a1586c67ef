package unnamed;

final class ByteBlobFirst extends ByteBlock {

    ByteBlobFirst(byte[] data) { super(data); }

    @Override
    protected final byte[] decodedBytes() {
        return ByteDecoder.decode("");
    }
}
