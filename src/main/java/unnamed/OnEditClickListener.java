package unnamed;

/**
 * The edit and decorate panels' listener: told the 1-based number of the tool button tapped.
 */
public interface OnEditClickListener {

    void onEditClick(int toolType);
}
