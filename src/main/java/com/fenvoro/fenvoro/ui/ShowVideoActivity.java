/*
 * Sets up a back button and a title by id lookup, then attaches a MediaController and starts the
 * VideoView on the parsed url, all in initView.
 */
package com.fenvoro.fenvoro.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;

/**
 * Plays a requirement's video attachment, the "url" extra, with the system's controls.
 */
public class ShowVideoActivity extends BaseActivity {
    VideoView videoView;

    @Override
    protected int getLayoutResId() {
        return R.layout.show_video_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        // Looked up by id here rather than bound.
        Button leftButton = (Button) findViewById(R.id.left_button);
        showTopLeftButton(leftButton, "返回");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("视频");
        videoView = (VideoView) findViewById(R.id.video_view);
        // The controller gives the user pause and seek over this VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // VideoView accepts start before the stream is prepared and begins playing once it is.
        videoView.start();
    }
}
