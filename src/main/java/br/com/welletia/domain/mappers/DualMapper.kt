/*
 * Converts values in both directions; the list overloads run each element through the abstract
 * single-value methods, keeping order.
 */
package br.com.welletia.domain.mappers

abstract class DualMapper<FROM, TO> {

    abstract fun transform(value: FROM): TO
    abstract fun parseBack(value: TO): FROM

    fun transform(value: List<FROM>) = value.map { transform(it) }
    fun parseBack(value: List<TO>) = value.map { parseBack(it) }
}
