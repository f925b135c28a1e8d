package app.player3;

import org.jetbrains.annotations.NotNull;

/**
 * Callback receiving text updates.
 */
public interface VideoController {

    /**
     * Implementations may rely on text being non-null, as annotated.
     */
    void onTextChanged(@NotNull String text);
}
