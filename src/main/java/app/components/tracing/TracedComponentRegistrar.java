package app.components.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.components.tracing.c_2;

import w5.e_2;
import w5.j_2;

/**
 * Wraps the factory of each named component registered by a {@link com.google.firebase.components.ComponentRegistrar}
 * so that its creation runs inside a section opened with the component's name.
 */
public class TracedComponentRegistrar implements j_2 {

    @Override
    public List a(ComponentRegistrar bookend) {
        List registrarComponents = bookend.getComponents();
        List components = new ArrayList<>();
        for(Object o : registrarComponents){
            w5.c_2 component = (w5.c_2) o;
            String name = component.i();
            // Components without a name are passed through unwrapped.
            if(name != null){
                // The lambda cannot capture component because it is reassigned on the next line,
                // so the unwrapped one is held in a separate final reference.
                w5.c_2 original = component;
                component = component.t((container) -> runTraced(name, original, container));
            }
            components.add(component);
        }
        return components;
    }

    private static Object runTraced(String name, w5.c_2 component, e_2 container) {
        try {
            c_2.b(name);
            return component.h().a(container);
        } finally {
            c_2.a();
        }
    }
}
