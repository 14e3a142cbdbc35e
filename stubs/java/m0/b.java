package m0;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose runtime's composable-lambda factory, under the name the callers use:
 * c(key, content, tracked) gives the content itself.
 */
public final class b {
    public static Function2 c(int key, Function2 content, boolean tracked) {
        return content;
    }
}
