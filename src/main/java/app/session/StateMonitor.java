/*
 * Lazily created singleton that is both a session-settings listener and a sensor listener.
 * register builds SensorOptions from its SensorConfig and passes a new Handler, the context, those
 * options and itself to the SensorRegistrar, keeping the returned registration. setThreshold
 * stores the value and then goes through the resume listeners. In this class the foreground
 * callback's boolean acts as a consent switch for ConsentManager.
 */
package app.session;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0;

import app.consent.ConsentManager;
import app.sensor.SensorConfig;
import app.sensor.SensorListener;
import app.sensor.SensorOptions;
import app.sensor.SensorRegistrar;
import app.sensor.SensorRegistration;

import java.util.Iterator;

public class StateMonitor implements SessionSettings.SessionListener, SensorListener {
    private static StateMonitor instance;
    private final SensorRegistrar registrar;
    private final SensorConfig config;
    private SensorRegistration registration;
    /**
     * Zero until setThreshold is first called.
     */
    private float threshold = 0.0f;
    private ListenerRegistry cachedListeners;

    /**
     * Public, so callers can supply their own registrar and config in place of the defaults that
     * getInstance builds.
     */
    public StateMonitor(SensorRegistrar registrar, SensorConfig config) {
        this.registrar = registrar;
        this.config = config;
    }

    /**
     * Looks up the registry singleton on first use and caches it; since the registry is one eager
     * instance, the cache always holds that object.
     */
    private ListenerRegistry getListeners() {
        if (cachedListeners == null) {
            cachedListeners = ListenerRegistry.getInstance();
        }
        return cachedListeners;
    }

    /**
     * Default config and registrar are built only on the first call; later calls return the same
     * instance.
     */
    public static StateMonitor getInstance() {
        if (instance == null) {
            SensorConfig config = new SensorConfig();
            SensorRegistrar registrar = new SensorRegistrar();
            instance = new StateMonitor(registrar, config);
        }
        return instance;
    }

    @Override
    public void setThreshold(float threshold) {
        this.threshold = threshold;
        Iterator iterator = getListeners().getResumeListeners().iterator();
        if (iterator.hasNext()) {
            ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(iterator.next());
            throw null;
        }
    }

    @Override
    public void setInForeground(boolean consented) {
        // True enables ConsentManager and false disables it; nothing else in this class reads the
        // value.
        if (consented) {
            ConsentManager.getInstance().enable();
        } else {
            ConsentManager.getInstance().disable();
        }
    }

    public void register(Context context) {
        SensorOptions options = config.createOptions();
        // The no-argument Handler binds to the calling thread's Looper, so register must run on a
        // thread that has one. Calling register again replaces the stored registration.
        registration = registrar.register(new Handler(), context, options, this);
    }
}
