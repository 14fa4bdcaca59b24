// Stand-in for Forge 47's ForgeConfigSpec: defines values and loads, corrects and saves them as TOML.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.*;
import java.util.function.*;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> comments = new HashMap<>();
    private CommentedFileConfig file;

    public void load(Path path) {
        file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        file.load();
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            changed |= value.read();
        }
        if (changed) {
            comments.forEach(file::setComment);
            file.save();
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) spec.comments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        /**
         * Popping with nothing pushed throws IndexOutOfBoundsException here, where Forge throws
         * IllegalArgumentException.
         */
        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, null, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, min + " ~ " + max, new IntValue(defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, min + " ~ " + max, new DoubleValue(defaultValue, min, max));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        public ForgeConfigSpec build() { return spec; }

        private <V extends ConfigValue<?>> V add(String name, String range, V value) {
            value.spec = spec;
            value.path = new ArrayList<>(path);
            value.path.add(name);
            spec.values.add(value);
            spec.comments.put(value.path, range == null ? comment : (comment == null ? "" : comment + "\n") + "Range: " + range);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final Function<Object, T> corrector;
        ForgeConfigSpec spec;
        List<String> path;
        private T value;

        ConfigValue(T defaultValue, Function<Object, T> corrector) {
            this.value = defaultValue;
            this.corrector = corrector;
        }

        /**
         * Gives the default before load here; Forge throws an IllegalStateException while the
         * config is not yet loaded.
         */
        @Override
        public T get() { return value; }

        /**
         * Also saves the file at once here; Forge's set only updates the loaded config and leaves
         * writing to save().
         */
        public void set(T value) {
            this.value = value;
            if (spec.file != null) {
                spec.file.set(path, value);
                spec.file.save();
            }
        }

        private boolean read() {
            Object raw = spec.file.get(path);
            value = corrector.apply(raw);
            if (value.equals(raw)) return false;
            spec.file.set(path, value);
            return true;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue, raw -> raw instanceof Boolean b ? b : defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, raw -> raw instanceof Integer || raw instanceof Long
                    ? (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, raw -> raw instanceof Number n && !Double.isNaN(n.doubleValue())
                    ? Math.max(min, Math.min(max, n.doubleValue())) : defaultValue);
        }
    }
}
