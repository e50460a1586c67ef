/*
 * Holds a static two-element array of command objects, built once at class load.
 */
package unnamed;

final class CommandTableThree {

    static final ByteCodec commands[] = {
        new EditorCommandD(ByteCodec.decode("")),
        new EditorCommandE(ByteCodec.decode(""))
    };
}
