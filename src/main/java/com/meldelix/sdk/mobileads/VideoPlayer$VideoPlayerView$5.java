/*
 * Tracks the video's size and duration when the media player reports a size change. The surface
 * gets a fixed size only when the video has real dimensions that differ from the current surface
 * size.
 */
package com.meldelix.sdk.mobileads;

import android.media.MediaPlayer;

class VideoPlayer$VideoPlayerView$5
    implements MediaPlayer.OnVideoSizeChangedListener
{

    final VideoPlayer$VideoPlayerView videoPlayerView;

    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height)
    {
        videoPlayerView.mVideoWidth = mediaplayer.getVideoWidth();
        videoPlayerView.mVideoHeight = mediaplayer.getVideoHeight();
        // mDuration, read by getDuration and by the progress poller, is refreshed here.
        videoPlayerView.mDuration = videoPlayerView.mMediaPlayer.getDuration();
        // start() waits until the surface size matches the video size, so a mismatch is pushed to
        // the holder here.
        if(videoPlayerView.mVideoWidth > 0 && videoPlayerView.mVideoHeight > 0)
            if(videoPlayerView.mVideoWidth != videoPlayerView.mSurfaceWidth || videoPlayerView.mVideoHeight != videoPlayerView.mSurfaceHeight)
                videoPlayerView.getHolder().setFixedSize(videoPlayerView.mVideoWidth, videoPlayerView.mVideoHeight);
    }

    VideoPlayer$VideoPlayerView$5(VideoPlayer$VideoPlayerView videoplayerview)
    {
        videoPlayerView = videoplayerview;
    }
}
