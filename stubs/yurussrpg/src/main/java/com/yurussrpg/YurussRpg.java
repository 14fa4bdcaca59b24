// Stand-in for the RPG mod yurussrpg: only what 002_farms' RpgBridge calls.
package com.yurussrpg;

import net.minecraftforge.fml.common.Mod;

@Mod("yurussrpg")
public class YurussRpg {
    public YurussRpg() {
    }
}
