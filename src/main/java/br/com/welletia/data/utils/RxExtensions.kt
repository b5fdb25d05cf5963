/*
 * Runs a Completable after a Single succeeds and then re-emits the original value. An error from
 * the Completable fails the whole chain.
 */
package br.com.welletia.data.utils

import io.reactivex.Completable
import io.reactivex.Single

/**
 * When predicate returns false, block is never called.
 */
fun <T> Single<T>.sideEffectIf(predicate: (T) -> Boolean, block: (T) -> Completable): Single<T> =
        flatMap { result ->
            if (predicate(result)) block(result).andThen(Single.just(result))
            else Single.just(result)
        }

fun <T> Single<T>.sideEffect(block: (T) -> Completable): Single<T> =
        sideEffectIf(predicate = { true }, block = block)
