// Replacement for the closed cleaning engine (not available): one WeChat/QQ file found by the engine.
package com.qihoo.cleandroid.cleanwx.sdk.model;

public class TrashInfo {
    public long id;
    public String path;
    public boolean isSelected;
    public long size;
    public long modifyTime;

    @Override
    public String toString() {
        return "TrashInfo{" + id + ", " + path + ", " + size + (isSelected ? ", selected" : "") + "}";
    }
}
