/*
 * Freezes an ad id until the current time plus freezeAdIdTime, inserting a record when none
 * exists. An existing record is replaced only after it has expired, so an active freeze keeps its
 * original expiry, priority and message.
 */
package unnamed

suspend fun FreezeAdIdCoroutine(adId: String, sdkType: Int, priority: Int, msg: String, freezeAdIdTime: Long) {
    val adDao = AdDbManager.getDatabase().adDao()
    val frozenAd = adDao.getFrozenAd(adId)
    if (frozenAd != null) {
        // A record expiring exactly now still counts as active and is left unchanged.
        if (frozenAd.expireTime < System.currentTimeMillis()) {
            adDao.updateFrozenAd(
                AdIdFrozen(
                    frozenAd.id,
                    sdkType,
                    frozenAd.adId,
                    priority,
                    msg,
                    System.currentTimeMillis() + freezeAdIdTime
                )
            )
        }

    } else {
        adDao.insertFrozenAd(
            AdIdFrozen(
                0,
                sdkType,
                adId,
                priority,
                msg,
                System.currentTimeMillis() + freezeAdIdTime
            )
        )
    }
}
