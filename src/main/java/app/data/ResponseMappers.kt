/*
 * Extension helpers that turn a ResultState into Gson wrappers through ResponseParser, or strip
 * the ValdadexBaseResponse envelope from a success.
 */
package app.data

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import app.core.ResultState
import app.core.ResultState.ErrorState
import app.core.ResultState.SuccessState
import app.parsing.ResponseParser
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse

/**
 * Precondition: getData() must return a JsonObject, otherwise the cast throws.
 */
internal fun ResultState<*>.toJsonResult(): GsonObjectWrapper {
    return GsonObjectWrapper(getData() as com.google.gson.JsonObject)
}

internal fun ResultState<*>.toDomain(): GsonArrayWrapper {
    return ResponseParser.toArrayDomain(toJsonResult())
}
internal fun ResultState<*>.toDomainError(): GsonObjectWrapper {
    return ResponseParser.toObjectDomain(toJsonResult())
}
/**
 * A success keeps its HTTP code, code and message but carries only the envelope's inner data, or
 * null when the payload is null; any other state is cast to ErrorState, and that cast throws for
 * states of other types.
 */
internal fun ResultState<*>.unwrapResponse() : ResultState<*> {
    return if (this is SuccessState) {
        SuccessState(
            (this.successData as ValdadexBaseResponse<*>?)?.data,
            successHttpCode, successCode, successMessage)
    }
    else (this as ErrorState)
}
