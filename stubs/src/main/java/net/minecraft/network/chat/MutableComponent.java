// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (plain; see README).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/** A literal text or a translation key (with arguments; not translated here), a style and appended siblings. */
public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** The translation key, null for a literal. */
    public @Nullable String getKey() { return key; }
    public Object[] getArgs() { return args; }
    public Style getStyle() { return style; }
    public MutableComponent m_130940_(ChatFormatting f) { style = style.applyFormat(f); return this; }
    public MutableComponent m_130948_(Style s) { style = s.applyTo(style); return this; }
    public MutableComponent append(Component c) { siblings.add(c); return this; }

    public String getString() {
        StringBuilder b = new StringBuilder(key != null ? key : text);
        siblings.forEach(c -> b.append(c.getString()));
        return b.toString();
    }

    public String toString() { return getString(); }
}
