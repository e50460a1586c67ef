/*
 * Pairs a theme title with the asset paths of its preview images.
 */
package unnamed;

public final class ThemeItem
{
  public String[] paths;
  public String title;
  
  public ThemeItem(String[] paths, String title)
  {
    this.paths = paths;
    this.title = title;
  }
}
