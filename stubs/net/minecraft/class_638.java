// Stand-in for Minecraft's ClientWorld (class_638): the entities put into it, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 {
    public final Map<Integer, class_1297> entities = new HashMap<>();

    /** getEntityById */
    public class_1297 method_8469(int id) {
        return entities.get(id);
    }
}
