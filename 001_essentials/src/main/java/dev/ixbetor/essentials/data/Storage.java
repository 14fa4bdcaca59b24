package dev.ixbetor.essentials.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dev.ixbetor.essentials.IxbetorEssentials;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/**
 * Хранилище данных мода. Все файлы лежат в каталоге {@code yurussessentials}
 * внутри каталога конфигурации:
 *
 * <pre>
 *   warps.json        — общие варпы (имя → точка)
 *   spawn.json        — точка спавна
 *   players/&lt;uuid&gt;.json — {@link PlayerData}
 * </pre>
 *
 * <p>Варпы и спавн читаются в память при {@link #load()} и пишутся на диск
 * при каждом изменении. Данные игроков загружаются по требованию и
 * кешируются до {@link #unload(UUID)}.</p>
 *
 * <p>Ошибки чтения и записи файлов пишутся в лог; нечитаемый файл
 * переименовывается в {@code <имя>.broken}, чтобы следующая запись его не стёрла.</p>
 */
public final class Storage {

    /**
     * Pretty printing keeps the files readable and hand-editable.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Тип для чтения {@code warps.json}. */
    private static final Type WARPS_TYPE = new TypeToken<TreeMap<String, Point>>() {}.getType();

    private final Path root;
    private final Path playersDir;

    /** Варпы по имени без учёта регистра, в алфавитном порядке. */
    private final Map<String, Point> warps = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** Кеш загруженных данных игроков. */
    private final Map<UUID, PlayerData> players = new ConcurrentHashMap<>();

    /**
     * This is null until it is set, and also when spawn.json is missing or unreadable.
     */
    private Point spawn;

    public Storage(Path configDir) {
        this.root = configDir.resolve("yurussessentials");
        this.playersDir = root.resolve("players");
    }

    /** Поднимает варпы и спавн с диска. Файлы игроков читаются при обращении к ним. */
    public void load() {
        try {
            // A failure here is only logged. Loading still goes on, and later writes retry
            // creating the directory.
            Files.createDirectories(playersDir);
        } catch (IOException e) {
            IxbetorEssentials.LOGGER.error("Не удалось создать {}: {}", playersDir, e.toString());
        }

        // Clearing first lets a reload drop warps that were removed from the file.
        warps.clear();
        Map<String, Point> loaded = read(root.resolve("warps.json"), WARPS_TYPE);
        if (loaded != null) {
            warps.putAll(loaded);
        }
        // This overwrites any spawn already in memory, including with null.
        spawn = read(root.resolve("spawn.json"), Point.class);

        IxbetorEssentials.LOGGER.info("Загружено варпов: {}{}",
                warps.size(),
                spawn != null ? ", точка спавна задана" : ", точка спавна не задана");
    }

    // ---- Варпы ----

    /** Все варпы; изменения сохраняются через {@link #setWarp}/{@link #deleteWarp}. */
    public Map<String, Point> warps() {
        // This is the live map. Changing it directly skips the save to disk.
        return warps;
    }

    public Point warp(String name) {
        return warps.get(name);
    }

    public void setWarp(String name, Point point) {
        warps.put(name, point);
        saveWarps();
    }

    /** @return {@code true}, если такой варп существовал. */
    public boolean deleteWarp(String name) {
        if (warps.remove(name) == null) {
            return false;
        }
        saveWarps();
        return true;
    }

    private void saveWarps() {
        // Ключи в файле идут в естественном порядке строк.
        Map<String, Point> ordered = new LinkedHashMap<>();
        warps.keySet().stream().sorted(Comparator.naturalOrder())
                .forEach(k -> ordered.put(k, warps.get(k)));
        write(root.resolve("warps.json"), ordered);
    }

    // ---- Спавн ----

    /** Точка спавна или {@code null}, если её ещё не поставили. */
    public Point spawn() {
        return spawn;
    }

    public void setSpawn(Point point) {
        this.spawn = point;
        write(root.resolve("spawn.json"), point);
    }

    // ---- Игроки ----

    /**
     * Данные игрока по UUID — поднимает их с диска при первом обращении и
     * далее отдаёт кешированную копию.
     */
    public PlayerData player(UUID id) {
        // The file is read at most once while the player stays cached. A missing or broken file
        // gives empty data, and a broken one has already been moved aside, so the first save does
        // not destroy it.
        return players.computeIfAbsent(id, key -> {
            PlayerData data = read(playersDir.resolve(key + ".json"), PlayerData.class);
            return data != null ? data : new PlayerData();
        });
    }

    /** Данные игрока с обновлением сохранённого ника. */
    public PlayerData player(ServerPlayer player) {
        PlayerData data = player(player.m_20148_());
        // The name is changed in memory only and reaches disk on the next savePlayer.
        data.lastKnownName = player.m_36316_().getName();
        return data;
    }

    /** Записывает данные игрока на диск, если они загружены. */
    public void savePlayer(UUID id) {
        PlayerData data = players.get(id);
        if (data != null) {
            write(playersDir.resolve(id + ".json"), data);
        }
    }

    /** Сохраняет данные игрока и убирает их из кеша. */
    public void unload(UUID id) {
        // Save before removing, because savePlayer writes only players that are still cached.
        savePlayer(id);
        players.remove(id);
    }

    /** Сохраняет варпы, спавн и данные всех загруженных игроков. */
    public void saveAll() {
        saveWarps();
        // When no spawn is set, no file is written, so an existing spawn.json stays as it is.
        if (spawn != null) {
            write(root.resolve("spawn.json"), spawn);
        }
        // The cache can change during this loop. A player removed in the meantime is skipped by
        // savePlayer.
        for (UUID id : players.keySet()) {
            savePlayer(id);
        }
    }

    // ---- Вспомогательные функции ввода-вывода файлов ----

    private <T> T read(Path file, Type type) {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try {
            String json = Files.readString(file, StandardCharsets.UTF_8);
            // Any parse failure lands in the catch below.
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            IxbetorEssentials.LOGGER.error("Не удалось прочитать {}: {}", file, e.toString());
            try {
                // REPLACE_EXISTING means only the most recent broken copy is kept.
                Files.move(file, file.resolveSibling(file.getFileName() + ".broken"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException moveFailed) {
                IxbetorEssentials.LOGGER.error("Не удалось отложить {}: {}", file, moveFailed.toString());
            }
            return null;
        }
    }

    /**
     * Errors are only logged; the caller is not told that the write failed.
     */
    private void write(Path file, Object value) {
        try {
            Files.createDirectories(file.getParent());
            // Пишем во временный файл, затем заменяем им основной.
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            // The temp file sits in the same directory, so the move stays on one file system. If
            // writing fails, the main file is left untouched.
            Files.writeString(tmp, GSON.toJson(value), StandardCharsets.UTF_8);
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            IxbetorEssentials.LOGGER.error("Не удалось записать {}: {}", file, e.toString());
        }
    }
}
