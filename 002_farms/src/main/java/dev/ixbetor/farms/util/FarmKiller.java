package dev.ixbetor.farms.util;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;

/**
 * Урон от фермы наносится от имени FakePlayer, как атака игрока.
 */
public final class FarmKiller {
    // Профиль по умолчанию, если у фермы нет владельца.
    private static final GameProfile ANONYMOUS = new GameProfile(
            UUID.fromString("6f2a1c94-1f2d-4c8e-9a3f-2b5d7e8c1a44"), "[Ферма]");

    // Выставлен, пока идёт удар фермы; см. isFarmKill().
    private static boolean killing;

    private FarmKiller() {
    }

    /**
     * A single static flag, meaningful only while hurt is running the damage call.
     */
    public static boolean isFarmKill() {
        return killing;
    }

    /**
     * Наносит цели урон от имени фермы.
     *
     * @return умерла ли цель после удара
     */
    public static boolean hurt(ServerLevel level, BlockPos pos, LivingEntity target, float damage,
            @Nullable GameProfile owner) {
        // Farms without an owner all share one fake player built from ANONYMOUS.
        FakePlayer killer = FakePlayerFactory.get(level, owner != null ? owner : ANONYMOUS);
        // Centred on the block so the hit comes from the farm's position.
        killer.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        DamageSource source = level.m_269111_().m_269075_(killer);
        target.f_19802_ = 0; // сбрасываем неуязвимость после прошлого удара
        // The finally block clears the flag even if the damage call throws, so later drops are not
        // taken for farm kills.
        killing = true;
        try {
            target.m_6469_(source, damage);
        } finally {
            killing = false;
        }
        // True when the target is no longer alive after this hit.
        return !target.m_6084_();
    }
}
