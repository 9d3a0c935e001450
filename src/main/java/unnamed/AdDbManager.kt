/*
 * Holds one lazily built Room database for ad data and writes ad count rows on a background scope,
 * so callers return before the write finishes. `application` must be assigned before the first
 * database access, or reading the lateinit property throws.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import com.talrobex.newad.db.AdDatabase
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AdDbManager {
    lateinit var application: Application

    /**
     * SupervisorJob keeps one failed write from cancelling the scope and with it all later
     * launched writes.
     */
    private val scope = CoroutineScope(SupervisorJob())

    // 广告加载成功的游标指针(循环)
    @Volatile
    var adLoadSucCursor = AtomicInteger(-1)

    @get:JvmName("lazyDatabase")
    private val database: AdDatabase by lazy {
        Room.databaseBuilder(
            application,
            AdDatabase::class.java,
            "ad.db"
        ).fallbackToDestructiveMigration().build()
    }

    fun getDatabase(): AdDatabase {
        return database
    }

    fun insertAdCountEntity(adCountEntity: AdCountEntity) {
        scope.launch(Dispatchers.IO) {
            database.adDao().insertAdCount(adCountEntity)
        }
    }

    fun updateAdCountEntity(adCountEntity: AdCountEntity) {
        scope.launch(Dispatchers.IO) {
            database.adDao().updateAdCount(adCountEntity)
        }
    }

}
