package dev.swivel.client;

import dev.swivel.camera.FreeLook;
import dev.swivel.camera.MoveFrame;
import dev.swivel.camera.OrbitCamera;
import dev.swivel.camera.OrbitMath;
import dev.swivel.config.SwivelConfig;

import java.lang.ref.WeakReference;
import java.util.Locale;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The per-tick and per-frame machinery behind the orbiting camera.
 */
public final class SwivelRuntime {
    // ------------------------------------------------------------------
    // Tuning that is not a user preference
    // ------------------------------------------------------------------

    /** Ticks the body keeps facing the aim after an action. */
    private static final int ACTION_HOLD_TICKS = 8;

    /** Fraction of the remaining gap the gliding body closes each tick. */
    private static final float FLIGHT_FRACTION = 0.5F;

    /** Degrees the gliding body always closes per tick, so it cannot stall. */
    private static final float FLIGHT_MIN_STEP = 4.0F;

    /** Fraction of the remaining pitch gap closed each tick while walking. */
    private static final float LEVEL_PITCH_RATE = 0.3F;

    /** Input magnitude past which the remapped movement reads as a key press. */
    private static final float KEY_THRESHOLD = 0.1F;

    /** Longest frame trusted to advance smoothing with, in seconds. */
    private static final double MAX_FRAME_SECONDS = 0.25;

    /** Half-size of the box the camera needs free around it. */
    private static final double CLEARANCE = 0.2;

    /** Step used when searching for free space along a direction. */
    private static final double CLEAR_STEP = 0.05;

    /** How far the aim ray reaches from the camera. */
    private static final double AIM_DISTANCE = 96.0;

    /** Ticks a zoom key must be held before it starts repeating. */
    private static final int ZOOM_REPEAT_DELAY = 6;

    /** Ticks between repeated zoom steps while a key stays held. */
    private static final int ZOOM_REPEAT_EVERY = 2;

    /** Sideways offset toward the aimed shoulder. */
    private static final double SHOULDER_OFFSET = 0.6;

    // ------------------------------------------------------------------
    // Player fade
    // ------------------------------------------------------------------
    //
    // The fade is driven by the camera-to-player distance: below FADE_START the player starts
    // to fade, reaching MIN_ALPHA at FADE_END and closer.
    private static final double FADE_START = 1.6;
    private static final double FADE_END = 0.6;
    private static final float MIN_ALPHA = 0.20F;

    /** Alpha below which the overlay layers are hidden. */
    private static final float LAYER_ALPHA = 0.6F;

    /** The yaw/pitch that orbits the player. */
    private static final OrbitCamera ORBIT = new OrbitCamera();

    /** The temporary view angle used while holding the freelook key outside the orbit. */
    private static final FreeLook FREE_LOOK = new FreeLook();

    /** The heading movement is measured in underneath the orbit. */
    private static final MoveFrame MOVE = new MoveFrame();

    /** The level seen last frame, to notice world changes. */
    private static WeakReference<ClientLevel> lastLevel = new WeakReference<>(null);

    /** The previous frame's camera type, for the freelook transition guard. */
    private static CameraType lastCameraType;

    /** Where the orbit pointed when movement was held, restored when it lets go. */
    private static float heldViewYaw;
    private static float heldViewPitch;

    /**
     * When the current render frame began (ns), and how long the previous one took in seconds.
     * Every smoothed quantity advances by the same elapsed time.
     */
    private static long lastFrame;
    private static double frameSeconds;

    /** Ticks left during which the body keeps facing the aim after an action. */
    private static int actionTicks;

    /** Frames in which the runtime drew the crosshair that vanilla would not have. */
    private static long crosshairFrames;

    // ------------------------------------------------------------------
    // The rotation swapped out by beginAim(), put back by endAim().
    // ------------------------------------------------------------------
    private static LocalPlayer aimed;
    private static float savedYRot;
    private static float savedXRot;
    private static float savedYRotO;
    private static float savedXRotO;

    /** Ticks a single zoom key has been held, for key repeat. */
    private static int zoomHeldTicks;

    /** Whether a spyglass was held up last tick, for the enter/exit edges. */
    private static boolean wasScoping;

    /** The camera the spyglass swapped out, or null while nothing is swapped. */
    private static CameraType spyglassReturn;

    /** Whether the aim camera is in use this frame. */
    private static boolean aimCamera;

    /**
     * The camera's real distance from the player this frame, or -1 in first person.
     * Read by the fade after the camera pass has run.
     */
    private static double cameraDistance = -1.0;

