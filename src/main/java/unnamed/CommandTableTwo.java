/*
 * Holds a static two-element array of command objects, built once at class load.
 */
package unnamed;

final class CommandTableTwo {

    static final ByteCodec commands[] = {
        new EditorCommandB(ByteCodec.decode("")),
        new EditorCommandC(ByteCodec.decode(""))
    };
}
