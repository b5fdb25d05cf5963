/*
 * Room database holding the DParticipation and DAnswer tables, with column types converted through
 * RoomConverters; callers reach each table only through its abstract DAO getter, whose
 * implementation Room generates.
 */
package br.com.welletia.data.sources.participation.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import br.com.welletia.data.entities.participation.DAnswer
import br.com.welletia.data.entities.participation.DParticipation
import br.com.welletia.data.sources.participation.local.daos.IAnswersLocalSource
import br.com.welletia.data.sources.participation.local.daos.IParticipationsLocalSource

/**
 * The version must be raised whenever either entity's columns change, and exportSchema = false
 * stops Room from writing schema JSON.
 */
@Database(
    entities = [
        DParticipation::class,
        DAnswer::class
    ], version = 16, exportSchema = false
)
@TypeConverters(
    RoomConverters::class
)
abstract class ParticipationDatabase : RoomDatabase() {

    abstract fun participationDao(): IParticipationsLocalSource

    abstract fun answerDao(): IAnswersLocalSource

    companion object {
        const val DB_NAME = "part.bin"
    }
}
