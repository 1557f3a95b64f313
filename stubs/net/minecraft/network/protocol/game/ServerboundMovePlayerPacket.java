// Stand-in for Minecraft's ServerboundMovePlayerPacket (the real one ships with the game).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Unlike the game's packet, this stub carries no position, only rotation and the ground and
 * collision flags.
 */
public abstract class ServerboundMovePlayerPacket implements Packet<Object> {
    protected final float yRot;
    protected final float xRot;
    protected final boolean onGround;
    protected final boolean horizontalCollision;
    protected final boolean hasRot;

    protected ServerboundMovePlayerPacket(float yRot, float xRot, boolean onGround, boolean horizontalCollision, boolean hasRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        this.onGround = onGround;
        this.horizontalCollision = horizontalCollision;
        this.hasRot = hasRot;
    }

    public float getYRot(float fallback) {
        return hasRot ? yRot : fallback;
    }

    public float getXRot(float fallback) {
        return hasRot ? xRot : fallback;
    }

    public static class Rot extends ServerboundMovePlayerPacket {
        public Rot(float yRot, float xRot, boolean onGround, boolean horizontalCollision) {
            super(yRot, xRot, onGround, horizontalCollision, true);
        }
    }
}
