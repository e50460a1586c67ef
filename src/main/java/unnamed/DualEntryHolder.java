package unnamed;

final class DualEntryHolder {

    static final ByteDecoder[] pairedEntries = {
            new ByteBlobThird(ByteDecoder.decode("")),
            new AltByteResource(ByteDecoder.decode(""))
    };
}
