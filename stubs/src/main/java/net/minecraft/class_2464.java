// Stand-in for Minecraft's BlockRenderType (RenderShape).
package net.minecraft;

public enum class_2464 {
    field_11458
}
