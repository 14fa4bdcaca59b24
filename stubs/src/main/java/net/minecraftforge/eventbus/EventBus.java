// Stand-in for Forge 47's EventBus: listeners in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(TypeResolver.resolveRawArguments(Consumer.class, listener.getClass())[0], (Consumer<Event>) listener);
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics) {
                add(m.getParameterTypes()[0], event -> invoke(m, statics ? null : target, event));
            }
        }
    }

    @Override
    public void post(Event event) {
        // Calls every matching listener in the order added; Forge's bus also orders by priority
        // and can skip canceled events.
        listeners.forEach(listener -> listener.accept(event));
    }

    public void clear() { listeners.clear(); }

    private void add(Class<?> type, Consumer<Event> handler) {
        listeners.add(event -> {
            if (type.isInstance(event)) handler.accept(event);
        });
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (ReflectiveOperationException e) {
            if (e.getCause() instanceof Error error) throw error;
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e);
        }
    }
}
