package com.dalvito.designfreeapp.Model;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import app.util.DrawConstants;

import com.dalvito.designfreeapp.R;

/**
 * Plays the background music in a loop while it is started.
 */
public class SoundService extends Service {

    public MediaPlayer player;

    /**
     * The drawing screens call this from onResume (true) and onPause (false): the music plays
     * while one of them is in front and the music setting is on.
     */
    public static void playWhileInFront(Context context, boolean inFront) {
        Intent intent = new Intent(context, SoundService.class);
        if (inFront && DrawConstants.musicEnabled)
            context.startService(intent);
        else
            context.stopService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.music);
            player.setLooping(true);
            player.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
