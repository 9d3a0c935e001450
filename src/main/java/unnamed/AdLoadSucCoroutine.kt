/*
 * Records each successful ad load in a ring of about 100 records. The shared cursor is advanced
 * atomically and saved to preferences, and the record is looked up by cursor modulo 100 and then
 * overwritten or inserted.
 */
package unnamed

suspend fun AdLoadSucCoroutine(adData: AdData) {
    // The cursor starts at -1, so the first load gets 0; cursor 205 looks up 5.
    val row = AdDbManager.adLoadSucCursor.incrementAndGet()
    PrefsUtil.putInt("shared_key_ad_load_suc_cursor",row, "ad_db_file")
    val dao = AdDbManager.getDatabase().adDao()
    val queryRecord = dao.getLoadRecordByRow(row % 100)
    if (queryRecord != null) {
        dao.updateLoadRecord(
            LoadAdRecord(
                queryRecord.id,
                adData.sdkType,
                adData.adTypeName,
                adData.cpm,
                if (adData.isBidding) 1 else 0,
                row
            )
        )
    } else {
        dao.insertLoadRecord(
            LoadAdRecord(
                0,
                adData.sdkType,
                adData.adTypeName,
                adData.cpm,
                if (adData.isBidding) 1 else 0,
                row
            )
        )
    }
}
