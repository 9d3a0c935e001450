/*
 * Merges the paths of earlier drawing contents into one Path according to PathConfig.mode.
 * absorbContent must run first: it moves the PathContent items that come before this object out of
 * the shared list and into children. getPath then either joins the children end to end or combines
 * child 0 with all the others in a single Path.op call. Three Path fields serve as reused working
 * space.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 *  内部使用了 firstPath，secondPath，按照不同 mode 的 case 分支使用了 op
 */
@TargetApi(19)
public class CombinedPath implements PathContent, AbsorbingContent {
    /**
     * firstPath, secondPath and resultPath are reused on every getPath call, so the next call
     * overwrites the Path returned by the last one.
     */
    public final Path firstPath = new Path();
    public final Path secondPath = new Path();
    public final Path resultPath = new Path();
    public final List<PathContent> children = new ArrayList();
    public final PathConfig config;

    public CombinedPath(PathConfig streamAnimationConfig) {
        this.config = streamAnimationConfig;
    }

    /**
     * Expects at least one child. Children 1 to n-1 go into secondPath, with group members
     * flattened and transformed by their group's matrix. Child 0 goes into firstPath, and
     * resultPath becomes firstPath op secondPath, so REVERSE_DIFFERENCE keeps secondPath minus
     * firstPath.
     */
    @TargetApi(19)
    public final void applyOp(Path.Op op) {
        this.secondPath.reset();
        this.firstPath.reset();
        for (int i = this.children.size() - 1; i >= 1; i--) {
            PathContent content = this.children.get(i);
            if (content instanceof ContentGroup) {
                ContentGroup group = (ContentGroup) content;
                List<PathContent> pathContents = group.getPathContents();
                for (int i2 = pathContents.size() - 1; i2 >= 0; i2--) {
                    Path path = pathContents.get(i2).getPath();
                    Transform transform = group.transform;
                    // Without a transform, the group's matrix is reset to identity before use,
                    // which leaves the path's coordinates as they are.
                    if (transform != null) {
                        path.transform(transform.getMatrix());
                    } else {
                        group.matrix.reset();
                        path.transform(group.matrix);
                    }
                    this.secondPath.addPath(path);
                }
            } else {
                this.secondPath.addPath(content.getPath());
            }
        }
        PathContent firstContent = this.children.get(0);
        if (firstContent instanceof ContentGroup) {
            ContentGroup firstGroup = (ContentGroup) firstContent;
            List<PathContent> pathContents2 = firstGroup.getPathContents();
            for (int i3 = 0; i3 < pathContents2.size(); i3++) {
                Path path2 = pathContents2.get(i3).getPath();
                Transform transform2 = firstGroup.transform;
                if (transform2 != null) {
                    path2.transform(transform2.getMatrix());
                } else {
                    firstGroup.matrix.reset();
                    path2.transform(firstGroup.matrix);
                }
                this.firstPath.addPath(path2);
            }
        } else {
            this.firstPath.set(firstContent.getPath());
        }
        this.resultPath.op(this.firstPath, this.secondPath, op);
    }

    @Override
    public void setContents(List<DrawingContent> list, List<DrawingContent> list2) {
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).setContents(list, list2);
        }
    }

    /**
     * Rewinds the iterator to just before this object, then moves each earlier PathContent into
     * children and removes it from the list; contents that are not paths stay. Walking backwards
     * adds the nearest one first, so [a, b, this] gives children [b, a].
     */
    @Override
    public void absorbContent(ListIterator<DrawingContent> listIterator) {
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        while (listIterator.hasPrevious()) {
            DrawingContent content = listIterator.previous();
            if (content instanceof PathContent) {
                this.children.add((PathContent) content);
                listIterator.remove();
            }
        }
    }

    @Override
    public Path getPath() {
        this.resultPath.reset();
        // A hidden config yields an empty path.
        if (this.config.hidden) {
            return this.resultPath;
        }
        // Ordinal 0 joins the children without combining them. Ordinals 1 to 4 select union,
        // reverse difference, intersection and xor, and any other ordinal returns an empty path.
        switch (config.mode.ordinal()) {
            case 0:
                for (int i = 0; i < this.children.size(); i++) {
                    this.resultPath.addPath(this.children.get(i).getPath());
                }
                break;
            case 1:
                applyOp(Path.Op.UNION);
                break;
            case 2:
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                applyOp(Path.Op.INTERSECT);
                break;
            case 4:
                applyOp(Path.Op.XOR);
                break;
        }
        return this.resultPath;
    }
}
