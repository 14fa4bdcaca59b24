// Stand-in for Forge 47's ForgeConfigSpec: defines values and loads, corrects and saves them as TOML.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.ParsingException;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForgeConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ForgeConfigSpec.class);
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
        values.forEach(v -> v.spec = this);
    }

    public synchronized void load(Path path) {
        boolean exists = Files.exists(path);
        try {
            Files.createDirectories(path.toAbsolutePath().getParent());
        } catch (IOException e) { throw new UncheckedIOException(e); }
        CommentedFileConfig config = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        boolean correct = true;
        try {
            config.load();
        } catch (ParsingException e) {
            LOGGER.warn("Configuration file {} could not be read, writing defaults: {}", path, e.getMessage());
            config.clear();
            correct = false;
        }
        Set<List<String>> known = new HashSet<>();
        List<Object> read = new ArrayList<>();
        for (ConfigValue<?> value : values) {
            known.add(value.path);
            Object raw = config.get(value.path);
            Object fixed = value.correct(raw);
            if (!Objects.equals(raw, fixed) && !(raw instanceof Number a && fixed instanceof Number b && a.doubleValue() == b.doubleValue())) {
                correct = false;
                if (exists) LOGGER.warn("Incorrect key {} was corrected from {} to {}", String.join(".", value.path), raw, fixed);
            }
            read.add(fixed);
        }
        if (!correct || !known.containsAll(leaves(config, List.of(), new ArrayList<>()))) {
            if (exists) LOGGER.warn("Configuration file {} is not correct. Correcting", path);
            else LOGGER.info("Creating configuration file {}", path);
            config.clear();
            for (int i = 0; i < values.size(); i++) {
                config.set(values.get(i).path, read.get(i));
                config.setComment(values.get(i).path, values.get(i).comment);
            }
            sectionComments.forEach(config::setComment);
            config.save();
        }
        for (int i = 0; i < values.size(); i++) values.get(i).value = read.get(i);
        if (file != null) file.close();
        file = config;
    }

    private static List<List<String>> leaves(UnmodifiableConfig config, List<String> prefix, List<List<String>> out) {
        config.valueMap().forEach((key, value) -> {
            List<String> path = new ArrayList<>(prefix);
            path.add(key);
            if (value instanceof UnmodifiableConfig sub) leaves(sub, path, out);
            else out.add(path);
        });
        return out;
    }

    private synchronized void write(List<String> path, Object value) {
        if (file != null) {
            file.set(path, value);
            file.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, take(null)));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, take(max == Integer.MAX_VALUE ? "> " + min : min + " ~ " + max), min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, take(max == Double.MAX_VALUE ? "> " + min : min + " ~ " + max), min, max));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values, sectionComments); }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return List.copyOf(p);
        }

        private String take(String range) {
            String c = range == null ? comment : (comment == null ? "" : comment + "\n") + "Range: " + range;
            comment = null;
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Number min;
        private final Number max;
        private ForgeConfigSpec spec;
        private volatile Object value;

        ConfigValue(List<String> path, T defaultValue, String comment, Number min, Number max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() { return (T) value; }

        public void set(T value) {
            this.value = Objects.requireNonNull(value);
            if (spec != null) spec.write(path, value);
        }

        private Object correct(Object raw) {
            if (min == null) return defaultValue.getClass().isInstance(raw) ? raw : defaultValue;
            if (defaultValue instanceof Integer) {
                return raw instanceof Integer || raw instanceof Long
                        ? (int) Math.max(min.longValue(), Math.min(max.longValue(), ((Number) raw).longValue())) : defaultValue;
            }
            return raw instanceof Number n && !Double.isNaN(n.doubleValue())
                    ? Math.max(min.doubleValue(), Math.min(max.doubleValue(), n.doubleValue())) : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, null, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, String comment, double min, double max) {
            super(path, defaultValue, comment, min, max);
        }
    }
}
