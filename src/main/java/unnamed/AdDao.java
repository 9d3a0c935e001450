/*
 * Declares the Room data-access methods for ad bookkeeping tables: load-success records, per-type
 * ad counts, per-source ad entities, ad positions and frozen ad ids. Each method takes a Kotlin
 * Continuation and returns Object, which is the shape a suspend function has when seen from Java,
 * so callers run them from coroutines. The load record queries filter by source, type list and
 * bidding flag, then return or count the newest rows. Income is summed per source for a given date
 * string.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AdDao {

    // Load ad queries
    @Query("SELECT * FROM load_ad_suc WHERE type = :adTypeName AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    Object queryRecentLoads(String adTypeName, int bidding, int count, Continuation<? super List<LoadAdRecord>> continuation);

    @Query("SELECT * FROM load_ad_suc WHERE sdk = :sdk AND type = :adTypeName AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    Object queryRecentLoadsLimited(int sdk, String adTypeName, int bidding, int count, Continuation<? super List<LoadAdRecord>> continuation);

    /**
     * Room expands the array into one bound parameter per element, so the query matches any of the
     * listed type names. An empty array matches no rows.
     */
    @Query("SELECT * FROM load_ad_suc WHERE type IN (:types) AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    Object queryRecentByTypes(int bidding, int count, String[] types, Continuation<? super List<LoadAdRecord>> continuation);

    @Query("SELECT * FROM load_ad_suc WHERE sdk = :sdk AND bidding = :bidding AND type IN (:types) ORDER BY row_num DESC LIMIT :count")
    Object queryRecentBySdkTypes(int sdk, int bidding, int count, String[] types, Continuation<? super List<LoadAdRecord>> continuation);

    /**
     * With REPLACE, a row that clashes on a key is deleted and this record is written in its
     * place, rather than the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertLoadRecord(LoadAdRecord record, Continuation<? super Unit> continuation);

    @Update(entity = LoadAdRecord.class)
    Object updateLoadRecord(LoadAdRecord record, Continuation<? super Unit> continuation);

    // Ad count queries
    @Update(entity = AdCountEntity.class)
    Object updateAdCount(AdCountEntity adCount, Continuation<? super Unit> continuation);

    /**
     * Room returns null through the continuation when no row matches the type.
     */
    @Query("SELECT * FROM ad_count WHERE type = :adTypeName")
    Object getAdCountByType(String adTypeName, Continuation<? super AdCountEntity> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAdCount(AdCountEntity adCount, Continuation<? super Unit> continuation);

    // Ad entity queries
    @Query("SELECT * FROM ad_entity WHERE sdk = :sdk AND type = :type AND bidding = :bidding")
    Object getAdEntity(int sdk, String type, int bidding, Continuation<? super AdEntity> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAdEntity(AdEntity adEntity, Continuation<? super Unit> continuation);

    @Update(entity = AdEntity.class)
    Object updateAdEntity(AdEntity adEntity, Continuation<? super Unit> continuation);

    // Ad position queries
    @Query("SELECT * FROM ad_pos WHERE ad_pos = :adPos")
    Object getAdPos(String adPos, Continuation<? super AdPos> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAdPos(AdPos adPos, Continuation<? super Unit> continuation);

    @Update(entity = AdPos.class)
    Object updateAdPos(AdPos adPos, Continuation<? super Unit> continuation);

    // Counting queries with SDK
    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = :sdk AND type = :adTypeName AND bidding = :bidding")
    Object countBySdkAndType(int sdk, String adTypeName, int bidding, Continuation<? super Integer> continuation);

    /**
     * Counts the same rows that queryRecentBySdkTypes reads, but without the limit.
     */
    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = :sdk AND bidding = :bidding AND type IN (:types)")
    Object countBySdkAndTypes(int sdk, String[] types, int bidding, Continuation<? super Integer> continuation);

    // Frozen ad queries
    @Query("SELECT * FROM ad_id_frozen WHERE ad_id = :adId")
    Object getFrozenAd(String adId, Continuation<? super AdIdFrozen> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertFrozenAd(AdIdFrozen frozenAd, Continuation<? super Unit> continuation);

    @Update(entity = AdIdFrozen.class)
    Object updateFrozenAd(AdIdFrozen frozenAd, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM ad_id_frozen")
    Object getAllFrozenAds(Continuation<? super List<AdIdFrozen>> continuation);

    /**
     * The comparison is inclusive, so an entry whose unfreeze_time equals currentTime is removed
     * too.
     */
    @Query("DELETE FROM ad_id_frozen WHERE unfreeze_time <= :currentTime")
    Object deleteExpiredFrozen(long currentTime, Continuation<? super Unit> continuation);

    // Income, count and row queries
    @Query("SELECT last_cpm FROM ad_entity WHERE sdk = 1 AND type = :adTypeName AND bidding = 1")
    Object getLastCpm(String adTypeName, Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE type IN (:types) AND bidding = :bidding")
    Object countByTypes(int bidding, String[] types, Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE type = :type AND bidding = :bidding")
    Object countByType(String type, int bidding, Continuation<? super Integer> continuation);

    @Query("SELECT * FROM load_ad_suc WHERE row_num = :rowNum")
    Object getLoadRecordByRow(int rowNum, Continuation<? super LoadAdRecord> continuation);

    /**
     * Returns one DailyIncome per sdk, summing day_cumulative_income over that sdk's rows stamped
     * with the given date. The alias total_income names the summed column so Room can map it.
     */
    @Query("SELECT sdk, SUM(day_cumulative_income) total_income FROM ad_entity WHERE date_for_day_cumulative_income = :date GROUP BY sdk")
    Object sumDailyIncome(String date, Continuation<? super List<DailyIncome>> continuation);
}
