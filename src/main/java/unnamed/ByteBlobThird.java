package unnamed;

final class ByteBlobThird extends ByteBlock {
    ByteBlobThird(byte[] data) { super(data); }

    @Override
    protected final byte[] decodedBytes() {
        return ByteDecoder.decode("");
    }
}
