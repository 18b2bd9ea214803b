/*
 * Converts both ways between a stored entity type E and a domain type D.
 */
package com.valdadex.valdadex.data

interface Mapper<E, D> {
    fun mapFromEntity(type: E): D
    fun mapToEntity(type: D): E
}
