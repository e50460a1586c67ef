package unnamed;

final class BlobTableFour {
    static final ByteCodec[] entries;

    static {
        entries = new ByteCodec[]{
                new BlobEntryFour(ByteCodec.decode("")),
                new ByteBlock2(ByteCodec.decode("")),
        };
    }
}
