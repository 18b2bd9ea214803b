/*
 * Exposes the provider's flow for an activity as an RxJava 3 Observable.
 */
package rx

import android.app.Activity
import flows.ActivityFlowProvider
import kotlinx.coroutines.rx3.asObservable

fun ActivityFlowProvider.toObservable(activity: Activity) = provide(activity).asObservable()
