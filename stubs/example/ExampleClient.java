// The example: plays the game's part for the mod. It loads the mod as the loader does, runs chat lines typed
// on standard input as client commands, then renders the players named in its arguments through the mixin.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_10055;
import net.minecraft.class_10186;
import net.minecraft.class_11659;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_7157;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ExampleClient {
    /** Full brightness, as packed block and sky light. */
    private static final int LIGHT = 0xF000F0;

    private final Consumer<String> out;
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource source;
    /** Each mixin's @Inject handlers, with the renderer they are applied to. */
    private final Map<Method, Object> handlers = new LinkedHashMap<>();

    public ExampleClient(Consumer<String> out) throws Exception {
        this.out = out;
        source = new FabricClientCommandSource() {
            @Override
            public void sendFeedback(class_2561 message) {
                // Feedback is printed with its colour name in brackets, standing in for the
                // coloured chat line the game shows.
                out.accept("[" + message.formatting + "] " + message.getString());
            }

            @Override
            public void sendError(class_2561 message) {
                out.accept("[red] " + message.getString());
            }
        };
        JsonObject mod = json("fabric.mod.json");
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = json(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                apply(Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()));
            }
        }
        // Fires every listener ever put on the static EVENT, including those from earlier clients
        // in the same JVM. It passes an empty registry access where the game passes a real one.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {});
    }

    private static JsonObject json(String resource) throws Exception {
        try (var reader = new InputStreamReader(
                ExampleClient.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Makes a renderer carrying the mixin: a concrete class of it, as Mixin merges it into its target. */
    private void apply(Class<?> mixin) throws Exception {
        String parent = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, parent + "$Applied", null, parent, null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(0, 0);
        writer.visitEnd();
        Object renderer = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup())
                .defineHiddenClass(writer.toByteArray(), true).lookupClass().getConstructor().newInstance();
        for (Method method : mixin.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Inject.class)) {
                method.setAccessible(true);
                handlers.put(method, renderer);
            }
        }
    }

    /** A chat line: run as a command, or, ending in a tab, the suggestions for what stands before it. */
    public void chat(String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            if (command.endsWith("\t")) {
                String typed = command.substring(0, command.length() - 1);
                out.accept("Suggestions: " + String.join(" ", dispatcher.getCompletionSuggestions(typed, source).join().list()));
            } else {
                dispatcher.execute(command, source);
            }
        } catch (IllegalArgumentException e) {
            source.sendError(class_2561.method_43470(e.getMessage()));
        }
    }

    /** The end of the renderer's method that draws one armor layer, where the mixin's handlers run. */
    public List<class_11659.Draw> draw(Object state, class_10186.class_10190 layer, int initialOrder) throws Exception {
        class_11659 queue = new class_11659();
        for (Map.Entry<Method, Object> handler : handlers.entrySet()) {
            // Every argument the handlers don't use here is null, unlike the game's call, and the
            // CallbackInfo is made non-cancellable.
            handler.getKey().invoke(handler.getValue(), layer, null, null, state, null, null, queue, LIGHT, null, 0,
                    initialOrder, new CallbackInfo("method_64078", false));
        }
        return queue.draws;
    }

    /** Puts the players in the client world with ids 1..n, the first being the local player, and renders each. */
    public void render(String... names) throws Exception {
        class_638 world = new class_638();
        // The world stays on the client singleton after this returns, so a later draw() with one
        // of these ids still finds the player.
        class_310.method_1551().field_1687 = world;
        for (int i = 0; i < names.length; i++) {
            world.entities.put(i + 1, new class_1657(new GameProfile(names[i])));
        }
        for (int i = 0; i < names.length; i++) {
            class_10055 state = new class_10055();
            state.field_53528 = i + 1;
            // The local player's own name tag is hidden.
            state.field_53525 = i == 0 ? null : class_2561.method_43470(names[i]);
            for (class_10186.class_10190 layer : List.of(class_10186.class_10190.field_54125, class_10186.class_10190.field_54126)) {
                String where = names[i] + ", " + (layer == class_10186.class_10190.field_54126 ? "leggings" : "humanoid") + " layer: ";
                List<class_11659.Draw> draws = draw(state, layer, 0);
                if (draws.isEmpty()) {
                    out.accept(where + "no trim drawn");
                }
                for (class_11659.Draw d : draws) {
                    out.accept(where + "order " + d.order() + ", " + d.layer().texture() + ", colour "
                            + String.format("%08X", d.color()));
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ExampleClient game = new ExampleClient(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            game.chat(line);
        }
        game.render(args);
    }
}
