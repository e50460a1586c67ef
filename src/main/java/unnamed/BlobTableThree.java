package unnamed;

final class BlobTableThree {
    static final ByteCodec[] entries;

    static {
        entries = new ByteCodec[]{
                new BlobEntryFive(ByteCodec.decode("")),
                new BlobEntrySix(ByteCodec.decode("")),
        };
    }
}
