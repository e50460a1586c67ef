package unnamed;

final class BlobEntryFour extends ResourceBytesBase {
    BlobEntryFour(byte[] obfuscated) {
        super(obfuscated);
    }

    @Override
    protected final byte[] loadBytes() {
        return ByteCodec.decode("");
    }
}
