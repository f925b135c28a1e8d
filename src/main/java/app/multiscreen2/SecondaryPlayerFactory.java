/*
 * Static provider hook that asks MultiscreenModule for the secondary MediaPlayer for a Context and
 * passes it through Preconditions.checkNotNullFromProvides.
 */
package app.multiscreen2;

import android.content.Context;

import app.player3.MediaPlayer;

import di.Preconditions;

public final class SecondaryPlayerFactory implements di.Factory<MediaPlayer> {

    public static MediaPlayer createSecondary(MultiscreenModule module, Context ctx) {
        return Preconditions.checkNotNullFromProvides(module.createSecondaryPlayer(ctx));
    }
}
