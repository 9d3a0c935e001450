// Replacement for the closed cleaning engine (not available): one copy of a file that exists more than once.
package clear.sdk.api.i.repeatfileclear;

public class RepeatFileInfo {
    public String filename;
    public String path;
    public long size;
    public long modifyTime;
    public boolean isSelected;
    /** Where the copy comes from (e.g. 微信, QQ, 下载, 相机) and the folder under it. */
    public String source;
    public String title;
    /** 2: safe to delete in one tap (a copy kept elsewhere); 1: keep unless the user chooses. */
    public int clearType;

    @Override
    public String toString() {
        return "RepeatFileInfo{" + path + ", " + size + (isSelected ? ", selected" : "") + "}";
    }
}
