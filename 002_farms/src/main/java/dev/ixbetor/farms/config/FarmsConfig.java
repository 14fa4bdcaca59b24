/*
 * Builds the mod's server config as a Forge config spec with a "spikes" section and an
 * "xp_collector" section. The static block runs the Server constructor once, so every value holder
 * in SERVER belongs to the same SPEC. Other code reads the current values through SERVER with
 * get(), as XpCollectorBlockEntity does for the radius and capacity.
 */
package dev.ixbetor.farms.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/** Server config for the spikes and the XP collector. */
public final class FarmsConfig {

    public static final Server SERVER;
    public static final ForgeConfigSpec SPEC;

    static {
        // configure passes the builder to the Server constructor and returns both the filled
        // holder and the finished spec, which keeps the two bound to each other.
        Pair<Server, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Server::new);
        SERVER = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * Only static members are used, so no instance is ever made.
     */
    private FarmsConfig() {
    }

    public static final class Server {

        public final ForgeConfigSpec.DoubleValue spikeImpactDamage;
        public final ForgeConfigSpec.DoubleValue spikeFallBonus;
        public final ForgeConfigSpec.DoubleValue spikeMinFall;
        public final ForgeConfigSpec.DoubleValue spikeBleedDamage;
        public final ForgeConfigSpec.IntValue spikeBleedSeconds;
        public final ForgeConfigSpec.BooleanValue spikeHurtsPlayers;
        public final ForgeConfigSpec.IntValue collectInterval;

        public final ForgeConfigSpec.IntValue collectorRadius;
        public final ForgeConfigSpec.IntValue collectorCapacity;

        private Server(ForgeConfigSpec.Builder b) {
            // Each push opens a named section and the matching pop closes it. A missing pop would
            // nest xp_collector inside spikes.
            b.comment("Шипы. Работают только на падение: стоять и ходить по ним безопасно.").push("spikes");
            spikeImpactDamage = b.comment("Урон в момент падения на шипы, до надбавки за высоту.")
                    .defineInRange("spikeImpactDamage", 2.0D, 0.0D, 1000.0D);
            spikeFallBonus = b.comment("Дополнительный урон за каждый блок высоты падения.")
                    .defineInRange("spikeFallBonus", 0.5D, 0.0D, 100.0D);
            spikeMinFall = b.comment("Ниже этой высоты падения шипы не срабатывают. Нужно, чтобы прыжок на месте",
                    "и шаг со ступеньки не считались падением на шипы.").defineInRange("spikeMinFall", 1.5D, 0.0D, 100.0D);
            spikeBleedDamage = b.comment("Урон раз в секунду, пока напоровшееся существо лежит в шипах.",
                    "Именно он добивает: падение ранит, а не убивает с одного раза.").defineInRange("spikeBleedDamage", 1.0D, 0.0D, 1000.0D);
            spikeBleedSeconds = b.comment("Сколько секунд длится кровотечение после падения. Сошло с шипов —",
                    "кровотечение прекращается, ходить по ним по-прежнему безопасно.").defineInRange("spikeBleedSeconds", 10, 0, 600);
            spikeHurtsPlayers = b.comment("Бьют ли шипы самих игроков. Выключите, если строите декоративные ловушки.")
                    .define("spikeHurtsPlayers", true);
            collectInterval = b.comment("Как часто шипы забирают лежащий на них дроп в контейнер снизу, в тиках.")
                    .defineInRange("collectInterval", 10, 1, 1200);
            b.pop();

            b.comment("Ловец опыта.").push("xp_collector");
            // The block entity inflates its own one-block box by this radius, so the default 8
            // sweeps a 17 by 17 by 17 box.
            collectorRadius = b.comment("Радиус, в котором ловец втягивает шары опыта и ловит опыт с убийств шипами.")
                    .defineInRange("collectorRadius", 8, 1, 32);
            // The minimum of 100 keeps capacity above zero for the division in charge(). The
            // maximum stays within int, and add never stores more than the remaining room, so
            // stored cannot overflow.
            collectorCapacity = b.comment("Сколько опыта помещается внутрь. Переполнение остаётся шарами на полу.")
                    .defineInRange("collectorCapacity", 100000, 100, 1000000000);
            b.pop();
        }
    }
}
