package unnamed;

/**
 * Stored values start at 1, so persist value rather than ordinal().
 */
public enum ShowMode2 {

  // show always
  SHOW_ALWAYS(1),

  // show only when touch
  SHOW_ON_TOUCH(2),

  NOT_SHOW(3);

  public final int value;

  ShowMode2(int value) {
    this.value = value;
  }
}
