// Stand-in for Firebase Performance Monitoring's component registrar (com.google.firebase.perf): lets
// FirebaseApp.get(FirebasePerformance.class) answer once it is listed in the manifest's ComponentDiscoveryService
// meta-data ("com.google.firebase.components:com.google.firebase.perf.FirebasePerfRegistrar").
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebasePerfRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebasePerformance.class).factory(container -> FirebasePerformance.getInstance()).build());
    }
}
