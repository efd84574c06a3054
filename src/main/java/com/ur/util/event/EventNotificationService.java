package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps listeners by the type they listen as and notifies all of one type at a time.
 */
public final class EventNotificationService {
    private static final Map<Class<?>, List<Object>> LISTENERS = new ConcurrentHashMap<>();

    private EventNotificationService() {
        // Utility class
    }

    public static <T> void register(Class<T> type, T listener) {
        LISTENERS.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static <T> void notify(Class<T> type, Consumer<T> notification) {
        for (Object listener : LISTENERS.getOrDefault(type, List.of())) {
            notification.accept(type.cast(listener));
        }
    }
}
