/*
 * Value holder pairing a request type string with two sets of integer CPM values. equals, hashCode
 * and toString all cover the three fields. EMPTY, built in the static block, holds "" and two
 * empty sets, so callers can avoid null.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 特指前置广告请求类型与cpm
 */
public final class FrontRequestTypeAndCpm {

    public static final Companion Companion = new Companion(null);
    public static final FrontRequestTypeAndCpm EMPTY;

    public final String requestType;
    public final Set<Integer> requestCpm;
    public final Set<Integer> normalCpm;

    /**
     * Every argument is checked with Intrinsics.checkNotNullParameter, which throws on null. The
     * sets are stored by reference, so later changes made by the caller show through here.
     */
    public FrontRequestTypeAndCpm(String requestType, Set<Integer> requestCpm, Set<Integer> normalCpm) {
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        Intrinsics.checkNotNullParameter(requestCpm, "requestCpm");
        Intrinsics.checkNotNullParameter(normalCpm, "normalCpm");
        this.requestType = requestType;

        this.requestCpm = requestCpm;
        this.normalCpm = normalCpm;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrontRequestTypeAndCpm)) {
            return false;
        }
        FrontRequestTypeAndCpm frtac = (FrontRequestTypeAndCpm) o;
        // Intrinsics.areEqual delegates to equals, so the two sets compare by content rather than
        // by identity.
        if (!Intrinsics.areEqual(this.requestType, frtac.requestType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestCpm, frtac.requestCpm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.normalCpm, frtac.normalCpm)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Computes (typeHash * 31 + requestHash) * 31 + normalHash. For hashes 1, 2 and 3 this
        // gives (31 + 2) * 31 + 3 = 1026, which matches the field order used by equals.
        return this.normalCpm.hashCode() + ((this.requestCpm.hashCode() + (this.requestType.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = StringUtils2.newStringBuilder("FrontRequestTypeAndCpm(requestType=");
        builder.append(this.requestType);
        builder.append(", requestCpm=");
        builder.append(this.requestCpm);
        builder.append(", normalCpm=");
        builder.append(this.normalCpm);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Has no members; its constructor takes the marker argument and ignores it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        EMPTY = new FrontRequestTypeAndCpm("", EmptySet.INSTANCE, EmptySet.INSTANCE);
    }
}
