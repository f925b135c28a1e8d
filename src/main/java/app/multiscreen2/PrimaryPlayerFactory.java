/*
 * Static provider hook that asks MultiscreenModule for the primary MediaPlayer for a Context and
 * passes it through Preconditions.checkNotNullFromProvides.
 */
package app.multiscreen2;

import android.content.Context;

import app.player3.MediaPlayer;

import di.Preconditions;

public final class PrimaryPlayerFactory implements di.Factory<MediaPlayer> {

    public static MediaPlayer createPrimary(MultiscreenModule module, Context ctx) {
        return Preconditions.checkNotNullFromProvides(module.createPrimaryPlayer(ctx));
    }
}
