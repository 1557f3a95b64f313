// Stand-in for Minecraft's ClientLevel (the real one ships with the game).
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public void addEntity(Entity entity) {
        entities.add(entity);
    }
}
