/*
 * Shared Room write operations that each entity DAO inherits.
 */
package app.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.zalnevan.scanner.module.database.objects.ScannerBaseEntity

interface BaseDao<T : ScannerBaseEntity?> {

    /**
     * REPLACE overwrites a row with the same primary key instead of failing, and this overload
     * returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: List<T>?)

    /**
     * Update and delete find their rows by primary key.
     */
    @Update
    fun update(obj: T)

    @Update
    fun update(obj: List<T>?)

    @Delete
    fun delete(obj: T)

    @Delete
    fun delete(obj: List<T>?)

}
