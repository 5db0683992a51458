package com.quaderen.darecorder;

import android.widget.SeekBar;

/**
 * seekBarTracking is true while the thumb is dragged and false once it is released.
 */
class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final PlaybackFragment activity;

    SeekBarProgressListener(PlaybackFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PlaybackFragment.playing && PlaybackFragment.duration > 0) {
            // Progress is in tenths: progress 50 gives 5 × sampleRate, and progress 59 also gives
            // 5 because the division truncates.
            PlaybackFragment.JNIRunFunc(205L, (((long) (seekBar.getProgress() / 10)) * PlaybackFragment.sampleRate));
            // Seeking only happens while playing and the duration is positive.
            this.activity.positionReadsToSkip = 2;
        }
        this.activity.seekBarTracking = false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.seekBarTracking = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
