/*
 * Koin module that supplies data-layer singletons: a NetworkExecutor bound as IExecutor and one
 * Room participation database.
 */
package br.com.welletia.data.di

import androidx.room.Room
import br.com.welletia.data.executor.NetworkExecutor
import br.com.welletia.data.sources.participation.local.ParticipationDatabase
import br.com.welletia.domain.executors.IExecutor
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val dataAppModule = module {
  single<IExecutor> { NetworkExecutor() }

  // With no matching migration, Room drops and rebuilds the database on schema changes, losing
  // stored data.
  single {
    Room.databaseBuilder(
      androidApplication().applicationContext,
      ParticipationDatabase::class.java,
      ParticipationDatabase.DB_NAME
    ).fallbackToDestructiveMigration()
      .build()
  }
}
