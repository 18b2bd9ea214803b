package app.data

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import app.core.ResultState

/** The mappers of ResponseMappers.kt, called as ResponseMappers.toDomain(result). */
object ResponseMappers {
    fun toDomain(result: ResultState<*>): GsonArrayWrapper = result.toDomain()

    fun toDomainError(result: ResultState<*>): GsonObjectWrapper = result.toDomainError()
}
