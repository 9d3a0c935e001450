package unnamed;

public class FileEntry {
    public String path;
    public String name;
    public long size;
    public int state;

    /**
     * Only path is set here; name, size and state keep their defaults.
     */
    public FileEntry(String path) {
        this.path = path;
    }
}
