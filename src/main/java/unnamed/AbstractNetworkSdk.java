/*
 * Sets up the networking layer once per process and sends requests that arrive as parcelable
 * requests. The constructor runs a one-time setup guarded by NetworkSdkSetting.initialized. It
 * loads saved flags into NetworkConfig and starts the monitor, the channel manager and the session
 * center. send wraps a ParcelableRequest in a RequestContext and an AsyncRequest. sendRequest then
 * records statistics, reads the tracing params, and picks either the whitelisted backup path or a
 * high-priority pool task. It returns a handle that lets the caller cancel the request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import anet.channel.AwcnConfig;
import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.SessionCenter;
import anet.channel.entity.ENV;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import anetwork.channel.aidl.ParcelableRequest;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络 SDK 的初始化与请求分发
 */
public abstract class AbstractNetworkSdk extends NetworkSdkBase{

    /**
     * A null context skips all setup and leaves the initialized flag false, so a later
     * construction with a context can still run it.
     */
    public AbstractNetworkSdk(Context context){
        ENV env = NetworkSdkSetting.env;
        if (context != null) {
            // compareAndSet lets only the first construction with a context run the setup, and
            // every later one returns here. The flag is set before the try block, so a failure
            // below is logged and the setup is not run again.
            if (!NetworkSdkSetting.initialized.compareAndSet(false, true)) {
                return;
            }
            try {
                ALog.e("anet.NetworkSdkSetting", "NetworkSdkSetting init", null);
                NetworkSdkSetting.context = context;
                GlobalAppRuntimeInfo.setInitTime(System.currentTimeMillis());
                GlobalAppRuntimeInfo.setContext(NetworkSdkSetting.context);

                boolean enabled = NetworkConfig.enabled;
                // Saved values override the NetworkConfig defaults: a missing "Cache.Flag" gives
                // 0, channel-local instances default to off, and SPDY fallback after a failed bind
                // defaults to on.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(NetworkSdkSetting.context);
                NetworkConfig.cacheFlag = preferences.getLong("Cache.Flag", 0L);
                NetworkConfig.channelLocalInstanceEnable = preferences.getBoolean("CHANNEL_LOCAL_INSTANCE_ENABLE", false);
                NetworkConfig.allowSpdyWhenBindServiceFailed = preferences.getBoolean("ALLOW_SPDY_WHEN_BIND_SERVICE_FAILED", true);

                NetworkSdkSetting.initDefaults();

                AtomicBoolean monitorStarted = MonitorInit.started;
                // The class lock together with compareAndSet on MonitorInit.started starts the
                // network monitor at most once among callers that use this guard.
                synchronized (MonitorInit.class) {
                    if (MonitorInit.started.compareAndSet(false, true)) {
                        anet.channel.monitor.NetworkMonitor.getInstance().start();
                    }
                }

                if (!AwcnConfig.isTbNextLaunch()) {
                    ChannelManager.init(context);
                }
                SessionCenter.init(NetworkSdkSetting.context);
            } catch (Throwable throwable) {
                ALog.e("anet.NetworkSdkSetting", "Network SDK initial failed!", null, throwable, new Object[0]);
            }
        }
    }

