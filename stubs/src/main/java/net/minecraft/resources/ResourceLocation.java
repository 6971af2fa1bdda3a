// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation (plain; see README).
package net.minecraft.resources;

/** "namespace:path"; a bare path is in "minecraft". */
public class ResourceLocation {
    private final String namespace, path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * No character check here, unlike Minecraft, which throws ResourceLocationException for an
     * invalid namespace or path.
     */
    public ResourceLocation(String id) {
        int i = id.indexOf(':');
        namespace = i > 0 ? id.substring(0, i) : "minecraft";
        path = id.substring(i + 1);
    }

    public String m_135815_() { return path; }
    public String m_135827_() { return namespace; }
    public String toString() { return namespace + ":" + path; }
    public boolean equals(Object o) { return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path); }
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
