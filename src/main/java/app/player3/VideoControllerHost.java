package app.player3;

import android.graphics.SurfaceTexture;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * Host of the video surface.
 */
public interface VideoControllerHost {
    /**
     * Set a listener that receives the {@link SurfaceTexture}.
    */
    void setOnSurfaceChangedListener(@Nullable Function1<? super SurfaceTexture, Unit> listener);

    /**
     * Returns nothing, so of the members shown, the surface reaches callers only through the
     * listener.
     */
    void ensureSurface();
}
