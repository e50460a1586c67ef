package unnamed;

final class EntryListHolder {

    static final ByteDecoder[] defaultEntries = {
            new PlainByteResource(ByteDecoder.decode(""))
    };
}
