/*
 * Closes a possibly null Closeable after a block ends. With no prior exception, a close failure
 * propagates; with one, the close failure is attached to it as suppressed and swallowed. Any
 * throwable that escapes is rethrown unchanged, so checked exceptions pass through without a
 * throws clause.
 */
package app.util.io;

import java.io.Closeable;

import org.jetbrains.annotations.Nullable;

import exceptions.ThrowableUtils;

public final class Closeables {
    public static final void closeAndSuppress(@Nullable Closeable $this$closeAndSuppress, @Nullable Throwable thrown) {
        try {
            if ($this$closeAndSuppress != null) {
                if (thrown == null) {
                    $this$closeAndSuppress.close();
                } else {
                    try {
                        $this$closeAndSuppress.close();
                    } catch (Throwable closeException) {
                        ThrowableUtils.addSuppressed(thrown, closeException);
                    }

                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
