/*
 * Holds a static one-element array of command objects, built once at class load.
 */
package unnamed;

final class CommandTableOne {

    static final ByteCodec commands[] = {
        new EditorCommandA(ByteCodec.decode(""))
    };
}
