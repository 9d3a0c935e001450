/*
 * Runs when the bidding wait time runs out. It logs how many bidding ads have succeeded and sets
 * the owning loader's waitOver flag. It calls tryStartBidding only when at least one bidding ad is
 * present.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * 竞价超时消费者，实现 Consumer
 * Consumer 是一个 RxJava 的消费者接口，用于接收事件并执行处理逻辑
 * 主要职责是处理竞价过程中的超时情况
 */
public class BiddingTimeoutConsumer implements Consumer {



    public final CacheAdLoader owner; // 缓存广告加载器实例

    // 构造函数，保存加载器实例
    public BiddingTimeoutConsumer(CacheAdLoader loader) {
        this.owner = loader;
    }


  // 接受事件的方法
    @Override
    public void accept(Object elapsedTime) throws Exception {
        // 输出日志，显示当前成功竞价的广告数量
        Logger2.log("bidding_log", owner.logPrefix + ": bidding请求的最大等到时间倒计时结束, 已经成功的bidding广告个数：" + owner.biddingAds.size());

      //超时标记
        owner.waitOver = true;

        // 如果有成功的竞价广告，尝试开始广告展示
        if (owner.biddingAds.size() > 0) {
            owner.tryStartBidding();
        }

    }
}
