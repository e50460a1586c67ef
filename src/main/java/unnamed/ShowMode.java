/*
 * Three show modes valued 1 to 3. EnumSwitchMaps numbers them by its own order, not by value.
 */
package unnamed;

public enum ShowMode {
	
	SHOW_ALWAYS(1),
	SHOW_ON_TOUCH(2),
	NOT_SHOW(3);
	public final int value;
	
	ShowMode(int value) {
		this.value = value;
	}
}
