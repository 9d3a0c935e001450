/*
 * Coroutine body that prepares four ad module configs and then starts a cache check. For each
 * module, a task is queued when isAdConfigEnabled returns true for that module's update-time key;
 * otherwise the module's config is rebuilt from the JSON cached in preferences. All queued tasks
 * share one post request, and each task is told whether the response held an object under its
 * module name. Finally a CheckCacheTask is launched with 1,800,000 (thirty minutes in
 * milliseconds), or 360,000 for one channel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/* compiled from: NewAdConfigs.kt */
@DebugMetadata(c = "com.talrobex.newad.configs.NewAdConfigs$initialConfigs$1", f = "NewAdConfigs.kt", l = {}, m = "invokeSuspend")
public final class InitialConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UploadConfig config;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation builds a fresh instance bound to the given continuation and runs it at
        // once with Unit, so the stored instance itself is never run.
        return new InitialConfigLoader(this.config, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        JSONObject jSONObject;
        // If the coroutine was resumed with a failure result, it is rethrown here before any work
        // starts.
        ResultKt.throwOnFailure(obj);
        UploadConfig uploadConfig = this.config;
        ArrayList<ModuleConfigTask> arrayList = new ArrayList<>();
        if (GeneralAdUtilsKt.isAdConfigEnabled("module_1_last_update_time")) {
            arrayList.add(new Module1ConfigTask());
        } else {
            String cached = PrefsUtil.getStringFrom("module_1_data", "", "module_1");
            JSONObject data = null;
            try {
                data = new JSONObject(cached);
            } catch (Exception e) {
                // an empty or malformed cache leaves the config without data
            }
            // A module's config field is assigned on this cached path only. For a queued module,
            // the field is left to its task.
            NewAdConfigs.module1Config = new AdBiddingConfig(data);
        }
        if (GeneralAdUtilsKt.isAdConfigEnabled("module_2_last_update_time")) {
            arrayList.add(new Module2Config());
        } else {
            String cached = PrefsUtil.getStringFrom("module_2_data", "", "module_2");
            JSONObject data = null;
            try {
                data = new JSONObject(cached);
            } catch (Exception e) {
                // an empty or malformed cache leaves the config without data
            }
            NewAdConfigs.module2Config = new AdModuleConfig(data);
        }
        if (GeneralAdUtilsKt.isAdConfigEnabled("module_3_last_update_time")) {
            arrayList.add(new Module3ConfigLoader());
        } else {
            String cached = PrefsUtil.getStringFrom("module_3_data", "", "module_3");
            JSONObject data = null;
            try {
                data = new JSONObject(cached);
            } catch (Exception e) {
                // an empty or malformed cache leaves the config without data
            }
            NewAdConfigs.module3Config = new ConfigMap(data);
        }
        if (GeneralAdUtilsKt.isAdConfigEnabled("module_4_last_update_time")) {
            arrayList.add(new Module4ConfigHandler());
        } else {
            String cached = PrefsUtil.getStringFrom("module_4_data", "", "module_4");
            JSONObject data = null;
            try {
                data = new JSONObject(cached);
            } catch (Exception e) {
                // an empty or malformed cache leaves the config without data
            }
            NewAdConfigs.module4Config = new AdSwitchConfig(data);
        }
        // No request is made when every module came from the cache.
        if (!arrayList.isEmpty()) {
            // A null response counts as a failure for every queued task.
            JSONObject post = HttpClientHolder.post(null, uploadConfig, arrayList, false);
            for (ModuleConfigTask moduleConfigTask : arrayList) {
                if (post != null) {
                    jSONObject = post.optJSONObject(moduleConfigTask.getModuleName());
                } else {
                    jSONObject = null;
                }
                // A task whose module name is missing from the response gets (false, null), and
                // otherwise gets (true, its object). Each queued task is notified exactly once.
                if (jSONObject == null) {
                    moduleConfigTask.onConfigUpdated(false, null);
                } else {
                    moduleConfigTask.onConfigUpdated(true, jSONObject);
                }
            }
        }
        // A null NewAdSystem instance throws here, before its scope is used below.
        Objects.requireNonNull(NewAdSystem.INSTANCE);
        // 30 * 60 * 1000 = 1,800,000. The "ruirui" channel replaces it with 360,000, a fifth of
        // that.
        long j = 30 * 60 * 1000;
        if (Intrinsics.areEqual("ruirui", AppUtils2.appConfig.channel)) {
            j = 360000;
        }
        // The check is launched in NewAdSystem's scope on the default dispatcher and is not
        // awaited, so this body returns Unit straight away.
        BuildersKt.launch(NewAdSystem.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CheckCacheTask(j, null));
        return Unit.INSTANCE;
    }

    public InitialConfigLoader(UploadConfig uploadConfig, Continuation<? super InitialConfigLoader> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.config = uploadConfig;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Like invoke, this creates a new instance for the continuation rather than reusing this
        // one.
        return (Continuation<Unit>) (Continuation) new InitialConfigLoader(this.config, (Continuation) continuation);
    }
}
