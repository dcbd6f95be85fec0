/*
 * Plays full-screen the video that Sprites.SDK_showAV names: the file fileName + "." + fileFormat
 * in the folder filePath. It finishes with the extra isFinishAV = 1 when playback completes, and
 * with isFinishAV = 2 when it is left before the end; either way it gives back filePath, fileName
 * and fileFormat, which Sprites uses to play the video again.
 */
package com.zalvitec.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import java.io.File;

public class VideoSurface extends Activity {

    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnCompletionListener(mediaPlayer -> finishAV(1));
        videoView.setVideoPath(new File(extras.getString("filePath"),
                extras.getString("fileName") + "." + extras.getString("fileFormat")).getPath());
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 视频未播放完成就离开
        if (!isFinishing()) {
            finishAV(2);
        }
    }

    private void finishAV(int isFinishAV) {
        setResult(RESULT_OK, new Intent().putExtras(extras).putExtra("isFinishAV", isFinishAV));
        finish();
    }
}
