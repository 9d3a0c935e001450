/*
 * Presents a regex match's groups as a read-only list. The size counts group 0, the whole match,
 * plus each capturing group, so a pattern with two groups gives a size of 3. A group that took no
 * part in the match reads as an empty string. A lookup with a non-string value returns false or -1
 * without searching.
 */
package unnamed;

public final class MatchGroups extends ReadOnlyListBase {
    public final RegexMatch matchResult;

    public MatchGroups(RegexMatch matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public Object get(int i) {
        String group = this.matchResult.matcher.group(i);
        return group == null ? "" : group;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof String) {
            return super.contains((String) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }

    @Override
    public int getSize() {
        return this.matchResult.matcher.groupCount() + 1;
    }
}
