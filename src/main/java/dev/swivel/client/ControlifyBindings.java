package dev.swivel.client;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers Swivel's key mappings as Controlify bindings, using nothing but Java reflection, so nothing
 * here needs Controlify at compile time and it is skipped when Controlify is absent.
 *
 * <p>The keys registered here are the existing {@code KeyMapping}s, emulated by Controlify, not new ones.
 */
final class ControlifyBindings {
    private ControlifyBindings() {}

    private static final Logger LOGGER = LoggerFactory.getLogger(SwivelClient.MOD_ID);
    private static final String API = "dev.isxander.controlify.api.bind.";

    /** Registers one binding per key; failures are logged, never thrown. */
    static void register(KeyMapping... keys) {
        final Class<?> api;
        try {
            // LinkageError is caught too, so a broken or partial Controlify still counts as
            // absent.
            api = Class.forName(API + "ControlifyBindApi");
        } catch (ClassNotFoundException | LinkageError absent) {
            return; // Controlify's bind API isn't there.
        }
        try {
            Class<?> registryCb = Class.forName(API + "ControlifyBindApi$RegistryCallback");
            Class<?> builder = Class.forName(API + "InputBindingBuilder");
            Class<?> bindContext = Class.forName("dev.isxander.controlify.bindings.BindContext");
            // allowedContexts takes a BindContext array, built reflectively since the type isn't
            // known at compile time.
            Object inGame = Array.newInstance(bindContext, 1);
            Array.set(inGame, 0, bindContext.getField("IN_GAME").get(null));

            Method id = builder.getMethod("id", String.class, String.class);
            Method name = builder.getMethod("name", Component.class);
            Method description = builder.getMethod("description", Component.class);
            Method category = builder.getMethod("category", Component.class);
            // Looked up by the array's runtime class, BindContext[], to match the varargs
            // parameter.
            Method allowedContexts = builder.getMethod("allowedContexts", inGame.getClass());
            Method keyEmulation = builder.getMethod("keyEmulation", KeyMapping.class);

            Object bindings = api.getMethod("get").invoke(null);
            Method registerBinding = api.getMethod("registerBinding", registryCb);

            Component swivelCategory = Component.translatable("key.category.swivel.main");
            for (KeyMapping key : keys) {
                // Assumes every key name starts with "key.swivel."; a shorter name throws and is
                // caught below, ending the registration of the remaining keys.
                String path = key.getName().substring("key.swivel.".length());
                // The proxy stands in for Controlify's callback interface; its one callback
                // configures and returns the builder passed as args[0].
                InvocationHandler onRegister = (proxy, method, args) -> {
                    // The proxy also receives equals, hashCode and toString.
                    if (method.getDeclaringClass() == Object.class) {
                        return switch (method.getName()) {
                            // Identity equality and hash keep the proxy usable in sets and maps.
                            case "equals" -> proxy == args[0];
                            case "hashCode" -> System.identityHashCode(proxy);
                            default -> "Swivel binding " + path;
                        };
                    }
                    Object b = args[0];
                    id.invoke(b, "swivel", path);
                    name.invoke(b, Component.translatable(key.getName()));
                    description.invoke(b, Component.translatable(key.getName() + ".controller"));
                    category.invoke(b, swivelCategory);
                    allowedContexts.invoke(b, inGame);
                    keyEmulation.invoke(b, key);
                    return b;
                };
                // Defined in Controlify's class loader so the interface resolves to the same class
                // Controlify checks against.
                Object callback = Proxy.newProxyInstance(registryCb.getClassLoader(), new Class<?>[]{registryCb}, onRegister);
                registerBinding.invoke(bindings, callback);
            }
            LOGGER.info("Added {} Swivel bindings to Controlify", keys.length);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError mismatch) {
            // An API mismatch can surface as an Error as well as an Exception; the keys work without the bindings.
            LOGGER.warn("Could not add Swivel's bindings to Controlify: {}", mismatch.toString());
        }
    }
}
