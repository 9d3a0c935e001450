/*
 * Room entity mapped to the table "statist", declaring no columns.
 */
package unnamed;

import androidx.room.Entity;

@Entity(tableName = "statist")
public class StatistEntity {
}
