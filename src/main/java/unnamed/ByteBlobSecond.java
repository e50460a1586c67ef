package unnamed;

final class ByteBlobSecond extends ByteBlock {

    ByteBlobSecond(byte[] data) { super(data); }

    @Override
    protected final byte[] decodedBytes() {
        return ByteDecoder.decode("");
    }
}
