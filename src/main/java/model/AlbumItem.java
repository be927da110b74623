package model;

/**
 * One subject of the catalogue with the number of records it holds.
 */
public class AlbumItem {
    /**
     * Both fields are set once in the constructor and never change.
     */
    private final String name;
    private final int count;

    public AlbumItem(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
