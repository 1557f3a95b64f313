// Stand-in for the game's own loop (Minecraft's client tick, mouse handler, camera and HUD): it builds a
// small world and calls Swivel's SwivelRuntime hooks where the game's code, with the mod's mixins woven
// in, would call them. No Mixin weaver runs here; this class does the game's part, nothing of the mod's.
package dev.swivel.launch;

import dev.swivel.client.SwivelRuntime;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public final class Game {
    /** The game's default third-person distance, handed to the camera's zoom check. */
    private static final float VANILLA_DISTANCE = 4.0F;

    public final Minecraft mc;
    public final ClientLevel level = new ClientLevel();
    public final LocalPlayer player;
    /** What the HUD decided last frame, and how the player was drawn: alpha, body tint (ARGB), layers. */
    public boolean crosshair;
    public float playerAlpha = 1.0F;
    public int bodyColor = -1;
    public boolean layers = true;

    /** A new level with a stone floor and a player standing on it, watched from third person behind. */
    public Game(Minecraft mc) {
        this.mc = mc;
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        player = new LocalPlayer(mc, level, new ClientPacketListener());
        player.input = new HostInput(mc);
        player.setPos(0.5, 0.0, 0.5);
        player.setOldPosAndRot();
        level.addEntity(player);
        mc.level = level;
        mc.player = player;
        mc.setCameraEntity(player);
        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
    }

    /** One client tick: the mod's keys, then vanilla's (attack and use), then the player's input. */
    public SwivelRuntime.Steer tick() {
        player.setOldPosAndRot();
        SwivelRuntime.withAim(1.0F, this::pick);
        SwivelRuntime.beforeKeybinds();
        while (mc.options.keyAttack.consumeClick()) {
            SwivelRuntime.beforeAction();
        }
        while (mc.options.keyUse.consumeClick()) {
            SwivelRuntime.beforeAction();
        }
        player.input.tick();
        Vec2 move = player.input.getMoveVector();
        SwivelRuntime.Steer steer = SwivelRuntime.steer(player.input, move.x, move.y);
        if (steer != null) {
            ((HostInput) player.input).apply(steer);
        }
        return steer;
    }

    /** What the player looks at, within reach of its eye. */
    private void pick() {
        Vec3 eye = player.getEyePosition(1.0F);
        Vec3 look = Vec3.directionFromRotation(player.getXRot(), player.getYRot());
        mc.hitResult = level.clip(new ClipContext(eye, eye.add(look.scale(player.blockInteractionRange())),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
    }

    /** A mouse movement: the mod may take the turn, else the player turns. */
    public void mouse(double dx, double dy) {
        if (!SwivelRuntime.turnCamera(dx, dy)) {
            player.turn(dx, dy);
        }
    }

    /** One rendered frame: the camera is aligned with its entity, then the HUD and the player are drawn. */
    public Camera frame(float partialTicks) {
        Camera camera = mc.gameRenderer.getMainCamera();
        SwivelRuntime.updateState(partialTicks);
        Entity entity = mc.getCameraEntity();
        camera.setup(level, entity);
        float yaw = SwivelRuntime.cameraYaw(entity, entity.getViewYRot(partialTicks));
        float pitch = SwivelRuntime.cameraPitch(entity, entity.getViewXRot(partialTicks));
        camera.setRotation(yaw, pitch);
        camera.setPosition(entity.getEyePosition(partialTicks));
        CameraType type = mc.options.getCameraType();
        if (!type.isFirstPerson()) {
            if (type.isMirrored()) {
                camera.setRotation(yaw + 180.0F, -pitch);
            }
            Vec3 up = new Vec3(camera.upVector());
            float lift = SwivelRuntime.cameraLift(level, entity, camera.position(), up);
            if (lift > 0.0F) {
                camera.move(0.0F, lift, 0.0F);
            }
            float side = SwivelRuntime.cameraSide(camera, level, entity, camera.position(), up);
            if (side != 0.0F) {
                camera.move(0.0F, 0.0F, side);
            }
            camera.move(-SwivelRuntime.cameraDistance(VANILLA_DISTANCE, camera::getMaxZoom), 0.0F, 0.0F);
        }
        crosshair = SwivelRuntime.crosshair(type.isFirstPerson());
        Object renderState = new Object();
        SwivelRuntime.markFade(renderState, player);
        playerAlpha = SwivelRuntime.stateAlpha(renderState);
        bodyColor = SwivelRuntime.fadeBody(playerAlpha) ? SwivelRuntime.fadeColor(playerAlpha) : -1;
        layers = !SwivelRuntime.fadeLayers(playerAlpha);
        return camera;
    }

    /** Frames at about 60 a second, so the mod's time-based eases advance as in the game. */
    public Camera frames(int count) {
        Camera camera = null;
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // This always passes partial tick 1.0, the end of the tick; the game passes the
            // elapsed fraction of the current tick, from 0 to 1.
            camera = frame(1.0F);
        }
        return camera;
    }

    /** The keyboard input, which the mod's input mixin rewrites after each tick of it. */
    private static final class HostInput extends KeyboardInput {
        HostInput(Minecraft mc) {
            super(mc.options);
        }

        void apply(SwivelRuntime.Steer steer) {
            moveVector = new Vec2(steer.left(), steer.forward());
            keyPresses = new Input(steer.forwardKey(), steer.backwardKey(), steer.leftKey(), steer.rightKey(),
                    keyPresses.jump(), keyPresses.shift(), keyPresses.sprint());
        }
    }
}
