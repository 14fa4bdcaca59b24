package dev.ixbetor.essentials.teleport;

import dev.ixbetor.essentials.EssentialsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory pending teleport requests, keyed by the target (the one being asked).
 */
public final class TpaRequests {

    /** A request either brings the sender to the target ({@code tpa}) or the target to the sender ({@code tpahere}). */
    public record Request(UUID from, UUID to, boolean here, long expiresAt) {}

    /**
     * Keyed by target, then by sender, so each sender has at most one request per target. A new
     * add replaces the old one and resets its expiry.
     */
    private final Map<UUID, Map<UUID, Request>> incoming = new HashMap<>();

    public void add(UUID from, UUID to, boolean here) {
        // Seconds are converted with a long multiplication to avoid int overflow.
        long ttl = EssentialsConfig.TPA_TIMEOUT_SECONDS.get() * 1000L;
        incoming.computeIfAbsent(to, id -> new HashMap<>()).put(from, new Request(from, to, here, System.currentTimeMillis() + ttl));
    }

    /** The request aimed at {@code to} that expires last. */
    public Request latest(UUID to) {
        Map<UUID, Request> byFrom = incoming.get(to);
        if (byFrom == null || byFrom.isEmpty()) {
            return null;
        }

        // Expiry is not checked here, so a stale request can be returned until expire() runs.
        // While the timeout is unchanged, the last to expire is the most recently added.
        return byFrom.values().stream()
                .max((a, b) -> Long.compare(a.expiresAt(), b.expiresAt()))
                .orElse(null);
    }

    /** The request a specific sender made to {@code to}. */
    public Request from(UUID to, UUID from) {
        Map<UUID, Request> byFrom = incoming.get(to);
        return byFrom == null ? null : byFrom.get(from);
    }

    /**
     * Empty inner maps are dropped so that incoming never holds an empty entry.
     */
    public void remove(UUID to, UUID from) {
        Map<UUID, Request> byFrom = incoming.get(to);
        if (byFrom != null) {
            byFrom.remove(from);
            if (byFrom.isEmpty()) {
                incoming.remove(to);
            }
        }
    }

    /** Withdraws every outgoing request of a sender and returns how many there were. */
    public int cancelSentBy(UUID from) {
        int cancelled = 0;
        for (Map<UUID, Request> byFrom : incoming.values()) {
            if (byFrom.remove(from) != null) {
                cancelled++;
            }
        }

        // Empties are pruned after the loop, not during it.
        incoming.values().removeIf(Map::isEmpty);
        return cancelled;
    }

    /** Drops every request to or from a player. */
    public void forget(UUID id) {
        // This removes requests aimed at the player and also those the player sent.
        incoming.remove(id);
        cancelSentBy(id);
    }

    /** Drops expired requests. */
    public void expire() {
        long now = System.currentTimeMillis();
        List<UUID> emptied = new ArrayList<>();

        for (Map.Entry<UUID, Map<UUID, Request>> entry : incoming.entrySet()) {
            // The comparison is strict, so a request expiring exactly at now survives this pass.
            entry.getValue().values().removeIf(r -> r.expiresAt() < now);
            if (entry.getValue().isEmpty()) {
                emptied.add(entry.getKey());
            }
        }
        // Keys are collected first because removing while iterating entrySet would throw.
        emptied.forEach(incoming::remove);
    }
}
