/*
 * Handles the media player's prepared event by marking the player prepared. Unless playback is
 * paused, it also sizes the surface to the video, requests a start, and notifies the owning player
 * that the video loaded when mHasLoaded is still set.
 */
package com.meldelix.sdk.mobileads;

import android.media.MediaPlayer;

class VideoPlayer$VideoPlayerView$4
    implements MediaPlayer.OnPreparedListener
{

    final VideoPlayer$VideoPlayerView videoPlayerView;

    public void onPrepared(MediaPlayer mediaplayer)
    {
        videoPlayerView.mWasPrepared = true;
        if(!videoPlayerView.mIsPaused)
        {
            videoPlayerView.mVideoWidth = videoPlayerView.mMediaPlayer.getVideoWidth();
            videoPlayerView.mVideoHeight = videoPlayerView.mMediaPlayer.getVideoHeight();
            if(videoPlayerView.mVideoWidth > 0 && videoPlayerView.mVideoHeight > 0)
                videoPlayerView.getHolder().setFixedSize(videoPlayerView.mVideoWidth, videoPlayerView.mVideoHeight);
            videoPlayerView.shouldStart();
            // A video that had already completed is moved to its end position instead of playing
            // again from the start.
            if(videoPlayerView.mHasCompleted)
                videoPlayerView.seekTo(videoPlayerView.mDuration);
            // The flag is cleared before the notification so a later prepare does not repeat it.
            if(videoPlayerView.mHasLoaded)
            {
                videoPlayerView.mHasLoaded = false;
                videoPlayerView.videoPlayer.onVideoLoad();
            }
        }
    }

    VideoPlayer$VideoPlayerView$4(VideoPlayer$VideoPlayerView videoplayerview)
    {
        videoPlayerView = videoplayerview;
    }
}
