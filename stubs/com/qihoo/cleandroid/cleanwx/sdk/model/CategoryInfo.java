// Replacement for the closed cleaning engine (not available): one WeChat/QQ category (id as in the app's icon maps) or a cluster of it.
package com.qihoo.cleandroid.cleanwx.sdk.model;

import java.util.ArrayList;

public class CategoryInfo {
    public int id;
    /** -1 for a top-level category. */
    public int parentId = -1;
    public String name;
    public String desc;
    public long totalSize;
    public long selectedSize;
    /** Every item selected. */
    public boolean selected;
    /** The engine is done with this category. */
    public boolean finished;
    public ArrayList<CategoryInfo> children;
    public ArrayList<TrashInfo> trashList;

    @Override
    public String toString() {
        return "CategoryInfo{" + id + ", " + name + ", " + selectedSize + "/" + totalSize + "}";
    }
}
