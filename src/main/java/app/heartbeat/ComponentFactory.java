package app.heartbeat;

import android.content.Context;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.Set;

import u4.s_2;

/**
 * One class serves three component kinds; the type code picked at construction decides which
 * object a() builds.
 */
public final class ComponentFactory implements u4.f_2 {
    public static final ComponentFactory HEARTBEAT = new ComponentFactory(0);
    public static final ComponentFactory INSTALLATIONS = new ComponentFactory(1);
    public static final ComponentFactory LOGGING = new ComponentFactory(2);
    public final int type;

    public ComponentFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object a(u4.d_2 container) {
        int i = this.type;
        switch (i) {
            case 0: {
                s_2 restricted = (s_2) container;
                // Heartbeat controller gets the Context plus every registered HeartBeatDependency
                // as a set.
                return new HeartBeatControllerImpl((Context) restricted.a(Context.class), restricted.c(HeartBeatDependency.class));
            }
            case 1:
                return FirebaseInstallationsRegistrar.a(container);
            default: {
                Set<x5.d_2> dependencies = ((s_2) container).c(x5.d_2.class);
                x5.c_2 instance = x5.c_2.o;
                // Double-checked lazy creation: the shared x5.c_2 is built at most once, even when
                // several threads race here.
                if (instance == null) {
                    synchronized (x5.c_2.class) {
                        x5.c_2 current = x5.c_2.o;
                        instance = current;
                        if (current == null) {
                            instance = new x5.c_2(0);
                            x5.c_2.o = instance;
                        }
                    }
                }
                return new x5.b_2(dependencies, instance);
            }
        }
    }
}
