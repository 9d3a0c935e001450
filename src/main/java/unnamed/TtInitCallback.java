/*
 * Receives the result of TT ad SDK initialization. A failure only logs the code and message. A
 * success logs and marks keys 1 and 100 true in initStates, reached through the listener's
 * initializer.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 封装字节跳动广告SDK的初始化回调实现类
 * 实现TTAdSdk.Callback接口，处理TT广告SDK初始化的成功和失败回调
 */
public class TtInitCallback implements TTAdSdk.Callback {
    // 持有外部传入的初始化监听器
    public final AdSdkInitializer.Callback listener;



    /**
     * 构造函数
     * @param initializer 广告SDK初始化管理器实例
     * @param listener    初始化回调监听器
     */
    public TtInitCallback(AdSdkManager initializer, AdSdkInitializer.Callback listener) {
       // 保存外部传入的监听器引用
        this.listener = listener;
    }

    /**
     * TT广告SDK初始化失败回调
     * @param code 错误码
     * @param msg  错误信息
     */
    @Override
    public void fail(int code, String msg) {
        // 打印日志记录TT广告初始化失败的详细信息
        Logger2.log("ad_log", "tt ad init false: " + code + ", " + msg);
    }

    /**
     * TT广告SDK初始化成功回调
     */
    @Override
    public void success() {
        // The listener must be a DefaultSdkInitCallback; any other type throws ClassCastException
        // here. A null listener fails with NullPointerException at the initializer read.
        DefaultSdkInitCallback callback = (DefaultSdkInitCallback) listener;
        // 打印日志记录TT广告初始化成功
        Logger2.log("ad_log", "tt ad init suc");
        // 更新TT广告SDK在初始化状态表中的状态为成功
        ConcurrentHashMap<Integer, Boolean> initStates = callback.initializer.initStates;
        // Entries are stored in a ConcurrentHashMap, so these writes hold up on whatever thread
        // the SDK calls back on.
        initStates.put(1, true);
        // 同时将100对应的状态标记为成功
        callback.initializer.initStates.put(100, true);
    }
}
