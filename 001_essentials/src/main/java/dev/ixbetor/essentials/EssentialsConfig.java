/*
 * Builds a single Forge config spec when the class loads, grouping teleport warmup and cooldown,
 * home limits, TPA timeout, back-point recording and random-teleport settings into the sections
 * teleport, homes, tpa, back and rtp. Each public field is a handle whose get() reads the value
 * currently held by the loaded config, and the Russian comment strings are written into the
 * generated file. The spec is finished last and is registered as a COMMON config by the mod
 * constructor.
 */
package dev.ixbetor.essentials;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * All runtime-tunable settings. Each entry carries a comment that ends up
 * in the generated config file.
 */
public final class EssentialsConfig {

    /**
     * Assigned only after every section is closed, so it is the last field set in the static
     * block.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Default 3, allowed 0 to 60; 0 means the teleport happens at once.
     */
    public static final ForgeConfigSpec.IntValue WARMUP_SECONDS;
    public static final ForgeConfigSpec.BooleanValue CANCEL_ON_MOVE;
    public static final ForgeConfigSpec.BooleanValue CANCEL_ON_DAMAGE;
    /**
     * Upper bound 86_400 is 24 × 3600, one day in seconds; 0 turns the cooldown off.
     */
    public static final ForgeConfigSpec.IntValue COOLDOWN_SECONDS;
    public static final ForgeConfigSpec.BooleanValue SAFE_LANDING;

    /**
     * Minimum 1, so without extra permission nodes a player can always set at least one home;
     * default 3, at most 1000.
     */
    public static final ForgeConfigSpec.IntValue DEFAULT_HOME_LIMIT;

    /**
     * Requests live between 10 and 600 seconds, 60 by default.
     */
    public static final ForgeConfigSpec.IntValue TPA_TIMEOUT_SECONDS;

    public static final ForgeConfigSpec.BooleanValue BACK_ON_DEATH;
    public static final ForgeConfigSpec.BooleanValue BACK_ON_TELEPORT;

    public static final ForgeConfigSpec.BooleanValue RTP_ENABLED;
    public static final ForgeConfigSpec.IntValue RTP_MIN_RADIUS;
    /**
     * The lower bound here is 1 rather than 0, while minRadius may be 0.
     */
    public static final ForgeConfigSpec.IntValue RTP_MAX_RADIUS;
    public static final ForgeConfigSpec.IntValue RTP_COOLDOWN_SECONDS;
    /**
     * Number of candidate points tried per /rtp, 1 to 256, default 32.
     */
    public static final ForgeConfigSpec.IntValue RTP_ATTEMPTS;

    static {
        // Every push below is matched by a pop before build(), which keeps each key inside its own
        // section.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Opens the teleport section, so the keys that follow are stored under it, e.g.
        // teleport.warmupSeconds.
        b.comment("Общие правила телепортации.").push("teleport");
        WARMUP_SECONDS = b
            .comment("Задержка перед телепортацией, в секундах. 0 — мгновенно.",
                     "Смысл задержки в том, чтобы /home нельзя было использовать как побег из боя.")
            .defineInRange("warmupSeconds", 3, 0, 60);
        CANCEL_ON_MOVE = b
            .comment("Отменять телепортацию, если игрок сдвинулся во время задержки.")
            .define("cancelOnMove", true);
        CANCEL_ON_DAMAGE = b
            .comment("Отменять телепортацию, если игрок получил урон во время задержки.")
            .define("cancelOnDamage", true);
        COOLDOWN_SECONDS = b
            .comment("Перезарядка между телепортациями, в секундах. 0 — без перезарядки.")
            .defineInRange("cooldownSeconds", 10, 0, 86_400);
        SAFE_LANDING = b
            .comment("Искать безопасную точку приземления, если в сохранённой оказался блок.",
                     "Спасает дома, которые засыпало, залило или застроило.")
            .define("safeLanding", true);
        // Closes teleport; without it the homes section would be nested inside teleport and its
        // path would change.
        b.pop();

        b.comment("Домашние точки.").push("homes");
        DEFAULT_HOME_LIMIT = b
            .comment("Сколько домов доступно игроку без отдельных прав.",
                     "Больше выдаётся правом yurussessentials.homes.<число>,",
                     "без ограничений — yurussessentials.homes.unlimited.")
            .defineInRange("defaultLimit", 3, 1, 1000);
        b.pop();

        b.comment("Запросы телепортации между игроками.").push("tpa");
        TPA_TIMEOUT_SECONDS = b
            .comment("Сколько живёт неотвеченный запрос, в секундах.")
            .defineInRange("timeoutSeconds", 60, 10, 600);
        b.pop();

        b.comment("Возврат назад.").push("back");
        BACK_ON_DEATH = b
            .comment("Запоминать место смерти, чтобы /back вернул к нему.")
            .define("onDeath", true);
        BACK_ON_TELEPORT = b
            .comment("Запоминать точку, из которой игрок телепортировался.")
            .define("onTeleport", true);
        b.pop();

        b.comment("Случайная телепортация.").push("rtp");
        RTP_ENABLED = b
            .comment("Включить команду /rtp.")
            .define("enabled", true);
        RTP_MIN_RADIUS = b
            .comment("Минимальное расстояние от точки спавна мира, в блоках.")
            .defineInRange("minRadius", 500, 0, 1_000_000);
        RTP_MAX_RADIUS = b
            .comment("Максимальное расстояние от точки спавна мира, в блоках.")
            .defineInRange("maxRadius", 5_000, 1, 1_000_000);
        // Shares the key name cooldownSeconds with the teleport section, but the rtp section path
        // keeps the two values apart.
        RTP_COOLDOWN_SECONDS = b
            .comment("Отдельная перезарядка для /rtp: генерация чанков дорога.")
            .defineInRange("cooldownSeconds", 300, 0, 86_400);
        RTP_ATTEMPTS = b
            .comment("Сколько точек перебрать в поисках пригодной.")
            .defineInRange("attempts", 32, 1, 256);
        b.pop();

        // Built only after the last pop, when no section is left open.
        SPEC = b.build();
    }

    /**
     * Holder of static settings only, never instantiated.
     */
    private EssentialsConfig() {}
}
