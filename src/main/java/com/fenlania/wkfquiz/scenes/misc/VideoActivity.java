/*
 * Full-screen video player. openVideo puts the URL into the launch intent as an extra, and
 * onCreate reads it back under the same key, hands it to a VideoView with playback controls and
 * starts playing at once.
 */
package com.fenlania.wkfquiz.scenes.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.scenes.base.WkfAppCompatActivity;

/**
 * Plays the video at the URL it is opened with.
 */
public class VideoActivity extends WkfAppCompatActivity {

    /**
     * Key shared by openVideo and onCreate; the tests read the extra by this literal.
     */
    private static final String URL = "URL";

    public static void openVideo(Context context, String url) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(URL)));
        videoView.start();
    }
}
