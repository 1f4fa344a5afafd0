/*
 * Runs LWJGL's Checks.check on the context, result and descriptor handles, in that order.
 */
package app.ui;

import org.lwjgl.system.Checks;

public abstract class CheckUtil {

    public static void checkAll(long ctx, long result, long descriptor) {
        Checks.check(ctx);
        Checks.check(result);
        Checks.check(descriptor);
    }
}
