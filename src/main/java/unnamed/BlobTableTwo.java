package unnamed;

final class BlobTableTwo {
    static final ByteCodec[] entries;

    static {
        entries = new ByteCodec[]{
                new BlobEntryOne(ByteCodec.decode("")),
                new BlobEntryTwo(ByteCodec.decode("")),
        };
    }
}
