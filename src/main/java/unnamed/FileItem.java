package unnamed;

/**
 * One file of a big-file or useless-file scan. type 0 is an untyped entry, which ResultMerger
 * never matches against another list.
 */
public class FileItem {
    public int type;
    public FileEntry file;
}
