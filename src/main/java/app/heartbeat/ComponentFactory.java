package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.Set;

import library.info.LibraryInfo;
import library.info.LibraryVersionBase;
import library.info.ServiceAdapter;

/**
 * One class serves three component kinds; the type code picked at construction decides which
 * object create() builds.
 */
public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
    public static final ComponentFactory HEARTBEAT = new ComponentFactory(0);
    public static final ComponentFactory INSTALLATIONS = new ComponentFactory(1);
    public static final ComponentFactory LIBRARY_INFO = new ComponentFactory(2);
    public final int type;

    public ComponentFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object create(ComponentContainer container) {
        int i = this.type;
        switch (i) {
            case 0: {
                // Heartbeat controller gets the Context plus every registered HeartBeatConsumer
                // as a set.
                return new HeartBeatControllerImpl(container.get(Context.class), container.setOf(HeartBeatConsumer.class));
            }
            case 1:
                return FirebaseInstallationsRegistrar.a(container);
            default: {
                Set<LibraryVersionBase> dependencies = container.setOf(LibraryVersionBase.class);
                ServiceAdapter instance = ServiceAdapter.instance;
                // Double-checked lazy creation: the shared ServiceAdapter is built at most once, even when
                // several threads race here.
                if (instance == null) {
                    synchronized (ServiceAdapter.class) {
                        ServiceAdapter current = ServiceAdapter.instance;
                        instance = current;
                        if (current == null) {
                            instance = new ServiceAdapter(0);
                            ServiceAdapter.instance = instance;
                        }
                    }
                }
                return new LibraryInfo(dependencies, instance);
            }
        }
    }
}
