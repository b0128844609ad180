package com.fenlania.wkfquiz.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.annotation.RawRes;

public class SoundManager {
    Context context;

    public SoundManager(Context context) {
        this.context = context;
    }

    /**
     * Vibrates for 300 ms and needs the vibrate permission.
     */
    public void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }

    /**
     * Each call creates and starts its own player, so overlapping calls play at the same time. The
     * player is released once its sound has played.
     */
    public void playSound(@RawRes Integer sound) {
        MediaPlayer mp = MediaPlayer.create(context, sound);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
    }
}
