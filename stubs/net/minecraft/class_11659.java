// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): records each model draw submitted.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11659 {
    public record Draw(int order, class_12249 layer, int light, int overlay, int color) {}

    public final List<Draw> draws;
    private final int order;

    public class_11659() {
        this(new ArrayList<>(), 0);
    }

    private class_11659(List<Draw> draws, int order) {
        this.draws = draws;
        this.order = order;
    }

    /** getBatchingQueue: the queue for the given order */
    public class_11659 method_73529(int order) {
        return new class_11659(draws, order);
    }

    /** submitModel */
    public <S> void method_73490(class_3879<? super S> model, S state, class_4587 matrices, class_12249 layer,
            int light, int overlay, int color, class_1058 sprite, int outlineColor,
            class_11683.class_11792 crumbling) {
        // Keeps only order, layer, light, overlay and colour; model, matrices, sprite and the rest
        // are dropped.
        draws.add(new Draw(order, layer, light, overlay, color));
    }
}
