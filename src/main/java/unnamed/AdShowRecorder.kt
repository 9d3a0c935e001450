/*
 * Records one ad impression in two database tables by launching two independent IO coroutines on
 * the supplied scope. The first is a daily show counter per placement. The second is an entry
 * keyed by type, unit and cached flag that holds a running count, today's cumulative income and
 * the latest cpm. Dates are stored as formatted strings, and a changed date resets the daily
 * values. The two writes are not ordered relative to each other.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdShowRecorder(
    private val scope: CoroutineScope,
    private val adData: AdData
) {

    fun onAdShow() {
        // 记录广告位展示
        recordAdPosShow()
        // 记录广告展示
        recordAdShow()
    }

    /**
     * If the row's date is today, showCount is incremented. If the date differs, it is reset to 1
     * with today's date. If no row exists, a new one is inserted with a count of 1.
     */
    private fun recordAdPosShow() {
        scope.launch(Dispatchers.IO) {
            val adPos = adData.adPos
            val adPosData = AdDbManager.getDatabase().adDao().getAdPos(adPos)
            if (adPosData != null) {
                if (GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1) == adPosData.date) {
                    AdDbManager.getDatabase().adDao()
                        .updateAdPos(adPosData.copy(showCount = (adPosData.showCount + 1)))
                } else {
                    AdDbManager.getDatabase().adDao()
                        .updateAdPos(
                            adPosData.copy(
                                showCount = 1,
                                date = GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1)
                            )
                        )
                }
            } else {
                AdDbManager.getDatabase()
                    .adDao().insertAdPos(
                        AdPos(
                            adPos = adPos,
                            showCount = 1,
                            date = GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1)
                        )
                    )
            }
        }
    }

    private fun recordAdShow() {
        scope.launch(Dispatchers.IO) {
            var showType = adData.sdkType
            // Rows with sdkType 100 are stored and looked up under type 1, so both values share
            // one row.
            if (showType == 100) {
                showType = 1
            }
            val adUnit = adData.adTypeName
            // isBidding is stored as a cached flag of 1 or 0 and is part of the lookup key
            // alongside type and unit.
            val isCache = adData.isBidding
            val adEntity =
                AdDbManager.getDatabase().adDao().getAdEntity(showType, adUnit, if (isCache) 1 else 0)
            if (adEntity == null) {
                AdDbManager.getDatabase().adDao().insertAdEntity(
                    AdEntity(
                        adType = showType,
                        adTypeName = adUnit,
                        cached = if (isCache) 1 else 0,
                        count = 1,
                        cumulativeIncome = adData.cpm / 1000f,
                        income = adData.cpm,
                        date = GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1)
                    )
                )
            } else {
                // Income accumulates only within the same date and restarts from this impression
                // on a new day, while count keeps growing across days. A cpm of 2500 adds 2.5.
                val cumulativeIncome = if (GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1) == adEntity.date) {
                    adEntity.cumulativeIncome + adData.cpm / 1000f
                } else {
                    adData.cpm / 1000f
                }
                // Keeps the existing id and key fields, raises count by one, stores this cpm as
                // income and stamps today's date.
                AdDbManager.getDatabase().adDao().updateAdEntity(
                    AdEntity(
                        id = adEntity.id,
                        adType = adEntity.adType,
                        adTypeName = adEntity.adTypeName,
                        cached = adEntity.cached,
                        count = adEntity.count + 1,
                        cumulativeIncome = cumulativeIncome,
                        income = adData.cpm,
                        date = GeneralAdUtilsKt.`formatDate$default`(System.currentTimeMillis(), null, 1)
                    )
                )
            }
        }
    }

}