    /** The render state marked as faded this frame, and its alpha. */
    private static WeakReference<Object> fadedState = new WeakReference<>(null);
    private static float fadedAlpha = 1.0F;

    /** How many times the fade has been applied. */
    private static long fadedFrames;

    private SwivelRuntime() {}

    /** Vanilla's camera collision check: how far of the requested distance is free. */
    public interface Collision {
        float allowed(float distance);
    }

    // ------------------------------------------------------------------
    // State the mixins read
    // ------------------------------------------------------------------

    public static OrbitCamera orbit() {
        return ORBIT;
    }

    public static FreeLook freeLook() {
        return FREE_LOOK;
    }

    public static boolean active() {
        return ORBIT.active();
    }

    /** The main camera's position rather than the local player's eye. */
    public static Vec3 cameraPosition() {
        return Cameras.position(Cameras.main(Minecraft.getInstance()));
    }

    /** The main camera's forward direction rather than the player's look. */
    public static Vec3 cameraForward() {
        return Cameras.forward(Cameras.main(Minecraft.getInstance()));
    }

    /** Frames in which the runtime drew the crosshair itself. */
    public static long crosshairFrames() {
        return crosshairFrames;
    }

    // ------------------------------------------------------------------
    // Per-frame update
    // ------------------------------------------------------------------

    /**
     * Runs at the head of every frame: tracks world changes and switches the orbit on and off.
     *
     * <p>The orbit follows vanilla's third-person-back mode and nothing else.
     */
    public static void updateState(float partialTicks) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;

        // A new world resets all camera state.
        if (lastLevel.get() != level) {
            lastLevel = new WeakReference<>(level);
            ORBIT.deactivate();
            ORBIT.resetDistance();
            FREE_LOOK.stop();
            MOVE.reset();
            actionTicks = 0;
            wasScoping = false;
            spyglassReturn = null;
        }

        // Advance by wall-clock time, capped; the very first frame advances nothing.
        long now = System.nanoTime();
        // A gap longer than MAX_FRAME_SECONDS, such as a pause or a load stall, advances smoothing
        // by only 0.25 s, so nothing jumps. lastFrame is 0 only before the first frame, which
        // therefore yields 0 seconds rather than the time since the clock's origin.
        frameSeconds = lastFrame == 0 ? 0.0 : Math.min(MAX_FRAME_SECONDS, (now - lastFrame) / 1.0e9);
        lastFrame = now;

        boolean wanted = wanted(mc);
        // The orbit starts from the player's current rotation, so switching into third person does
        // not move the view.
        if (wanted && !ORBIT.active()) {
            ORBIT.activate(player.getYRot(), player.getXRot());
            MOVE.reset();
        } else if (!wanted && ORBIT.active()) {
            ORBIT.deactivate();
            MOVE.reset();
            // When leaving for first person, optionally turn the body to where the camera looked.
            if (player != null && SwivelClient.config().alignOnExit() &&
                    mc.options.getCameraType().isFirstPerson() && mc.getCameraEntity() == player) {
                snap(player, ORBIT.yaw(), ORBIT.pitch());
            }
        }

        // First person has no orbit distance, so forget it and the distance the fade reads.
        if (mc.options.getCameraType().isFirstPerson()) {
            ORBIT.resetDistance();
            cameraDistance = -1.0;
        }

