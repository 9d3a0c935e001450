/*
 * Resolves a shape group's items into child contents, and draws, measures and combines their paths
 * as one unit. A TransformModel among the items becomes the group's TransformAnimator, and each
 * change to its value invalidates the owning drawable. draw, getBounds and getPath all rebuild the
 * same matrix field, so each call overwrites what the previous one left there. Children are
 * visited from last to first when drawing, so the first item in the list is painted on top.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing content that holds several child contents and an optional transform
 * applied to all of them.
 */
public class ContentGroup
        implements DrawingContent, PathContent, AnimatableValue.Listener, KeyPathElement {


    /**
     * This paint only carries the group's alpha into the offscreen layer in draw. boundsRect is a
     * scratch rectangle that is reused on every draw.
     */
    public Paint fillPaint = new FillPaint();
    public RectF boundsRect = new RectF();
    public final String name;
    /**
     * The owner is invalidated on transform changes, and its isolateLayer flag decides whether
     * draw uses a layer.
     */
    public final AdRequestParams lottieDrawable;
    public final List<Content> contents;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    /**
     * Scratch rectangle that receives each child's bounds before they are merged into the caller's
     * rectangle.
     */
    public final RectF contentBounds = new RectF();
    @Nullable
    public TransformAnimator transform;
    /**
     * getPathContents builds this list on its first call and caches it, so later changes to
     * contents are not reflected in it.
     */
    @Nullable
    public List<PathContent> pathContents;
    public final boolean hidden;

    public ContentGroup(AdRequestParams lottieDrawable, AdContext adContext, ShapeGroup shapeGroup) {
        // Children come from resolving each item, and the transform comes from the first
        // TransformModel item.
        this(lottieDrawable, adContext, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable, adContext, shapeGroup.items),
                findTransformModel(shapeGroup.items));
    }

    /**
     * Items whose resolve returns null are dropped, so the result can be shorter than items, but
     * the order is kept.
     */
    private static List<Content> createContents(AdRequestParams lottieDrawable, AdContext adContext,
                                                List<ResponseResolver> items) {
        List<Content> contents = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            Content content = items.get(i).resolve(lottieDrawable, adContext);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    @Nullable
    private static TransformModel findTransformModel(List<ResponseResolver> items) {
        for (int i = 0; i < items.size(); i++) {
            ResponseResolver item = items.get(i);
            if (item instanceof TransformModel) {
                return (TransformModel) item;
            }
        }
        return null;
    }

    public ContentGroup(AdRequestParams lottieDrawable, AdContext adContext, String name, boolean hidden,
                        List<Content> contents, @Nullable TransformModel transform) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        // The group listens to its own transform so that every animated change reaches
        // onValueChanged and redraws the owner.
        if (transform != null) {
            this.transform = new TransformAnimator(transform);
            this.transform.init(adContext);
            this.transform.addListener(this);
        } else {
            this.transform = null;
        }

        // Trim paths are collected from last to first, and the second loop walks that list
        // backwards, so they are attached in their original order. Each one gets an iterator
        // positioned at the end of contents. For example, [A,T1,B,T2] collects [T2,T1] and then
        // attaches T1 before T2.
        List<TrimPathContent> trimPathsToCombine = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof TrimPathContent) {
                trimPathsToCombine.add((TrimPathContent) content);
            }
        }
        for (int i = trimPathsToCombine.size() - 1; i >= 0; i--) {
            ((TrimPathContent) trimPathsToCombine.get(i)).attach(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Each child gets two lists: the contents before it (the outer list plus the children
        // already visited) and, as its after list, the children with a lower index. For [A,B,C]: C
        // gets outer and [A,B], B gets outer+[C] and [A], and A gets outer+[C,B] and []. The same
        // before list is handed to every child and is appended to after each call.
        List<Content> myContentsBefore =
                new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable TypeEvaluator2<T> callback) {
        if (transform != null) {
            transform.setValueCallback(property, callback);
        }
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, List<KeyPath> keyPathsAccumulator, KeyPath currentPartialKeyPath) {
        // A group named "__container" never adds its name to the partial path and never records
        // itself, but it still passes the search on to its children.
        if (!keyPath.matches(getName(), depth) && !"__container".equals(getName())) {
            return;
        }

        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());
            if (keyPath.fullyMatches(getName(), depth)) {
                // A full match records this group together with the path built so far.
                keyPathsAccumulator.add(currentPartialKeyPath.withContent((this)));
            }
        }

        if (keyPath.propagatesTo(getName(), depth)) {
            // skipDepth advances depth past the levels this group consumed before the children are
            // searched.
            depth += keyPath.skipDepth(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content)
                            .resolveKeyPath(keyPath, depth, keyPathsAccumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Bounds are measured with the parent matrix pre-concatenated with the transform. Each
        // drawing child reports into contentBounds, which is then unioned into outBounds.
        // outBounds is only grown, so the caller sets its starting value.
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }

        contentBounds.set(0f, 0f, 0f, 0f);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(contentBounds, matrix, applyParents);
                outBounds.union(contentBounds);
            }
        }
    }

    public List<PathContent> getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof PathContent) {
                    pathContents.add((PathContent) content);
                }
            }
        }
        return pathContents;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }


        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // Opacity is a percentage, and a missing opacity animation means 100. Example: alpha
            // 255 at opacity 100 stays 255, while 200 at opacity 50 becomes roughly 100, truncated
            // by the int cast.
            int opacity = transform.opacity == null ? 100 :
                    transform.opacity.getValue();
            parentAlpha = (int) (parentAlpha * (opacity / 100f) / 255f * 255);
        }

        // A layer is used only when the owner asks for isolation, at least two children draw, and
        // the alpha is below opaque. The alpha is then applied once to the combined result, so
        // overlapping children don't show through each other.
        boolean newLayerNeeded = lottieDrawable.isolateLayer && hasTwoOrMoreDrawableContent() && parentAlpha != 255;
        if (newLayerNeeded) {
            // The rectangle is reset first because getBounds only unions into it.
            boundsRect.set(0, 0, 0, 0);
            getBounds(boundsRect, matrix, true);
            fillPaint.setAlpha(parentAlpha);
            // 31 saves all layer flags
            CanvasUtils.saveLayer(canvas, boundsRect, fillPaint, 31);
        }

        if (newLayerNeeded) {
            // Inside the layer, children draw fully opaque because the layer paint already carries
            // the group alpha.
            parentAlpha = 255;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, parentAlpha);
            }
        }

        if (newLayerNeeded) {
            // Pairs with the saveLayer above, which composites the layer with its alpha.
            canvas.restore();
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The path is built with the transform alone, without a parent matrix, and a hidden group
        // returns an empty path. The returned Path is the shared field, which is reset on every
        // call, so a caller that keeps it sees it change on the next call.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    /**
     * Counting stops at the second DrawingContent, so zero or one drawing child returns false.
     */
    private boolean hasTwoOrMoreDrawableContent() {
        int totalDrawableContent = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent) {
                totalDrawableContent++;
                if (totalDrawableContent >= 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