    /**
     * Builds the handler and the task, records timing and tracing statistics, then runs the task
     * one of two ways. A whitelisted request runs as a backup task and is also started on the
     * calling thread; any other request runs as a high-priority pool task. Either way the handle
     * is wrapped in a FutureCancelBinder.
     */
    public final IParcelableFuture sendRequest(RequestContext requestContext, ResponseCallback responseCallback) throws RemoteException {
        ResponseHandler responseHandler = new ResponseHandler(responseCallback, requestContext);

        RequestTask requestTask = new RequestTask(requestContext, responseHandler);

        requestTask.loadTask.request.statistic.reqServiceTransmissionEnd = System.currentTimeMillis();
        // start reuses the transmission-end timestamp, so both fields hold the same instant.
        requestTask.loadTask.request.statistic.start = requestTask.loadTask.request.statistic.reqServiceTransmissionEnd;
        requestTask.loadTask.request.statistic.isReqSync = requestTask.loadTask.request.sync;
        // Records whether the request was sent from the main thread by comparing loopers.
        requestTask.loadTask.request
                .statistic.isReqMain = (Looper.myLooper() == Looper.getMainLooper());
        try {
            // A missing or non-numeric f-netReqStart makes Long.valueOf throw; the exception is
            // swallowed and netReqStart keeps its previous value.
            requestTask.loadTask.request.statistic.netReqStart = Long.valueOf(requestTask.loadTask.request.params
                    .getParam("f-netReqStart"));
        } catch (Exception e) {
            // ignore
        }

        String traceId = requestTask.loadTask.request.params.getParam("f-traceId");
        // An empty or absent f-traceId leaves the statistic's existing trace id as it is.
        if (!TextUtils.isEmpty(traceId)) {
            requestTask.loadTask.request.statistic.traceId = traceId;
        }

        String processFrom = requestTask.loadTask.request.params
                .getParam("f-reqProcess");
        requestTask.loadTask.request.statistic.process = processFrom;
        requestTask.loadTask.request.statistic.pTraceId = requestTask.loadTask.request.params
                .getParam("f-pTraceId");

        ALog
                .e("anet.UnifiedRequestTask", StringUtils2.concat("[traceId:",  traceId,  "]", "start"), requestTask.loadTask.key, "bizId", requestTask.loadTask.request.bizRequest.getBizId(), "processFrom", processFrom,
                        "url", requestTask.loadTask.request.getUrlString());

        HttpUrl httpUrl = requestTask.loadTask.request.getHttpUrl();
        boolean configEnabled = NetworkConfig.enabled;
        // 命中 host/path 白名单的请求会额外提交备份任务
        boolean matched = false;
        if (httpUrl != null) {
            ConcurrentHashMap<String, List<String>> whiteList = NetworkConfig.hostPathWhiteList;
            if (whiteList != null) {
                List<String> paths = whiteList.get(httpUrl.host());
                if (paths != null) {
                    // A list that is the same object as NetworkConfig.allPaths whitelists every
                    // path of the host. Otherwise each entry is a path prefix: entry "/v1" matches
                    // "/v1/items" but not "/v2/items".
                    if (paths == NetworkConfig.allPaths) {
                        matched = true;
                    } else {
                        Iterator<String> iterator = paths.iterator();
                        while (iterator.hasNext()) {
                            if (httpUrl.path().startsWith(iterator.next())) {
                                matched = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        RequestHandle handle;
        if (matched) {
            // The future is attached to the load task before the backup task is submitted. Its
            // cancelable wraps the backup task's Future with the request's seq, so cancelling
            // reaches the backup task.
            RequestFuture future = new RequestFuture(requestTask.loadTask);
            requestTask.loadTask.future = future;
            Future<?> backupFuture = ThreadPoolExecutorFactory.submitBackupTask(new BackupRequestRunnable(requestTask));
            String seq = requestTask.loadTask.request.bizRequest.getSeq();
            future.cancelable = new anet.channel.request.FutureCancelable(backupFuture, seq);
            // The primary task starts directly on the calling thread while the backup runnable
            // runs in the backup pool.
            requestTask.start();
            handle = new RequestHandle(requestTask);
        } else {

            // A request that is not whitelisted runs only through the high-priority pool, and
            // start is not called here.
            ThreadPoolExecutorFactory.submitPriorityTask(new PriorityRequestRunnable(requestTask), ThreadPoolExecutorFactory.Priority.HIGH);
            handle = new RequestHandle(requestTask);
        }
        return new FutureCancelBinder(handle);
    }

    /**
     * Async entry point. Any exception, including a RemoteException from sendRequest, is logged
     * with the request's seqNo and rethrown as a RemoteException that carries only the message.
     */
    public RemoteStubBase send(ParcelableRequest parcelableRequest) throws RemoteException {
        try {
            RequestContext requestContext = new RequestContext(parcelableRequest, initState, true);
            AsyncRequest asyncRequest = new AsyncRequest(requestContext);
            asyncRequest.handle = sendRequest(requestContext, new EventDispatcher(asyncRequest, null, null));
            return asyncRequest;
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", parcelableRequest.seqNo, e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Passed into each RequestContext that send builds; defaults to 1.
     */
    public int initState = 1;
}