        updateFreeLook(mc);
        aimCamera = ORBIT.active()
            && SwivelClient.config().aimCamera() != SwivelConfig.AimCamera.OFF
            && aimingWeapon(player);
        ORBIT.advance(frameSeconds);
        if (player != null) {
            // Free look advances from the interpolated view rotation, so its easing follows the
            // body at render smoothness.
            FREE_LOOK.advance(frameSeconds, player.getViewYRot(partialTicks),
                    player.getViewXRot(partialTicks));
        }
    }

    /** Whether the runtime should be orbiting right now. */
    private static boolean wanted(Minecraft mc) {
        LocalPlayer player = mc.player;
        return SwivelClient.config().enabled()
            && player != null
            && mc.level != null
            && mc.options.getCameraType() == CameraType.THIRD_PERSON_BACK
            && mc.getCameraEntity() == player
            && !player.isSleeping();
    }

    /** Reacts to the freelook key's edges: free look outside the orbit, a movement hold inside it. */
    private static void updateFreeLook(Minecraft mc) {
        LocalPlayer player = mc.player;
        KeyMapping key = SwivelClient.freeLookKey();
        // The key only counts while the camera watches the player.
        boolean own = player != null && mc.getCameraEntity() == player;
        boolean held = own && key != null && key.isDown();

        // Any change of camera type, or losing the own camera, ends free look.
        CameraType cameraType = mc.options.getCameraType();
        // lastCameraType is updated here, so free look stops on the exact frame the camera type
        // changes.
        if (cameraType != lastCameraType || !own) {
            lastCameraType = cameraType;
            FREE_LOOK.stop();
        }

        if (ORBIT.active()) {
            FREE_LOOK.stop();
            // Inside the orbit the key does not free-look. It freezes the movement heading, so the
            // camera can look around while the player keeps the heading they held.
            if (held && !MOVE.held()) {
                // Hold the current movement heading and remember where the view pointed.
                MOVE.hold(MOVE.current(freeYaw()));
                heldViewYaw = ORBIT.yaw();
                heldViewPitch = ORBIT.pitch();
                // Movement has taken over, so stop any recentre in progress.
                ORBIT.stopRecentering();
            } else if (!held && MOVE.held()) {
                MOVE.release();
                // Put the camera back where it was when the hold began.
                ORBIT.returnTo(heldViewYaw, heldViewPitch);
            }
            return;
        }

        if (held && !FREE_LOOK.looking()) {
            FREE_LOOK.start(player.getYRot(), player.getXRot());
        } else if (!held && FREE_LOOK.looking()) {
            FREE_LOOK.release();
        }
    }

    /** The yaw steering is measured from: the recentre target while recentring, else the orbit yaw. */
    private static float freeYaw() {
        return ORBIT.recentering() ? ORBIT.recenterYaw() : ORBIT.yaw();
    }

    // ------------------------------------------------------------------
    // Camera angle (the mixin delegates here)
    // ------------------------------------------------------------------

    /** The yaw the local player's camera uses; other entities keep the vanilla value. */
    public static float cameraYaw(Entity entity, float vanilla) {
        if (entity != Minecraft.getInstance().player) {
            return vanilla;
        }
        if (ORBIT.active()) {
            return ORBIT.yaw();
        }
        return FREE_LOOK.active() ? FREE_LOOK.yaw() : vanilla;
    }

    /** The pitch the local player's camera uses - the twin of {@link #cameraYaw}. */
    public static float cameraPitch(Entity entity, float vanilla) {
        if (entity != Minecraft.getInstance().player) {
            return vanilla;
        }
        if (ORBIT.active()) {
            return ORBIT.pitch();
        }
        return FREE_LOOK.active() ? FREE_LOOK.pitch() : vanilla;
    }

    /** How far the camera can rise above the eye, up to the configured height, without clipping. */
    public static float cameraLift(BlockGetter level, Entity entity, Vec3 eye, Vec3 up) {
        SwivelConfig config = SwivelClient.config();
        if (!ORBIT.active() || level == null || entity == null
                || !config.raiseCamera()) {
            return 0.0F;
        }

        double wanted = config.height();
        if (wanted <= 0.0) {
            return 0.0F;
        }
        return (float) clearReach(level, eye, up, wanted);
    }

    /** Sideways camera offset toward the aimed shoulder, smoothed and cut short by blocks. */
    public static float cameraSide(Camera camera, BlockGetter level, Entity entity, Vec3 from, Vec3 up) {
        double wanted = aimCamera
                ? SwivelClient.config().aimCamera().side() * SHOULDER_OFFSET
                : 0.0;
        // Smoothing runs before the early return so the shoulder eases back to 0 even while the
        // orbit is inactive or the level is missing.
        double side = ORBIT.smoothShoulder(wanted, frameSeconds);
        if (!ORBIT.active() || level == null || entity == null || side == 0.0) {
            return 0.0F;
        }

        // Points toward the side the offset goes.
        Vec3 right = Cameras.forward(camera).cross(up).normalize().scale(Math.signum(side));
        // Blocks can shorten the offset but never flip its side. For a wanted -0.6 the reach is
        // measured along the left vector, and its sign is put back with copySign.
        return (float) Math.copySign(clearReach(level, from, right, Math.abs(side)), side);
    }

    /** How far along this direction the camera can go, up to {@code wanted}, before it would clip. */
    private static double clearReach(BlockGetter level, Vec3 from, Vec3 direction, double wanted) {
        double reach = 0.0;
        // This walks outward in CLEAR_STEP increments and stops at the first blocked sample. The
        // result is a multiple of 0.05 except for a final short step that lands exactly on wanted.
        // It is 0 when wanted is 0 or less, or when the first step is blocked.
        while (reach < wanted) {
            double next = Math.min(wanted, reach + CLEAR_STEP);
            if (blocked(level, from.add(direction.scale(next)))) {
                break;
            }
            reach = next;
        }
        return reach;
    }

    /** Whether a camera at this point would clip into anything solid. */
    private static boolean blocked(BlockGetter level, Vec3 point) {
        // The box is 0.2 blocks on each side around the point. Each collision shape is
        // block-local, so the box is moved into that block's coordinates before testing for
        // overlap.
        AABB box = new AABB(point, point).inflate(CLEARANCE);
        for (BlockPos pos : BlockPos.betweenClosed(
                BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            AABB local = box.move(-pos.getX(), -pos.getY(), -pos.getZ());
            for (AABB shape : level.getBlockState(pos).getCollisionShape(level, pos).toAabbs()) {
                if (shape.intersects(local)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the aim camera is in use this frame. */
    public static boolean aimCamera() {
        return aimCamera;
    }

    /**
     * The camera distance to hand back to vanilla.
     *
     * <p>When the mod is disabled, vanilla's distance only goes through the collision check.
     * Otherwise the configured distance scales vanilla's relative to a base of 4 blocks.</p>
     */
    public static float cameraDistance(float vanilla, Collision collision) {
        SwivelConfig config = SwivelClient.config();
        if (!config.enabled()) {
            float allowed = collision.allowed(vanilla);
            // The fade still needs a distance while the mod is disabled, so the collision-limited
            // vanilla value is recorded here too.
            cameraDistance = allowed;
            return allowed;
        }
        double zoom = ORBIT.smoothZoom(
                aimCamera
                        ? config.aimDistance()
                        : config.distance(),
                frameSeconds);
        // The configured distance is relative to a base of 4 blocks. With vanilla at 4 and a zoom
        // of 6 the camera asks for 6, and with vanilla at 2 the same zoom asks for 3. The
        // collision check still has the final say over the scaled value.
        float wanted = (float) (vanilla * zoom / 4.0);
        float allowed = collision.allowed(wanted);
        // The stored value is what the fade reads later in the frame, so it must be the smoothed
        // distance actually used and not the requested one.
        cameraDistance = ORBIT.smoothDistance(
                allowed,
                frameSeconds,
                config.smoothCollisions());
        return (float) cameraDistance;
    }

    /**
     * The alpha the local player is drawn with, fading as the third-person camera comes close.
     * Every other entity stays opaque.
     */
    public static float playerAlpha(Entity entity) {
        Minecraft mc = Minecraft.getInstance();
        if (!SwivelClient.config().fadePlayer() || entity == null
                || entity != mc.player || mc.getCameraEntity() != entity
                || mc.options.getCameraType().isFirstPerson()) {
            return 1.0F;
        }
        // A distance of -1 means first person or that no camera pass has run yet, so the player
        // stays opaque.
        if (cameraDistance < 0.0 || cameraDistance >= FADE_START) {
            return 1.0F;
        }

        // The alpha is linear between FADE_END and FADE_START. At a distance of 1.1 the share is
        // (1.1 - 0.6) / 1.0 = 0.5, giving 0.2 + 0.8 * 0.5 = 0.6. At 0.6 or closer the share clamps
        // to 0, so the alpha is exactly MIN_ALPHA.
        double share = Math.max(0.0, (cameraDistance - FADE_END) / (FADE_START - FADE_END));
        return (float) (MIN_ALPHA + (1.0 - MIN_ALPHA) * share);
    }

    // ------------------------------------------------------------------
    // Player fade (render side)
    // ------------------------------------------------------------------

    /** Remembers the render state of the faded player for this frame, or forgets it once opaque. */
    public static void markFade(Object state, Entity entity) {
        float alpha = playerAlpha(entity);
        if (alpha < 1.0F) {
            // Only one faded state is tracked per frame. A weak reference means a discarded render
            // state is not kept alive.
            fadedState = new WeakReference<>(state);
            fadedAlpha = alpha;
        } else if (fadedState.get() == state) {
            fadedState.clear();
        }
    }

    /** Alpha for a render state marked by {@link #markFade}; 1 for any other. */
    public static float stateAlpha(Object state) {
        return state != null && fadedState.get() == state ? fadedAlpha : 1.0F;
    }

    /** Whether the body draw should be routed through the fade path at all. */
    public static boolean fadeBody(float alpha) {
        return alpha < 1.0F;
    }

    /** Passes the body alpha through, counting the use. */
    public static float fadeAlpha(float alpha) {
        fadedFrames++;
        return alpha;
    }

    /** White with the given alpha, as ARGB, counting the use. */
    public static int fadeColor(float alpha) {
        fadedFrames++;
        int a = Math.round(alpha * 255.0F);
        // The RGB channels are fixed white and the alpha is 0 to 255 in the top byte. An alpha of
        // 0.6 rounds to 153.
        return a << 24 | 0x00FFFFFF;
    }

    /** Whether the overlay layers should be hidden at this alpha. */
    public static boolean fadeLayers(float alpha) {
        return alpha < LAYER_ALPHA;
    }

    /** How many times the fade has been applied. */
    public static long fadedFrames() {
        return fadedFrames;
    }

    /** Routes a mouse turn to the orbit or to free look; false leaves it to vanilla. */
    public static boolean turnCamera(double x, double y) {
        // The key state is refreshed before the turn is routed, because mouse input can arrive
        // before the frame update has seen a key edge.
        updateFreeLook(Minecraft.getInstance());
        if (ORBIT.active()) {
            ORBIT.turn(x, y);
            return true;
        }
        if (FREE_LOOK.looking()) {
            FREE_LOOK.turn(x, y);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------
    // Crosshair
    // ------------------------------------------------------------------

    /**
     * Whether the crosshair should be drawn.
     *
     * <p>Hidden in free look if configured; otherwise vanilla's answer, or drawn while orbiting
     * if configured.</p>
     */
    public static boolean crosshair(boolean vanilla) {
        if (FREE_LOOK.active() && SwivelClient.config().hideCrosshairInFreeLook()) {
            return false;
        }
        if (vanilla) {
            return true;
        }
        if (ORBIT.active() && SwivelClient.config().crosshair()) {
            crosshairFrames++;
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------
    // Rotation swap (entity selection)
    // ------------------------------------------------------------------

    /**
     * Runs {@code pick} with the player facing the camera's aim, then puts the rotation back.
     *
     * <p>Swaps the rotation <em>and its previous-frame twin</em>: the ray anchors on {@code
     * Player#getEyePosition(partialTicks)}, which interpolates between the two.</p>
     */
    public static void withAim(float partialTicks, Runnable pick) {
        beginAim(partialTicks);
        try {
            pick.run();
        } finally {
            endAim();
        }
    }

    /**
     * The first half of {@link #withAim}, for call sites that need the swap open across
     * several steps.
     *
     * <p>Swaps nothing unless orbiting, so call sites need no guard of their own.</p>
     */
    public static void beginAim(float partialTicks) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // aimed is cleared first so that an endAim without a matching swap restores nothing.
        // beginAim and endAim are not reentrant, because a second beginAim would overwrite the
        // saved rotation.
        aimed = null;

        if (ORBIT.active() && player != null && mc.level != null
                && mc.getCameraEntity() == player) {
            // All four fields are saved before any of them is overwritten, because endAim restores
            // exactly these values.
            savedYRot = player.getYRot();
            savedXRot = player.getXRot();
            savedYRotO = player.yRotO;
            savedXRotO = player.xRotO;

            float[] aim = aimRotation(mc, player, partialTicks);
            // near keeps the aim yaw within a half turn of the current yaw. Writing a raw angle
            // could make the interpolation between yRotO and yRot sweep the long way round.
            float yaw = OrbitMath.near(savedYRot, aim[0]);
            player.setYRot(yaw);
            // The previous-tick twin gets the same value, so getEyePosition(partialTicks)
            // interpolates between equal angles and returns the aimed rotation at any partial
            // tick.
            player.yRotO = yaw;
            player.setXRot(aim[1]);
            player.xRotO = player.getXRot();
            aimed = player;
        }
    }

    /** Second half of {@link #withAim} - restores the rotation every begin must be paired with. */
    public static void endAim() {
        LocalPlayer player = aimed;
        if (player == null) {
            return;
        }
        // aimed is cleared before restoring, so a second endAim returns at once instead of
        // restoring the rotation twice.
        aimed = null;
        player.setYRot(savedYRot);
        player.yRotO = savedYRotO;
        player.setXRot(savedXRot);
        player.xRotO = savedXRotO;
    }

    // ------------------------------------------------------------------
    // Per-tick update and keybinds
    // ------------------------------------------------------------------

    /** Runs each tick before keybinds are handled: the mod's own keys and body alignment. */
    public static void beforeKeybinds() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (actionTicks > 0) {
            actionTicks--;
        }

        KeyMapping toggle = SwivelClient.toggleKey();
        while (toggle != null && toggle.consumeClick()) {
            SwivelConfig config = SwivelClient.config();
            config.setEnabled(!config.enabled());
            SwivelClient.saveConfig();
            if (player != null) {
                Messages.overlay(player, Component.translatable(
                        config.enabled() ? "swivel.message.on" : "swivel.message.off"));
            }
        }

        KeyMapping recenter = SwivelClient.recenterKey();
        while (recenter != null && recenter.consumeClick()) {
            if (ORBIT.active() && player != null) {
                ORBIT.recenter(player.getYRot());
            }
        }

        KeyMapping swap = SwivelClient.swapShoulderKey();
        while (swap != null && swap.consumeClick()) {
            swapShoulder(player);
        }

        updateZoom(player);
        updateSpyglass(mc, player);

        if (ORBIT.active() && player != null) {
            // An item still in use without the use key held faces the aim and announces it;
            // otherwise the body faces the aim quietly while aiming.
            if (player.isUsingItem() && !mc.options.keyUse.isDown()) {
                faceAim(mc, player, true);
            }
            else if (aiming(mc, player)) {
                faceAim(mc, player, false);
            }
        }
    }

    /** Flips which shoulder the aim camera sits over; does nothing while it is off. */
    private static void swapShoulder(LocalPlayer player) {
        SwivelConfig config = SwivelClient.config();
        SwivelConfig.AimCamera mode = switch (config.aimCamera()) {
            case RIGHT_SHOULDER -> SwivelConfig.AimCamera.LEFT_SHOULDER;
            case LEFT_SHOULDER -> SwivelConfig.AimCamera.RIGHT_SHOULDER;
            default -> null;
        };
        if (mode == null) {
            return;
        }
        config.setAimCamera(mode);
        SwivelClient.saveConfig();
        if (player != null) {
            Messages.overlay(player, Component.translatable("swivel.message.aim_camera",
                    Component.translatable("swivel.options.aim_camera." + mode.key())));
        }
    }

    /** Zoom keys step the configured distance, repeating while one is held. */
    private static void updateZoom(LocalPlayer player) {
        KeyMapping in = SwivelClient.zoomInKey();
        KeyMapping out = SwivelClient.zoomOutKey();
        int steps = 0;
        // A press of zoom in and a press of zoom out in the same tick cancel each other out.
        while (in != null && in.consumeClick()) {
            steps--;
        }
        while (out != null && out.consumeClick()) {
            steps++;
        }
        boolean inDown = in != null && in.isDown();
        boolean outDown = out != null && out.isDown();
        if (inDown != outDown) {
            zoomHeldTicks++;
            // Holding exactly one zoom key repeats on ticks 8, 10, 12 and so on, after a six-tick
            // delay. Holding both keys, or neither, resets the counter.
            if (zoomHeldTicks > ZOOM_REPEAT_DELAY && (zoomHeldTicks - ZOOM_REPEAT_DELAY) % ZOOM_REPEAT_EVERY == 0) {
                steps += inDown ? -1 : 1;
            }
        }
        else {
            zoomHeldTicks = 0;
        }
        if (steps == 0) {
            return;
        }

        // Saved only when the step actually changed the distance.
        SwivelConfig config = SwivelClient.config();
        double before = config.distance();
        // Each step changes the distance by half a block. The setter may clamp the value, which is
        // why the result is compared with before instead of assuming a change.
        config.setDistance(before + steps * 0.5);
        // When the value clamps at a limit nothing is saved, but the overlay still shows the
        // current distance.
        if (config.distance() != before) {
            SwivelClient.saveConfig();
        }

        if (player != null) {
            Messages.overlay(player, Component.translatable(
                    "swivel.message.distance",
                    String.format(Locale.ROOT, "%.1f", config.distance())));
        }
    }

    /**
     * Switches to first person when a spyglass is raised outside first person, and back to the
     * previous camera once it is lowered.
     */
    private static void updateSpyglass(Minecraft mc, LocalPlayer player) {
        boolean scoping = player != null && mc.getCameraEntity() == player && player.isScoping();
        if (scoping && !wasScoping
                && SwivelClient.config().spyglassFirstPerson()
                && !mc.options.getCameraType().isFirstPerson()) {
            // The previous camera is remembered only on the tick scoping starts. It is restored
            // only if the view is still first person, so a camera the user changed while scoping
            // is kept.
            spyglassReturn = mc.options.getCameraType();
            mc.options.setCameraType(CameraType.FIRST_PERSON);
        }
        else if (!scoping && spyglassReturn != null) {
            if (mc.options.getCameraType().isFirstPerson()) {
                mc.options.setCameraType(spyglassReturn);
            }
            // The remembered camera is cleared in either case, so a later scope starts a fresh
            // cycle.
            spyglassReturn = null;
        }
        wasScoping = scoping;
    }

    /** Faces the aim before an action and holds it for the next few ticks. */
    public static void beforeAction() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (!ORBIT.active() || player == null || mc.level == null) {
            return;
        }

        faceAim(mc, player, true);
        actionTicks = ACTION_HOLD_TICKS;
    }

    // ------------------------------------------------------------------
    // Movement
    // ------------------------------------------------------------------

    /** Movement input after remapping, with the key states it implies. */
    public record Steer(float left, float forward, boolean forwardKey, boolean backwardKey,
            boolean leftKey, boolean rightKey) {}

    /**
     * Remaps this tick's movement input so the player walks relative to the orbit camera.
     * Returns null to leave the input as it is.
     */
    public static Steer steer(Object input, float left, float forward) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Only the local player's own input, and only while orbiting.
        if (!ORBIT.active() || player == null || player.input != input) {
            return null;
        }

        Entity vehicle = player.getVehicle();
        boolean mounted = vehicle instanceof LivingEntity;
        if (vehicle != null && !mounted) {
            // A vehicle that is not a living mount keeps vanilla steering.
            MOVE.stop();
            return null;
        }

        // While a movement hold is active, the view pitch is the one captured when the hold began,
        // not the camera's pitch at this moment.
        float viewPitch = MOVE.held() ? heldViewPitch : ORBIT.pitch();
        if (player.isFallFlying()) {
            MOVE.stop();
            // Gliding turns the body toward the course and its pitch toward the view.
            float course = MOVE.current(freeYaw());
            // Each tick the glide closes half the gap, but never less than four degrees. A
            // 100-degree gap moves 50 degrees, and a 6-degree gap moves 4 degrees.
            player.setYRot(OrbitMath.approach(player.getYRot(), course, FLIGHT_FRACTION, FLIGHT_MIN_STEP));
            player.setXRot(player.getXRot() + (viewPitch - player.getXRot()) * FLIGHT_FRACTION);
            return null;
        }

        SwivelConfig config = SwivelClient.config();
        // A diagonal input of (1, 1) has magnitude 1.41, so it is clamped to 1 to avoid faster
        // diagonal movement.
        float strength = Math.min(1.0F, (float) Math.sqrt(left * left + forward * forward));
        if (strength < 1.0e-4F) {
            // No movement input, nothing to steer.
            MOVE.stop();
            return null;
        }

        boolean swimming = player.isInWater() || player.isSwimming();
        float heading = OrbitMath.inputYaw(left, forward);
        // Without swimming, swivelWhileRunning freezes the heading frame until the input changes,
        // so the camera can swivel freely; otherwise the frame follows the camera.
        float base = MOVE.yaw(freeYaw(), heading, config.swivelWhileRunning() && !swimming);

        float wanted = base + heading;
        if (!aiming(mc, player)) {
            // Turn the body toward the movement, or the camera heading when strafing; pitch
            // levels out unless mounted or swimming, where it follows the view.
            float facing = config.strafe() ? base : wanted;
            player.setYRot(OrbitMath.approach(player.getYRot(), facing, config.turnFraction(),
                    config.turnMinStep()));
            float pitchTarget = (mounted || swimming)
                    ? viewPitch * (float) Math.cos(Math.toRadians(heading))
                    : 0.0F;
            player.setXRot(player.getXRot() + (pitchTarget - player.getXRot()) * LEVEL_PITCH_RATE);
        }

        // A living mount simply walks forward at the input's strength.
        if (mounted) {
            // A living mount steers by body yaw, so the input reduces to forward at the given
            // strength.
            return new Steer(0.0F, strength, true, false, false, false);
        }

        // Express the wanted heading relative to the body.
        float relative = OrbitMath.wrap(wanted - player.getYRot());
        float newLeft = OrbitMath.left(relative, strength);
        float newForward = OrbitMath.forward(relative, strength);
        // The key flags follow the remapped input and not the keys physically pressed, so a
        // forward press can read as a sideways key.
        return new Steer(
                newLeft,
                newForward,
                newForward > KEY_THRESHOLD,
                newForward < -KEY_THRESHOLD,
                newLeft > KEY_THRESHOLD,
                newLeft < -KEY_THRESHOLD);
    }

    /** Whether the body should hold the aim rather than turn with movement. */
    private static boolean aiming(Minecraft mc, LocalPlayer player) {
        return player.isUsingItem()
                || (aimCamera && aimingWeapon(player))
                || mc.options.keyAttack.isDown()
                || mc.options.keyUse.isDown()
                || actionTicks > 0;
    }

    /** Whether the player is drawing a projectile weapon or trident, or holds a loaded crossbow. */
    private static boolean aimingWeapon(LocalPlayer player) {
        if (player == null) {
            return false;
        }
        if (player.isUsingItem()) {
            // Only items currently in use count here. A charged crossbow is handled by the hand
            // check below.
            ItemStack used = player.getUseItem();
            return used.getItem() instanceof ProjectileWeaponItem || used.getItem() instanceof TridentItem;
        }
        // A loaded crossbow is no longer in use, so check both hands.
        return loadedCrossbow(player.getMainHandItem()) || loadedCrossbow(player.getOffhandItem());
    }

    private static boolean loadedCrossbow(ItemStack stack) {
        return stack.getItem() instanceof CrossbowItem && CrossbowItem.isCharged(stack);
    }

    /** Turns the body onto the aim, optionally announcing the new rotation. */
    private static void faceAim(Minecraft mc, LocalPlayer player, boolean announce) {
        // A partial tick of 1 aims from the current tick's eye position.
        float[] aim = aimRotation(mc, player, 1.0F);
        float yaw = OrbitMath.near(player.getYRot(), aim[0]);
        player.setYRot(yaw);
        player.setXRot(aim[1]);

        // Snap the head too, so it matches the body at once.
        player.yHeadRot = yaw;
        if (announce) {
            Rotations.announce(mc, player);
        }
    }

    /**
     * The rotation that points from the player's eye at whatever the camera aims at: the
     * first block hit along the camera ray, or an entity in reach before it.
     *
     * @return {yaw, pitch}
     */
    private static float[] aimRotation(Minecraft mc, LocalPlayer player, float partialTicks) {
        Camera camera = Cameras.main(mc);
        Vec3 from = Cameras.position(camera);
        Vec3 look = Cameras.forward(camera);
        Vec3 eye = player.getEyePosition(partialTicks);

        Vec3 far = from.add(look.scale(AIM_DISTANCE));
        HitResult block = mc.level.clip(new ClipContext(
                from, far, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        // On a miss the target is the ray's end point, 96 blocks out, so the body still faces
        // along the camera.
        Vec3 target = block.getType() == HitResult.Type.MISS ? far : block.getLocation();
        double limit = from.distanceToSqr(target);

        // Entities only count within the player's reach, measured past the eye along the ray.
        double reach = Math.max(0.0, eye.subtract(from).dot(look)) + Reach.of(player) + 1.0;
        Vec3 end = from.add(look.scale(Math.min(reach, Math.sqrt(limit))));

        EntityHitResult entity = ProjectileUtil.getEntityHitResult(player, from, end,
                new AABB(from, end).inflate(1.0D),
                other -> targetable(player, other), limit);
        if (entity != null) {
            target = entity.getLocation();
        }

        Vec3 delta = target.subtract(eye);
        return new float[] {
            OrbitMath.yawTo(delta.x, delta.z),
            OrbitMath.pitchTo(delta.x, delta.y, delta.z)
        };
    }

    /** Skips spectators, unpickable entities and anything sharing the player's vehicle. */
    private static boolean targetable(LocalPlayer player, Entity other) {
        // Comparing root vehicles excludes the player's own mount and any other passenger on it.
        return !other.isSpectator() && other.isPickable()
                && other.getRootVehicle() != player.getRootVehicle();
    }

    private static void snap(LocalPlayer player, float yaw, float pitch) {
        // The previous-tick fields are written too, so the snap does not interpolate from the old
        // rotation on the next frame.
        float near = OrbitMath.near(player.getYRot(), yaw);
        player.setYRot(near);
        player.yRotO = near;
        player.setXRot(pitch);
        player.xRotO = player.getXRot();
    }

}
