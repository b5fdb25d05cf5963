/*
 * One-way conversion; the list overload maps each element through the abstract transform.
 */
package br.com.welletia.domain.mappers

abstract class SingleMapper<FROM, TO> {

    abstract fun transform(value: FROM): TO

    fun transform(value: List<FROM>) = value.map { transform(it) }
}
