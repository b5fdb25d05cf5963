/*
 * Builds a Room database for the reified type T using the application context. When a schema
 * version change has no matching migration, Room drops and recreates the tables, losing stored
 * data.
 */
package br.com.welletia.data.sources.base.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

inline fun <reified T : RoomDatabase> createRoomDb(context: Context, dbName: String): T {
    return Room.databaseBuilder(context.applicationContext, T::class.java, dbName)
        .fallbackToDestructiveMigration()
        .build()
}
