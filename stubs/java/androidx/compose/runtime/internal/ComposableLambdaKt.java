package androidx.compose.runtime.internal;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose runtime's composable-lambda factory: composableLambdaInstance(key, tracked,
 * block) gives the block itself.
 */
public final class ComposableLambdaKt {
    public static Function2 composableLambdaInstance(int key, boolean tracked, Function2 block) {
        return block;
    }
}
