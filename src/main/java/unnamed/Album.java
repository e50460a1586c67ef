package unnamed;

/**
 * One picture folder of the media store: its bucket id and name, the path of its newest picture
 * (the cover, or null) and how many pictures it holds.
 */
public final class Album {

	public int id;
	public String name;
	public String path;
	public int count;
}
