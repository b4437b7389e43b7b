// Stand-in for ExoPlayer 2.11's PlayerView (not served by any registry): a plain view that holds its
// player and resize mode; it draws no video and has no playback controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Only stores the player; ExoPlayer's view also adds its listeners to the player and
        // checks that it is called on the main thread.
        this.player = player;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    /** There are no controls to show automatically. */
    public void setControllerAutoShow(boolean controllerAutoShow) {
    }

    /** There are no controls to hide. */
    public void hideController() {
    }
}
