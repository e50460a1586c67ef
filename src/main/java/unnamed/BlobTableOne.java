package unnamed;

final class BlobTableOne {
    static final ByteCodec[] entries;

    static {
        entries = new ByteCodec[]{
                new BlobEntryZero(ByteCodec.decode("")),
                new BlobEntryThree(ByteCodec.decode("")),
        };
    }
}
