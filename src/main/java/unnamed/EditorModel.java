/*
 * hasChanges reports only the modified flag and never looks at the items list.
 */
package unnamed;

import java.util.List;

public class EditorModel {

    public final State state = new State();

    public static class State {

        public List items;
        public boolean modified;

        public boolean hasChanges() {
            return modified;
        }
    }
}
