package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a collapsible tree list. content decides the row layout; children show while the
 * node is expanded.
 */
public class TreeNode {
    public LayoutProvider content;
    public TreeNode parent;
    public final List<TreeNode> children = new ArrayList<>();
    public boolean expanded;

    public TreeNode(LayoutProvider content) {
        this.content = content;
    }

    public TreeNode addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** Depth in the tree: 0 for a root. */
    public int getLevel() {
        int level = 0;
        for (TreeNode p = parent; p != null; p = p.parent) {
            level++;
        }
        return level;
    }
}
