/*
 * Wraps a SoundPool for short effects: load registers a raw resource and returns its sound ID, and
 * play starts that ID once, unlooped, at half volume on both channels.
 */
package es.telvalix.provinciases;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

    private float rate = 1.0f;
    private float leftVolume = 0.5f;
    private float rightVolume = 0.5f;
    private SoundPool sndPool;

    private Context pContext;

    public SoundManager(MainActivity pContext) {
        // Up to 16 sounds can play at once.
        sndPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);

        this.pContext = pContext;
    }

    public int load(int rawid) {
        return sndPool.load(pContext, rawid, 1);
    }

    public void play(int sound_id) {

        sndPool.play(sound_id, leftVolume, rightVolume, 1, 0, rate);
    }

}
