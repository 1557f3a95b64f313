/*
 * Runs each feature end to end. The Fabric entry point loads the mod once for the whole class,
 * then each test builds a game around settings read from its own temporary directory. Tests drive
 * that game with keys, mouse deltas, ticks and frames, and check the camera, the body, the screens
 * and the saved file. The tests share static state in SwivelClient and KeyMapping, so they run in
 * method-name order, with job01 first; it alone checks the setup made at class load. cfg() always
 * returns whatever config the latest init read.
 */
package dev.swivel;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import dev.isxander.controlify.bindings.ControlifyBindApiImpl;
import dev.swivel.camera.OrbitMath;
import dev.swivel.client.SwivelClient;
import dev.swivel.client.SwivelRuntime;
import dev.swivel.client.gui.SwivelSettingsScreen;
import dev.swivel.config.SwivelConfig;
import dev.swivel.config.SwivelConfig.AimCamera;
import dev.swivel.fabric.SwivelFabric;
import dev.swivel.fabric.SwivelModMenu;
import dev.swivel.launch.Game;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import net.fabricmc.fabric.impl.client.keymapping.KeyMappingRegistryImpl;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** One test per job (JOBS.md), through the Fabric entry point and the stand-in game loop. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class JobsTest {
    /**
     * Shared by every test, this directory holds the swivel.json written before the entry point
     * runs, and job01 is the only test that checks it.
     */
    @TempDir static Path loaderDir;
    /**
     * These key codes are pressed with KeyMapping.set; per job01, Left Alt is free look's default
     * binding.
     */
    static final int W = InputConstants.KEY_W, D = InputConstants.KEY_D, ALT = InputConstants.KEY_LALT;

    @BeforeAll
    static void load() throws Exception {
        new Minecraft();
        // A distance of 7.5 differs from the 4.0 default, so job01 can tell the file was read
        // rather than the defaults used.
        Files.writeString(loaderDir.resolve("swivel.json"), "{\"distance\": 7.5}");
        // This property is set before the entry point runs, so the config path it resolves lands
        // in the temporary directory, as job01 asserts.
        System.setProperty("swivel.configDir", loaderDir.toString());
        new SwivelFabric().onInitializeClient();
    }

    static SwivelConfig cfg() {
        return SwivelClient.config();
    }

    /** Fresh settings from an empty config dir, and a new level. */
    static Game start(Path dir) {
        // An empty directory has no swivel.json, so the config loads as all defaults.
        SwivelClient.init(dir);
        return new Game(new Minecraft());
    }

    static InputConstants.Key key(int code) {
        return InputConstants.Type.KEYSYM.getOrCreate(code);
    }

    static InputConstants.Key bind(KeyMapping mapping, char code) {
        mapping.setKey(key(code));
        // resetMapping rebuilds the game's key-to-mapping lookup, so a click on the new key
        // reaches this mapping; the bare key is returned for later click or set calls.
        KeyMapping.resetMapping();
        return key(code);
    }

    static String overlay(Game g) {
        return g.player.overlayMessage().getString();
    }

    /**
     * These are the six Swivel keys in the order job01 expects the registry to list them.
     */
    static List<KeyMapping> keys() {
        return List.of(SwivelClient.toggleKey(), SwivelClient.recenterKey(), SwivelClient.freeLookKey(),
                SwivelClient.zoomInKey(), SwivelClient.zoomOutKey(), SwivelClient.swapShoulderKey());
    }

    static List<AbstractWidget> widgets(Screen s) {
        // Flattens every row of the options list into its widgets; header rows contribute none.
        return ((OptionsSubScreen) s).list().children().stream().flatMap(e -> e.children().stream()).toList();
    }

    static AbstractWidget widget(Screen s, String label) {
        // Returns the first widget whose label starts with the text, so each prefix must pick out
        // one row: "Crosshair" does not match "Hide Crosshair", and "Reset" matches "Reset to
        // Defaults".
        return widgets(s).stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    @Test
    void job01LoadOnFabric() {
        assertEquals(loaderDir.resolve("swivel.json"), SwivelClient.configPath());
        assertEquals(7.5, cfg().distance());
        assertEquals(keys(), KeyMappingRegistryImpl.registered());
        for (KeyMapping k : keys()) {
            // Only free look ships bound; the other five keys start unbound.
            assertEquals(k == SwivelClient.freeLookKey(), !k.isUnbound(), k.getName());
        }
        assertEquals("Left Alt", SwivelClient.freeLookKey().getTranslatedKeyMessage().getString());
    }

    @Test
    void job03ConfigFile(@TempDir Path dir) throws Exception {
        SwivelClient.init(dir);
        assertEquals(5, cfg().turnSpeed());
        cfg().setTurnSpeed(8);
        SwivelClient.saveConfig();
        SwivelClient.init(dir);
        assertEquals(8, cfg().turnSpeed());
        // Truncated JSON fails to parse, so load falls back to every default, and turn speed reads
        // 5 again instead of the saved 8.
        Files.writeString(dir.resolve("swivel.json"), "{\"turnSpeed\": 8,");
        SwivelClient.init(dir);
        assertEquals(5, cfg().turnSpeed());
        // Out-of-range values are clamped on load: distance 40 becomes 12.0, turn speed -3 becomes
        // 1, and height 9 becomes 1.5.
        Files.writeString(dir.resolve("swivel.json"), "{\"distance\": 40, \"turnSpeed\": -3, \"height\": 9}");
        SwivelClient.init(dir);
        assertEquals(List.of(12.0, 1.0, 1.5), List.of(cfg().distance(), (double) cfg().turnSpeed(), cfg().height()));
    }

    @Test
    void job04SettingsScreen(@TempDir Path dir) {
        SwivelClient.init(dir);
        Minecraft mc = new Minecraft();
        Screen s = new SwivelModMenu().getModConfigScreenFactory().create(null);
        mc.setScreen(s);
        // Headers and row labels are joined in order, which pins down the whole layout and every
        // default shown.
        assertEquals("Third Person|Orbit Camera: ON|Turn Speed: 5|Camera Distance: 4.0|Smooth Collisions: ON|"
                + "Raise Camera: OFF|Camera Height: 0.5|Strafe: OFF|Swivel While Running: ON|Crosshair: ON|"
                + "Align on Exit: ON|Fade Player: ON|Aiming|Aim Camera: Right Shoulder|Spyglass in First Person: ON|"
                + "Free Look (hold Left Alt)|Hide Crosshair: ON|Key Binds...|Reset to Defaults",
                ((OptionsSubScreen) s).list().children().stream().flatMap(e -> e.header() != null
                        ? List.of(e.header().getString()).stream()
                        : e.children().stream().map(w -> w.getMessage().getString()))
                        .collect(Collectors.joining("|")));
        widget(s, "Strafe").onClick(0, 0);
        // The click lands at 6.79 on the slider's track, and the setting is stored and labelled as
        // 7.0.
        widget(s, "Camera Distance").onClick(72, 0); // 6.79 on the track
        assertEquals(List.of(true, 7.0), List.of(cfg().strafe(), cfg().distance()));
        assertEquals("Camera Distance: 7.0", widget(s, "Camera Distance").getMessage().getString());
        AbstractWidget aim = widget(s, "Aim Camera");
        String cycle = "";
        // Three clicks walk next() round the enum starting from RIGHT_SHOULDER: first
        // LEFT_SHOULDER, then OFF, then RIGHT_SHOULDER again.
        for (int i = 0; i < 3; i++) {
            aim.onClick(0, 0);
            cycle += cfg().aimCamera() + "=" + aim.getMessage().getString() + ";";
        }
        assertEquals("LEFT_SHOULDER=Aim Camera: Left Shoulder;OFF=Aim Camera: Off;"
                + "RIGHT_SHOULDER=Aim Camera: Right Shoulder;", cycle);
        widget(s, "Key Binds").onClick(0, 0);
        assertInstanceOf(KeyBindsScreen.class, mc.screen);
        mc.screen.onClose();
        // Reset clears strafe and puts a new settings screen in place of the old one, so later
        // lookups must use reset rather than s.
        widget(s, "Reset").onClick(0, 0);
        assertFalse(cfg().strafe());
        Screen reset = mc.screen;
        assertInstanceOf(SwivelSettingsScreen.class, reset);
        assertNotSame(s, reset);
        widget(reset, "Raise Camera").onClick(0, 0);
        // The last child is the Done button; leaving this way saves, so a fresh init sees Raise
        // Camera on and distance back at its 4.0 default.
        reset.children().get(reset.children().size() - 1).onClick(0, 0); // Done
        SwivelClient.init(dir);
        assertTrue(cfg().raiseCamera() && cfg().distance() == 4.0);
        mc.setScreen(s = new SwivelModMenu().getModConfigScreenFactory().create(null));
        widget(s, "Crosshair").onClick(0, 0);
        // Leaving with Esc also saves, so the Crosshair toggle survives re-reading the file.
        s.onClose(); // Esc
        assertNull(mc.screen);
        SwivelClient.init(dir);
        assertFalse(cfg().crosshair());
    }

    @Test
    void job05OrbitCamera(@TempDir Path dir) {
        Game g = start(dir);
        g.frame(1);
        // In this game each mouse unit turns 0.15 degrees: 100 gives 15, 300 gives 45 and 600
        // gives 90.
        g.mouse(100, 0);
        assertEquals(15, g.frame(1).yRot(), 1e-4);
        // In the orbit, the camera turns while the body stays at 0.
        assertEquals(0, g.player.getYRot());
        g.mc.options.setCameraType(CameraType.FIRST_PERSON);
        g.frame(1);
        assertEquals(15, g.player.getYRot(), 1e-4); // aligned on exit
        g.mouse(100, 0);
        // In first person the mouse turns the body directly, and the camera follows it.
        assertEquals(30, g.player.getYRot(), 1e-4);
        assertEquals(30, g.frame(1).yRot(), 1e-4);
        g.mc.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
        g.frame(1);
        g.mouse(100, 0);
        // In front view the mouse turns the body as well, taking it from 30 to 45.
        assertEquals(45, g.player.getYRot(), 1e-4);
        // With the orbit disabled, third person back turns the body too, and the camera follows it
        // to 60.
        cfg().setEnabled(false);
        g.mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        g.frame(1);
        g.mouse(100, 0);
        assertEquals(60, g.player.getYRot(), 1e-4);
        assertEquals(60, g.frame(1).yRot(), 1e-4);
    }

    @Test
    void job06WalkRelativeToCamera(@TempDir Path dir) {
        Game g = start(dir);
        g.frame(1);
        g.mouse(600, 0); // camera to yaw 90
        // Turn speed 2 gives fraction 0.2 and a minimum step of 2, so approach from 0 toward 90
        // steps max(18, 2) = 18 degrees.
        cfg().setTurnSpeed(2);
        KeyMapping.set(key(W), true);
        SwivelRuntime.Steer s = g.tick();
        assertEquals(18, g.player.getYRot(), 1e-3); // a fifth of the gap at turn speed 2
        // Body yaw plus input direction equals the camera's 90, so W heads where the camera looks
        // even while the body lags at 18 and the input points 72 further.
        assertEquals(90, g.player.getYRot() + OrbitMath.inputYaw(s.left(), s.forward()), 1e-3);
        // Turn speed 10 is fraction 1.0, so one tick closes the whole gap; with strafe on, the
        // body holds the camera's 90 while D moves it to the right, toward 180.
        cfg().setTurnSpeed(10);
        cfg().setStrafe(true);
        KeyMapping.set(key(W), false);
        KeyMapping.set(key(D), true);
        for (int i = 0; i < 5; i++) {
            s = g.tick();
        }
        assertEquals(90, g.player.getYRot(), 1e-3);
        assertEquals(180, g.player.getYRot() + OrbitMath.inputYaw(s.left(), s.forward()), 1e-3);
        g.player.startRiding(new LivingEntity(g.level) {});
        // While riding, the tick yields a Steer of left 0 and forward 1 with these exact flags,
        // even though D is held.
        assertEquals(new SwivelRuntime.Steer(0, 1, true, false, false, false), g.tick());
        g.player.stopRiding();
        g.player.startFallFlying();
        g.mouse(600, 0); // camera to yaw 180
        assertNull(g.tick());
        // Fall flying yields no Steer; after the camera turns to 180, one tick leaves the body at
        // 135, between its earlier 90 and the camera.
        assertEquals(135, g.player.getYRot(), 1e-3);
        KeyMapping.set(key(D), false);
    }

    @Test
    void job07ToggleKey(@TempDir Path dir) {
        Game g = start(dir);
        // The toggle is bound to T for this test; the change is saved at once, so a fresh init
        // still reads it as off.
        InputConstants.Key t = bind(SwivelClient.toggleKey(), 'T');
        KeyMapping.click(t);
        g.tick();
        assertFalse(cfg().enabled());
        assertEquals("Orbit camera off", overlay(g));
        g.frame(1);
        g.mouse(100, 0);
        assertEquals(15, g.player.getYRot(), 1e-4); // vanilla again
        SwivelClient.init(dir);
        assertFalse(cfg().enabled());
        KeyMapping.click(t);
        g.tick();
        assertTrue(cfg().enabled());
        assertEquals("Orbit camera on", overlay(g));
    }

    @Test
    void job08RecenterKey(@TempDir Path dir) {
        Game g = start(dir);
        g.frame(1);
        g.mouse(600, 0);
        // Recenter after a 90-degree orbit: the first frame lands strictly between 0 and 90, and
        // 40 frames reach the body's 0.
        KeyMapping.click(bind(SwivelClient.recenterKey(), 'R'));
        g.tick();
        float gliding = g.frames(1).yRot();
        assertTrue(gliding > 0 && gliding < 90, "glides: " + gliding);
        assertEquals(0, g.frames(40).yRot(), 1e-4);
        // Once the camera arrives, recentering ends, and further frames leave the camera at 0.
        assertFalse(SwivelRuntime.orbit().recentering());
        assertEquals(0, g.frames(5).yRot(), 1e-4);
    }

    @Test
    void job09FreeLookKey(@TempDir Path dir) {
        Game g = start(dir);
        g.mc.options.setCameraType(CameraType.FIRST_PERSON);
        g.frame(1);
        KeyMapping.set(key(ALT), true);
        // In first person, holding Alt turns only the camera: 300 units give 45 while the body
        // stays at 0.
        g.mouse(300, 0);
        assertEquals(45, g.frame(1).yRot(), 1e-4);
        assertEquals(0, g.player.getYRot());
        KeyMapping.set(key(ALT), false);
        // After Alt is released the camera eases back, coming within 0.5 of 0 after 40 frames.
        float back = g.frames(1).yRot();
        assertTrue(back > 0 && back < 45, "eases back: " + back);
        assertEquals(0, g.frames(40).yRot(), 0.5);
        // inside the orbit: the movement heading is held
        cfg().setSwivelWhileRunning(false);
        g.mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        g.frame(1);
        KeyMapping.set(key(W), true);
        g.tick();
        KeyMapping.set(key(ALT), true);
        g.mouse(600, 0);
        assertEquals(90, g.frame(1).yRot(), 1e-4);
        SwivelRuntime.Steer s = g.tick();
        // While free-looking to 90 with W held, movement still points at 0, the heading taken
        // before Alt was held.
        assertEquals(0, g.player.getYRot() + OrbitMath.inputYaw(s.left(), s.forward()), 1e-3);
        KeyMapping.set(key(ALT), false);
        KeyMapping.set(key(W), false);
        assertEquals(0, g.frames(40).yRot(), 1e-4);
    }

    @Test
    void job10ZoomKeys(@TempDir Path dir) {
        Game g = start(dir);
        KeyMapping.click(bind(SwivelClient.zoomOutKey(), 'O'));
        g.tick();
        // Each zoom step is 0.5, so one click out takes 4.0 to 4.5.
        assertEquals(4.5, cfg().distance());
        assertEquals("Camera distance: 4.5", overlay(g));
        KeyMapping.set(bind(SwivelClient.zoomInKey(), 'I'), true);
        for (int i = 0; i < 12; i++) {
            g.tick();
        }
        assertEquals(3.0, cfg().distance()); // repeats on held ticks 8, 10, 12
        // Twenty more held ticks run into the 2.0 floor, the MIN_DISTANCE in SwivelConfig.
        for (int i = 0; i < 20; i++) {
            g.tick();
        }
        KeyMapping.set(key('I'), false);
        assertEquals(2.0, cfg().distance());
        assertEquals("Camera distance: 2.0", overlay(g));
        // Zooming saves, so re-reading the file gives 2.0.
        SwivelClient.init(dir);
        assertEquals(2.0, cfg().distance());
    }

    @Test
    void job11SwapShoulderKey(@TempDir Path dir) {
        Game g = start(dir);
        InputConstants.Key p = bind(SwivelClient.swapShoulderKey(), 'P');
        KeyMapping.click(p);
        g.tick();
        assertEquals(AimCamera.LEFT_SHOULDER, cfg().aimCamera());
        assertEquals("Aim camera: Left Shoulder", overlay(g));
        KeyMapping.click(p);
        g.tick();
        assertEquals(AimCamera.RIGHT_SHOULDER, cfg().aimCamera());
        assertEquals("Aim camera: Right Shoulder", overlay(g));
        // With the aim camera OFF, the swap key changes nothing and posts no new message, so the
        // overlay still shows Right Shoulder.
        cfg().setAimCamera(AimCamera.OFF);
        KeyMapping.click(p);
        g.tick();
        assertEquals(AimCamera.OFF, cfg().aimCamera());
        assertEquals("Aim camera: Right Shoulder", overlay(g));
    }

    @Test
    void job12AimCamera(@TempDir Path dir) {
        Game g = start(dir);
        Vec3 eye = g.player.getEyePosition(1);
        g.frame(1);
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        g.player.startUsingItem(InteractionHand.MAIN_HAND);
        Vec3 off = g.frames(40).position().subtract(eye); // camera faces +Z; its right is -X
        // The default distance 4.0 halves to an aimDistance of 2.0, which gives -2.0 on z; the
        // right shoulder sits 0.6 toward -X.
        assertEquals(-0.6, off.x, 0.01);
        assertEquals(-2.0, off.z, 0.02);
        g.player.stopUsingItem();
        ItemStack crossbow = new ItemStack(Items.CROSSBOW);
        CrossbowItem.setCharged(crossbow, true);
        g.player.setItemInHand(InteractionHand.MAIN_HAND, crossbow);
        cfg().setAimCamera(AimCamera.LEFT_SHOULDER);
        g.level.setBlock(new BlockPos(1, 1, 0), Blocks.STONE.defaultBlockState(), 3); // wall at x = 1
        off = g.frames(40).position().subtract(eye);
        // The left shoulder would sit 0.6 toward +X, but the wall at x = 1 holds the camera near
        // 0.3.
        assertEquals(0.3, off.x, 0.06);
        assertEquals(-2.0, off.z, 0.02);
    }

    @Test
    void job13DistanceAndLift(@TempDir Path dir) {
        Game g = start(dir);
        Vec3 eye = g.player.getEyePosition(1);
        cfg().setDistance(6);
        // With nothing in the way, the camera sits exactly the set distance from the eye.
        assertEquals(6, g.frame(1).position().distanceTo(eye), 1e-3);
        g.level.setBlock(new BlockPos(0, 1, -3), Blocks.STONE.defaultBlockState(), 3); // wall 2.5 behind
        // The wall 2.5 behind pulls the camera in within a single frame.
        assertEquals(2.5, g.frame(1).position().distanceTo(eye), 0.05);
        g.level.setBlock(new BlockPos(0, 1, -3), Blocks.AIR.defaultBlockState(), 3);
        // Once the wall is gone, the camera eases back out over several frames rather than
        // jumping, and is within 0.05 of 6 after 60 frames.
        double easing = g.frames(1).position().distanceTo(eye);
        assertTrue(easing > 2.6 && easing < 5.5, "eases out: " + easing);
        assertEquals(6, g.frames(60).position().distanceTo(eye), 0.05);
        cfg().setRaiseCamera(true);
        // Raise Camera lifts the camera by the default height of 0.5.
        assertEquals(0.5, g.frame(1).position().y - eye.y, 1e-4);
        g.level.setBlock(new BlockPos(0, 2, 0), Blocks.STONE.defaultBlockState(), 3); // ceiling at y = 2
        double lift = g.frame(1).position().y - eye.y;
        // A block at y = 2 caps the lift at about 0.15.
        assertEquals(0.15, lift, 0.06);
    }

    @Test
    void job14FaceAimOnAction(@TempDir Path dir) {
        Game g = start(dir);
        cfg().setRaiseCamera(true); // the camera is off the eye's line, so its target must be found
        LivingEntity target = new LivingEntity(g.level) {};
        target.setPos(-1.0, 0, 0.5);
        g.level.addEntity(target);
        g.frame(1);
        g.mouse(600, 100); // camera yaw 90, pitch 15
        Camera c = g.frame(1);
        Vec3 from = c.position(), ray = from.add(new Vec3(c.forwardVector()).scale(20));
        KeyMapping.click(InputConstants.Type.MOUSE.getOrCreate(0)); // attack
        g.tick();
        // Attacking turns the body to face the point where the camera's 20-block ray meets the
        // target's box, not a point along the body's own line.
        assertFacing(g, target.getBoundingBox().clip(from, ray).orElseThrow());
        g.tick();
        g.tick();
        // Over three ticks exactly one move packet goes out, and it carries the body's new yaw and
        // pitch.
        assertEquals(1, g.player.connection.sent().size());
        ServerboundMovePlayerPacket sent = (ServerboundMovePlayerPacket) g.player.connection.sent().get(0);
        assertEquals(List.of(g.player.getYRot(), g.player.getXRot()), List.of(sent.getYRot(0), sent.getXRot(0)));
        target.setPos(0.5, 0, 30); // out of the way: the floor is aimed at
        KeyMapping.click(InputConstants.Type.MOUSE.getOrCreate(1)); // use
        g.tick();
        // Using an item does the same against the block the camera ray hits when no entity is in
        // the way.
        assertFacing(g, g.level.clip(new ClipContext(from, ray, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, null))
                .getLocation());
    }

    static void assertFacing(Game g, Vec3 point) {
        // Both vectors are unit length, so a gap under 1e-3 between them means the body's look
        // points from the eye at the point.
        Vec3 look = Vec3.directionFromRotation(g.player.getXRot(), g.player.getYRot());
        assertEquals(0, look.distanceTo(point.subtract(g.player.getEyePosition(1)).normalize()), 1e-3,
                "body " + g.player.getYRot() + "/" + g.player.getXRot() + " toward " + point);
    }

    @Test
    void job15PickFromCameraAim(@TempDir Path dir) {
        Game g = start(dir);
        g.player.setYRot(12.5F);
        g.player.setXRot(-3.25F);
        g.frame(1);
        g.mouse(600, 200); // camera yaw 90, pitch 30: it looks down at the floor toward -X
        g.frame(1);
        g.tick();
        assertEquals(HitResult.Type.BLOCK, g.mc.hitResult.getType()); // the body alone looks at nothing in reach
        assertTrue(g.mc.hitResult.getLocation().x < -1, "picked " + g.mc.hitResult.getLocation());
        // The pick leaves the body's yaw and pitch, and their previous-tick copies, exactly as
        // they were set.
        assertEquals(List.of(12.5F, -3.25F, 12.5F, -3.25F),
                List.of(g.player.getYRot(), g.player.getXRot(), g.player.yRotO, g.player.xRotO));
    }

    @Test
    void job16Crosshair(@TempDir Path dir) {
        Game g = start(dir);
        g.frame(1);
        assertTrue(g.crosshair);
        // With Crosshair off, the crosshair is hidden only in the orbit; first person shows it
        // again until free look is held with Hide Crosshair on.
        cfg().setCrosshair(false);
        g.frame(1);
        assertFalse(g.crosshair);
        g.mc.options.setCameraType(CameraType.FIRST_PERSON);
        g.frame(1);
        assertTrue(g.crosshair);
        KeyMapping.set(key(ALT), true);
        g.frame(1);
        assertFalse(g.crosshair);
        cfg().setHideCrosshairInFreeLook(false);
        g.frame(1);
        assertTrue(g.crosshair);
        KeyMapping.set(key(ALT), false);
    }

    @Test
    void job17PlayerFade(@TempDir Path dir) {
        Game g = start(dir);
        g.frame(1);
        assertEquals(1, g.playerAlpha);
        g.level.setBlock(new BlockPos(0, 1, -2), Blocks.STONE.defaultBlockState(), 3); // camera ~1.5 away
        g.frame(1);
        // About 1.5 from the camera, the body fades partway but keeps its layers.
        assertTrue(g.playerAlpha > 0.6 && g.playerAlpha < 1, "alpha " + g.playerAlpha);
        assertTrue(g.layers);
        g.level.setBlock(new BlockPos(0, 1, -1), Blocks.STONE.defaultBlockState(), 3); // camera ~0.5 away
        g.frame(1);
        // About 0.5 away the alpha bottoms out at 0.2 and the layers drop; the colour is white
        // with alpha 0x33, which is 51 of 255, or 0.2.
        assertEquals(0.2F, g.playerAlpha);
        assertFalse(g.layers);
        assertEquals(0x33FFFFFF, g.bodyColor);
        // An entity that is not the local player reads alpha 1.
        assertEquals(1, SwivelRuntime.playerAlpha(new LivingEntity(g.level) {}));
    }

    @Test
    void job18SpyglassFirstPerson(@TempDir Path dir) {
        Game g = start(dir);
        g.frame(1);
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SPYGLASS));
        g.player.startUsingItem(InteractionHand.MAIN_HAND);
        g.tick();
        // Using a spyglass switches to first person, and stopping returns to the orbit's third
        // person back.
        assertEquals(CameraType.FIRST_PERSON, g.mc.options.getCameraType());
        g.player.stopUsingItem();
        g.tick();
        assertEquals(CameraType.THIRD_PERSON_BACK, g.mc.options.getCameraType());
    }

    @Test
    void job19ControllerBindings() {
        List<ControlifyBindApiImpl.Registration> bindings = ControlifyBindApiImpl.registrations();
        assertEquals(6, bindings.size());
        assertEquals("swivel:free_look", bindings.get(0).id());
        for (ControlifyBindApiImpl.Registration b : bindings) {
            assertTrue(keys().contains(b.keyEmulation()), b.id());
            // Each binding emulates one of the six keys, with an id made from the key's name, so
            // key.swivel.free_look becomes swivel:free_look.
            assertEquals(b.keyEmulation().getName().replace("key.swivel.", "swivel:"), b.id());
        }
        // Six distinct emulated keys means no two bindings share a key.
        assertEquals(6, bindings.stream().map(ControlifyBindApiImpl.Registration::keyEmulation).distinct().count());
    }
}
