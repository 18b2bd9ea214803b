// Stand-in for Firebase Performance Monitoring's FirebasePerformance as some callers name it (la.e_2, a
// minified build of com.google.firebase.perf).
package la

typealias e_2 = com.google.firebase.perf.FirebasePerformance
