// Stand-in for Minecraft's net.minecraft.util.GsonHelper (plain; see README).
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.function.Function;
import java.util.function.Predicate;

/** Typed JSON members; a missing or mistyped member is a JsonSyntaxException. */
public class GsonHelper {
    private static <T> T get(JsonObject o, String key, String type, Predicate<JsonElement> ok, Function<JsonElement, T> as) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a " + type);
        JsonElement e = o.get(key);
        // Minecraft's GsonHelper reports only the element's kind after "was" (such as "an
        // object"), while this stub appends the element's whole JSON text.
        if (!ok.test(e)) throw new JsonSyntaxException("Expected " + key + " to be a " + type + ", was " + e);
        return as.apply(e);
    }

    public static String m_13906_(JsonObject o, String key) { return get(o, key, "string", JsonElement::isJsonPrimitive, JsonElement::getAsString); }
    public static String m_13851_(JsonObject o, String key, String fallback) { return o.has(key) ? m_13906_(o, key) : fallback; }
    public static boolean m_13885_(JsonObject o, String key) { return o.has(key) && o.get(key).isJsonArray(); }
    public static JsonArray m_13933_(JsonObject o, String key) { return get(o, key, "JsonArray", JsonElement::isJsonArray, JsonElement::getAsJsonArray); }
    public static JsonObject m_13930_(JsonObject o, String key) { return get(o, key, "JsonObject", JsonElement::isJsonObject, JsonElement::getAsJsonObject); }

    public static int m_13927_(JsonObject o, String key) {
        return get(o, key, "Int", e -> e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber(), JsonElement::getAsInt);
    }
}
