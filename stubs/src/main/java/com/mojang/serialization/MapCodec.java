// Stand-in for DataFixerUpper's MapCodec, which no registry here serves: the mod only names the
// type, as the codec its block hands the game.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
