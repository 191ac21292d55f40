// Stand-in for Minecraft's FeatureSet: a set of feature flags.
package net.minecraft;

public record class_7699(long mask) {
}
