/*
 * Caches warning labels for a category. fetchGaldeTor calls the remote service and turns the
 * response into a Resource. On success it writes mapped WarningLabel rows through the DAO, and the
 * two getGaldeTor overloads read those rows back as flows wrapped in Resource.Success. The
 * database is the shared state, so readers see remote labels only after a fetch has inserted them.
 * Request and parsing failures become Resource.Error, and the method returns without writing.
 */
package com.valdadex.valdadex.syi.labels.repository

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.restrictions.CategoryRestrictions
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.syi.labels.entities.WarningLabel
import com.valdadex.valdadex.syi.labels.local.GaldeTorDao
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GaldeTorRepository @Inject constructor(
  private val localDataSource: GaldeTorDao,
  private val remoteDataSource: ValdadexService,
  resourceProvider: ResourceProvider) 
  : BaseDataSource(resourceProvider), GaldeTorDataSource {
  
  override suspend fun saveGaldeTor(galdeTor: List<WarningLabel>) {
    localDataSource.insertAll(galdeTor)
  }
  
  override suspend fun fetchGaldeTor(categoryId: String) {
    val resource: Resource<ValdadexBaseResponse<CategoryRestrictions>> = try {
      val response = remoteDataSource.getCategoryRestrictions(categoryId)
      // A successful status with a null body is treated like a failure and falls through to the
      // error-body path.
      val responseBody = if (response.isSuccessful) response.body() else null
      if (responseBody != null) {
        Resource.Success(responseBody)
      } else {
        val errorBody = response.errorBody()
        if (errorBody != null) {
          // Try to read the server's error message from the error body
          try {
            val errorResponse = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
            // A null server message becomes an empty string rather than the HTTP status text.
            Resource.Error(errorResponse.message ?: "", errorResponse.code)
          } catch (e: Exception) {
            // If the error body cannot be parsed as JSON, the exception is recorded and the HTTP
            // status message is used instead.
            FirebaseCrashlytics.getInstance().recordException(e)
            Resource.Error(response.message())
          }
        } else {
          Resource.Error(response.message())
        }
      }
    } catch (e: Exception) {
      // Network failures get the generic localized message. Other exceptions keep their own
      // message, or toString when that is null.
      if (BaseDataSource.isNetworkError(e)) {
        Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
      } else {
        val message = e.message ?: e.toString()
        Log.e("Resource", message, e)
        Resource.Error(message)
      }
    }
    // Errors stop here, so callers get no result and the cache stays as it was.
    if (resource !is Resource.Success) return
    // Each remote label is stored under the requested categoryId. A null at any level of the
    // payload skips the insert.
    resource.data?.data?.galdeTor?.let { galdeTor ->
      val list = galdeTor.map { newWarningLabel ->
        WarningLabel(categoryId,
          heading = newWarningLabel.heading,
          body = newWarningLabel.body,
          severity = newWarningLabel.severity)
      }
      localDataSource.insertAll(list)
    }
  }
  
  /**
   * Every DAO emission is wrapped as Resource.Success, so this flow never emits an error or
   * loading state.
   */
  override suspend fun getGaldeTor(categoryId: String): Flow<Resource.Success<List<WarningLabel>>> = flow {
    emitAll(localDataSource.getGaldeTor(categoryId).map { Resource.Success(it) })
  }
  
  override suspend fun getGaldeTor(attributeValueIds: Array<String>): Flow<Resource.Success<List<WarningLabel>>> = flow {
    emitAll(localDataSource.getGaldeTor(attributeValueIds).map { Resource.Success(it) })
  }
}
