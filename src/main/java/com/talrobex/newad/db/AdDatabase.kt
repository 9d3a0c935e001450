package com.talrobex.newad.db

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.AdCountEntity
import unnamed.AdDao
import unnamed.AdEntity
import unnamed.AdIdFrozen
import unnamed.AdPos
import unnamed.LoadAdRecord

/**
 * The new ad system's counters: daily shows per position, recent loads, shows and income per
 * style, background load counts and frozen ad ids. Built by AdDbManager as "ad.db".
 */
@Database(
    entities = [AdPos::class, LoadAdRecord::class, AdEntity::class, AdCountEntity::class, AdIdFrozen::class],
    version = 1,
    exportSchema = false
)
abstract class AdDatabase : RoomDatabase() {
    abstract fun adDao(): AdDao
}
