package unnamed;

final class BlobEntryTwo extends ResourceBytesBase {
    BlobEntryTwo(byte[] obfuscated) {
        super(obfuscated);
    }

    @Override
    protected final byte[] loadBytes() {
        return ByteCodec.decode("");
    }
}
