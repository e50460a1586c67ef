package unnamed;

final class BlobEntryOne extends ResourceBytesBase {
    BlobEntryOne(byte[] obfuscated) {
        super(obfuscated);
    }

    @Override
    protected final byte[] loadBytes() {
        return ByteCodec.decode("");
    }
}
