/*
 * Carries a native results pointer with its offset, element class and mediator. It creates a
 * scoped change channel for a producer and resolves the results into live results for a given live
 * realm.
 */
package app.realm.query

import realm.LiveRealm
import realm.LiveResults
import realm.RealmMediator
import realm.ResultsChannel
import realm.ResultsQuery
import realm.ScopedResultsChannel
import notifications.ListChangeSet
import io.realm.kotlin.internal.interop.NativePointer
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.ProducerScope

class RealmResultsQuery(
    private val results: NativePointer,
    private val offset: Long,
    private val elementClass: KClass<out Any>,
    private val mediator: RealmMediator
) : ResultsQuery {
  override fun createChannel(scope: ProducerScope<ListChangeSet<out Any>>): ResultsChannel {
    return ScopedResultsChannel<ListChangeSet<out Any>>(scope)
  }

  /**
   * The unchecked cast widens KClass<out Any> to KClass<Any> so the generic factory can be called
   * with E = Any.
   */
  @Suppress("UNCHECKED_CAST")
  override fun resolveIn(liveRealm: LiveRealm): LiveResults<out Any> {
    return ResultsFactory.createLiveResults<Any>(
      liveRealm = liveRealm.realmReference(),
      resultsPointer = this@RealmResultsQuery.results,
      offset = offset,
      clazz = elementClass as KClass<Any>,
      mediator = mediator
    )
  }

}
