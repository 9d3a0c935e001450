package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Room DAO of AdDatabase, the form of AdDao.java that Room can process (suspend functions).
 * bidding is 1 for bidding loads and 0 for waterfall loads.
 */
@Dao
interface AdDao {
    @Query("SELECT * FROM load_ad_suc WHERE type = :adTypeName AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    suspend fun queryRecentLoads(adTypeName: String, bidding: Int, count: Int): List<LoadAdRecord>

    @Query("SELECT * FROM load_ad_suc WHERE sdk = :sdk AND type = :adTypeName AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    suspend fun queryRecentLoadsLimited(sdk: Int, adTypeName: String, bidding: Int, count: Int): List<LoadAdRecord>

    @Query("SELECT * FROM load_ad_suc WHERE type IN (:types) AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    suspend fun queryRecentByTypes(bidding: Int, count: Int, types: Array<String>): List<LoadAdRecord>

    @Query("SELECT * FROM load_ad_suc WHERE sdk = :sdk AND bidding = :bidding AND type IN (:types) ORDER BY row_num DESC LIMIT :count")
    suspend fun queryRecentBySdkTypes(sdk: Int, bidding: Int, count: Int, types: Array<String>): List<LoadAdRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLoadRecord(record: LoadAdRecord)

    @Update(entity = LoadAdRecord::class)
    suspend fun updateLoadRecord(record: LoadAdRecord)

    @Update(entity = AdCountEntity::class)
    suspend fun updateAdCount(adCount: AdCountEntity)

    @Query("SELECT * FROM ad_count WHERE type = :adTypeName")
    suspend fun getAdCountByType(adTypeName: String): AdCountEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdCount(adCount: AdCountEntity)

    @Query("SELECT * FROM ad_entity WHERE sdk = :sdk AND type = :type AND bidding = :bidding")
    suspend fun getAdEntity(sdk: Int, type: String, bidding: Int): AdEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdEntity(adEntity: AdEntity)

    @Update(entity = AdEntity::class)
    suspend fun updateAdEntity(adEntity: AdEntity)

    @Query("SELECT * FROM ad_pos WHERE ad_pos = :adPos")
    suspend fun getAdPos(adPos: String): AdPos?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdPos(adPos: AdPos)

    @Update(entity = AdPos::class)
    suspend fun updateAdPos(adPos: AdPos)

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = :sdk AND type = :adTypeName AND bidding = :bidding")
    suspend fun countBySdkAndType(sdk: Int, adTypeName: String, bidding: Int): Int

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = :sdk AND bidding = :bidding AND type IN (:types)")
    suspend fun countBySdkAndTypes(sdk: Int, types: Array<String>, bidding: Int): Int

    @Query("SELECT * FROM ad_id_frozen WHERE ad_id = :adId")
    suspend fun getFrozenAd(adId: String): AdIdFrozen?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFrozenAd(frozenAd: AdIdFrozen)

    @Update(entity = AdIdFrozen::class)
    suspend fun updateFrozenAd(frozenAd: AdIdFrozen)

    @Query("SELECT * FROM ad_id_frozen")
    suspend fun getAllFrozenAds(): List<AdIdFrozen>

    @Query("DELETE FROM ad_id_frozen WHERE unfreeze_time <= :currentTime")
    suspend fun deleteExpiredFrozen(currentTime: Long)

    @Query("SELECT last_cpm FROM ad_entity WHERE sdk = 1 AND type = :adTypeName AND bidding = 1")
    suspend fun getLastCpm(adTypeName: String): Int?

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE type IN (:types) AND bidding = :bidding")
    suspend fun countByTypes(bidding: Int, types: Array<String>): Int

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE type = :type AND bidding = :bidding")
    suspend fun countByType(type: String, bidding: Int): Int

    @Query("SELECT * FROM load_ad_suc WHERE row_num = :rowNum")
    suspend fun getLoadRecordByRow(rowNum: Int): LoadAdRecord?

    @Query("SELECT sdk, SUM(day_cumulative_income) total_income FROM ad_entity WHERE date_for_day_cumulative_income = :date GROUP BY sdk")
    suspend fun sumDailyIncome(date: String): List<DailyIncome>
}
