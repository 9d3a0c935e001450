package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 广告统计 对应数据库表
 *
 * @property id 主键id
 * @property type 统计类型
 * @property count 统计数量
 * @property date 统计日期
 */
@Entity(tableName = "ad_count")
data class AdCountEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val type: String,
    val count: Int,
    val date: String
)
