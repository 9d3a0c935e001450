/*
 * Holds one ad load request: context, policies to try, the result group, priority, retry count,
 * SDKs to skip and two identifiers. All of these are fixed at construction, and only the loaders
 * map can be replaced later, through setLoaders.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 广告加载请求
 */
public final class AdLoadRequest {
    public final int retryCount;
    @NotNull
    public final Context context;
    @NotNull
    public final List<AdTypeConfig> loadPolicies;
    @NotNull
    public final List<AdLoadResult> adGroup;
    public final long createdAt;
    public final int priority;
    /**
     * 事件id
     */
    @NotNull
    public final String eventId;

    @NotNull
    public final Set<Integer> unavailableSdks;

    /**
     * 请求唯一标识
     */
    @NotNull
    public final String uuid;

    @NotNull
    public Map<String, Group> loaders;


    public AdLoadRequest(@NotNull Context context, long createdAt, @NotNull List loadPolicies,
                         @NotNull List group, int priority, @NotNull Set unavailableSdks, int retryCount,
                         @NotNull String eventId, @NotNull String uuid, int mask) {
        // 0x100 位表示未传入 uuid，需自动生成
        if ((mask & 256) != 0) {
            // The uuid is generated before the null checks below, so a caller may pass null for
            // uuid when bit 256 is set. No other mask bit is looked at.
            uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        }

        // Each check throws at once, naming the parameter, before any field is assigned, so a
        // failed request never holds partial state.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadPolicies, "loadPolicy");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(unavailableSdks, "unavailableSdks");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.context = context;
        this.createdAt = createdAt;
        // The lists and the set are stored by reference, so later changes the caller makes to them
        // show through this request.
        this.loadPolicies = loadPolicies;
        this.adGroup = group;
        this.priority = priority;
        this.unavailableSdks = unavailableSdks;
        this.retryCount = retryCount;
        this.eventId = eventId;
        this.uuid = uuid;
        // Loaders start as an immutable empty map, so putting into it throws
        // UnsupportedOperationException. Real groups must be attached by replacing it with
        // setLoaders.
        this.loaders = java.util.Collections.emptyMap();
    }

    public final void setLoaders(@NotNull Map<String, Group> loaders) {
        Intrinsics.checkNotNullParameter(loaders, "<set-?>");
        this.loaders = loaders;
    }

}
