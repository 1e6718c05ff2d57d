/*
 * Plays one media URL full screen with ExoPlayer. The URL comes from the launching intent, either
 * from a serialized M3UModel or as a plain string, chosen by the PASS_TO_PLAYER extra. The player
 * is built in onCreate, paused and resumed with the activity, and released on back press and on
 * destroy; playback errors appear as a toast.
 */
package com.pelroren.mobiletv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelroren.mobiletv.databinding.ActivityPlayerBinding;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.utils.Constants;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerActivity extends AppCompatActivity {

    private static final String TAG = "PlayerActivity";
    private ActivityPlayerBinding mBinding;

    private SimpleExoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so the window is already fullscreen when the
        // content view is attached.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mBinding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        Intent intent = getIntent();
        if (intent != null){
            String passType = intent.getStringExtra(Constants.PASS_TO_PLAYER);
            String url = "";
            // A null or missing passType makes this switch throw NullPointerException, so callers
            // must always set it.
            switch (passType) {
                case Constants.PASS_TO_PLAYER_DATA:
                    M3UModel model = (M3UModel) intent.getSerializableExtra(Constants.PASS_TO_PLAYER_OBJECT);
                    url = model.getUrl();
                    break;
                case Constants.PASS_TO_PLAYER_SINGLE_FILE:
                    url = intent.getStringExtra(Constants.PASS_TO_PLAYER_OBJECT);
                    break;
            }
            Log.d(TAG, "onCreate: player -> url : " + url);
            // If passType matches neither case, url stays empty and the player is given an empty
            // URI, which surfaces through onPlayerError.
            mPlayer = new SimpleExoPlayer.Builder(this).build();

            mBinding.playerView.setPlayer(mPlayer);

            MediaItem mediaItem = MediaItem.fromUri(url);
            // The item is set and prepared before play() so loading starts first; play() then
            // begins output as soon as enough is buffered.
            mPlayer.setMediaItem(mediaItem);
            mPlayer.prepare();
            mPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Toast.makeText(PlayerActivity.this, "ERR : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            mPlayer.play();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // mPlayer stays null when the activity starts without an intent, so every lifecycle method
        // checks it first.
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so play() is requested a second time there; after
        // onPause, playback continues from where it stopped.
        super.onResume();
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * Releases the player before finishing so playback stops at once; overridePendingTransition(0,
     * 0) removes the closing animation.
     */
    @Override
    public void onBackPressed() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
