package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Shows of one ad position on one day (date as yyyy-MM-dd). */
@Entity(tableName = "ad_pos")
data class AdPos(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "ad_pos") val adPos: String,
    @ColumnInfo(name = "day_show_count") val showCount: Int,
    val date: String
)

/** One successful load, kept in a ring of 100 rows addressed by row_num. */
@Entity(tableName = "load_ad_suc")
data class LoadAdRecord(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val sdk: Int,
    val type: String,
    val cpm: Int,
    val bidding: Int,
    @ColumnInfo(name = "row_num") val rowNum: Int
)

/** Shows and income of one sdk and style, split by bidding. */
@Entity(tableName = "ad_entity")
data class AdEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "sdk") val adType: Int,
    @ColumnInfo(name = "type") val adTypeName: String,
    @ColumnInfo(name = "bidding") val cached: Int,
    @ColumnInfo(name = "show_count") val count: Int,
    @ColumnInfo(name = "day_cumulative_income") val cumulativeIncome: Float,
    @ColumnInfo(name = "last_cpm") val income: Int,
    @ColumnInfo(name = "date_for_day_cumulative_income") val date: String
)

/** An ad id that failed with a freezing error; it is not requested until unfreeze_time. */
@Entity(tableName = "ad_id_frozen")
data class AdIdFrozen(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val sdk: Int,
    @ColumnInfo(name = "ad_id") val adId: String,
    val cpm: Int,
    val type: String,
    @ColumnInfo(name = "unfreeze_time") val expireTime: Long
)

/** Income of one sdk summed over a day's ad_entity rows. */
data class DailyIncome(
    val sdk: Int,
    @ColumnInfo(name = "total_income") val totalIncome: Float
)
