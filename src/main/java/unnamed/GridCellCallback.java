/*
 * Actions a grid cell tap triggers: edit a filled cell, or select an empty one.
 */
package unnamed;

public interface GridCellCallback {
	void editCell();
	void selectCell(int cellIndex);
}
