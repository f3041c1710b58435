/*
 * Polls playback, updating the progress indicator unless paused and reporting each quartile
 * boundary crossed, then reposts itself every 100 ms until the video completes. Removing pending
 * callbacks first leaves one queued copy.
 */
package com.meldelix.sdk.mobileads;

class VideoPlayer$PlaybackProgressRunnable
    implements Runnable
{

    public void run()
    {
        // Skipped while duration is 0. Example: a 20000 ms video gives 5000 ms quartiles; at 11000
        // ms the reached quartile is 2, so with mQuartile at 0 it reports 0, 1 and 2 and leaves
        // mQuartile at 3.
        if(videoPlayer.mVideoView.getDuration() > 0)
        {
            int position = videoPlayer.mVideoView.getCurrentPosition();
            if(!videoPlayer.mVideoView.mIsPaused)
                videoPlayer.mProgressIndicator.update(position);
            // report every quartile reached so far, including any that were skipped
            for(int reachedQuartile = position / (videoPlayer.mVideoView.getDuration() / 4); videoPlayer.mQuartile <= reachedQuartile; videoPlayer.mQuartile++)
                videoPlayer.mDelegate.videoReportQuartile(videoPlayer.mQuartile);

        }
        if(!videoPlayer.mVideoView.mHasCompleted)
        {
            videoPlayer.mHandler.removeCallbacksAndMessages(this);
            videoPlayer.mHandler.postDelayed(this, 100L);
        }
    }

    VideoPlayer$PlaybackProgressRunnable(VideoPlayer videoplayer)
    {
        this.videoPlayer = videoplayer;
    }

    final VideoPlayer videoPlayer;
}
