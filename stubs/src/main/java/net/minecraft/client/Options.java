// Stand-in for Minecraft's net.minecraft.client.Options (plain; see README).
package net.minecraft.client;

public class Options {
    public CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() { return cameraType; }
}
