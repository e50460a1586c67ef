/*
 * Holds a shared limit value; its static block runs once, when the class first loads, and declares
 * filter name lists as local arrays.
 */
package unnamed;

public final class FilterResources {

    static {
        // Lookup filter names without file extensions, in alphabetical order.
        String[] LookupFiltersArray2 = {
                "lookup_abao",
                "lookup_amatuka",
                "lookup_autumn",
                "lookup_beauty1",
                "lookup_brannan",
                "lookup_classiclomo",
                "lookup_coffe",
                "lookup_earlybird",
                "lookup_foliage",
                "lookup_gotham",
                "lookup_hefe",
                "lookup_lomofi",
                "lookup_lord_kelvin",
                "lookup_nashville",
                "lookup_rixi",
                "lookup_satur",
                "lookup_waldon",
                "lookup_xpro",
                "lookup_xproii"
        };



        // Texture image file names, all JPEG.
        String[] TextureFiltersArray = {
                "10079b_1.jpg",
                "10119b_1.jpg",
                "10120b_1.jpg",
                "10126b_2.jpg",
                "10129b_1.jpg",
                "10137b_1.jpg",
                "colorr_1.jpg",
                "drop_1.jpg",
                "gh_3.jpg",
                "sand_4.jpg",
                "vignette_4.jpg"
        };
    }

    /**
     * Public, static and mutable, so a change here is seen by every reader in the process.
     */
    public static int defaultLimit = 5;
}
