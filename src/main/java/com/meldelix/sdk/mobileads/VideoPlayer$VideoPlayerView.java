/*
 * A SurfaceView that plays one video URI through a MediaPlayer and serves as a MediaController
 * control. The player is created in the constructor on devices that allow early preparation, or
 * later when initializeMediaPlayer is given a surface holder. Listener objects feed size,
 * duration, prepared and completion state back into the package-visible fields. Playback starts
 * through shouldStart, which sets a pending request, and start, which acts only once every
 * readiness condition holds; pause saves the position so the next start resumes from it. release
 * and stopPlayback discard the player.
 */
package com.meldelix.sdk.mobileads;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;

class VideoPlayer$VideoPlayerView extends SurfaceView
    implements MediaController.MediaPlayerControl
{

    int mCurrentBufferPercentage;
    MediaPlayer mMediaPlayer;
    final VideoPlayer videoPlayer;
    private final String VIEW_LOG_TAG = VideoPlayer$VideoPlayerView.class.getSimpleName();
    /**
     * Pending-start request: set by shouldStart and pause, and cleared when start begins playback
     * or the player is released.
     */
    private boolean mShouldStart;
    boolean mSurfaceCreated;
    boolean mIsPaused;
    boolean mHasCompleted;
    boolean mHasLoaded;
    int mVideoWidth;
    int mVideoHeight;
    int mSurfaceWidth;
    int mSurfaceHeight;
    private final Uri mUrl;
    boolean mWasPrepared;
    /**
     * Last known position, used to resume after a pause and returned while the player isn't
     * prepared; seekTo resets it to 0.
     */
    private int mPausedPosition;
    int mDuration;

    public VideoPlayer$VideoPlayerView(VideoPlayer videoplayer, Context context, Uri uri)
    {
        super(context);
        videoPlayer = videoplayer;
        mShouldStart = false;
        mSurfaceCreated = false;
        mIsPaused = false;
        mHasCompleted = false;
        // Starts true so that the first unpaused prepare notifies the owning player.
        mHasLoaded = true;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mSurfaceWidth = 0;
        mSurfaceHeight = 0;
        mUrl = uri;
        mIsPaused = false;
        mWasPrepared = false;
        mPausedPosition = 0;
        mDuration = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        getHolder().setType(3);
        getHolder().addCallback(new VideoPlayer$VideoPlayerView$1(this, videoplayer, this));
        // With no holder yet, this call only creates and prepares a player where early preparation
        // is allowed.
        initializeMediaPlayer(context, null);
    }

    // the player is not prepared before a surface exists on API levels 8 and 11-13
    private boolean canPrepareEarly()
    {
        return (Build.VERSION.SDK_INT == 11 || Build.VERSION.SDK_INT == 12 || Build.VERSION.SDK_INT == 13 || Build.VERSION.SDK_INT == 8) ^ true;
    }

    /**
     * Fits the video's aspect ratio inside the given space. Example: a 640x360 video in an exact
     * 1000x1000 box gives 640*1000 > 360*1000, so height becomes 360*1000/640 = 562 and the view
     * measures 1000x562.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = resolveAdjustedSize(mVideoWidth, widthMeasureSpec);
        int height = resolveAdjustedSize(mVideoHeight, heightMeasureSpec);
        if(mVideoWidth > 0 && mVideoHeight > 0)
            if(mVideoWidth * height > mVideoHeight * width)
                height = mVideoHeight * width / mVideoWidth;
            else if(mVideoWidth * height < mVideoHeight * width)
                width = mVideoWidth * height / mVideoHeight;
        setMeasuredDimension(width, height);
    }

    /**
     * While the video size is still 0, the capping mode yields 0 and unlisted modes pass 0
     * through; only the exact-size mode ignores the desired size.
     */
    private int resolveAdjustedSize(int desiredSize, int measureSpec)
    {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch(mode)
        {
        default:
            return desiredSize;

        case 1073741824: 
            return size;

        case -2147483648: 
            return Math.min(desiredSize, size);
        }
    }

    /**
     * Ringer modes 0 and 1 count as silent, in which case the player is created muted.
     */
    private boolean isSilent(Context context)
    {
        AudioManager audiomanager = (AudioManager)context.getSystemService("audio");
        return audiomanager.getRingerMode() == 0 || audiomanager.getRingerMode() == 1;
    }

    /**
     * Does nothing when early preparation isn't allowed and no holder is given. An existing player
     * only has the holder attached; otherwise a new player is created, configured and prepared
     * asynchronously, or released at once if setting the data source throws IOException.
     */
    final void initializeMediaPlayer(Context context, SurfaceHolder surfaceholder)
    {
        if(canPrepareEarly() || surfaceholder != null)
        {
            if(mMediaPlayer != null)
            {
                if(surfaceholder != null)
                {
                    mMediaPlayer.setScreenOnWhilePlaying(true);
                    mMediaPlayer.setDisplay(surfaceholder);
                }
            } else
            {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setLooping(false);
                mMediaPlayer.setAudioStreamType(3);
                if(isSilent(context))
                {
                    mMediaPlayer.setVolume(0.0F, 0.0F);
                }
                boolean flag;
                try
                {
                    mMediaPlayer.setDataSource(context, mUrl);
                    flag = true;
                }
                catch(IOException ioexception)
                {
                    flag = false;
                }
                mMediaPlayer.setOnCompletionListener(new VideoPlayer$VideoPlayerView$2(this));
                mMediaPlayer.setOnErrorListener(new VideoPlayer$VideoPlayerView$3(this));
                mMediaPlayer.setOnPreparedListener(new VideoPlayer$VideoPlayerView$4(this));
                mMediaPlayer.setOnVideoSizeChangedListener(new VideoPlayer$VideoPlayerView$5(this));
                mMediaPlayer.setOnBufferingUpdateListener(new VideoPlayer$VideoPlayerView$6(this));
                if(surfaceholder != null)
                {
                    mMediaPlayer.setDisplay(surfaceholder);
                    mMediaPlayer.setScreenOnWhilePlaying(true);
                }
                if(flag)
                    mMediaPlayer.prepareAsync();
                else
                    release();
            }
        }
    }

    /**
     * Has no effect until a player exists; otherwise it records the request and tries to start at
     * once.
     */
    final void shouldStart()
    {
        if(mMediaPlayer != null)
        {
            mShouldStart = true;
            start();
        }
    }

    public void start()
    {
        // If any condition fails, the request stays pending in mShouldStart so that a later call
        // can retry. A video size of 0 in either dimension skips the size-match check.
        if(mShouldStart && mMediaPlayer != null && !mMediaPlayer.isPlaying() && mSurfaceCreated && isShown() && mWasPrepared && (mVideoWidth == 0 || mVideoHeight == 0 || (mVideoWidth == mSurfaceWidth && mVideoHeight == mSurfaceHeight)))
        {
            // Seeks back only after a pause with a saved position; a 0 position needs no seek.
            if(mIsPaused && mPausedPosition > 0)
                seekTo(mPausedPosition);
            mMediaPlayer.start();
            mIsPaused = false;
            mShouldStart = false;
        }
    }

    public void pause()
    {
        // Acts only while playing, so a second pause keeps the first saved position.
        if(isPlaying())
        {
            mPausedPosition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.pause();
            // Leaves a start pending so that the next start call resumes playback.
            mShouldStart = true;
            mIsPaused = true;
        }
    }

    final void release()
    {
        // Saves the position before reset while playing, so getCurrentPosition keeps returning it
        // after the player is gone.
        if(isInitialized())
        {
            if(mMediaPlayer.isPlaying())
                mPausedPosition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.reset();
        }
        if(mMediaPlayer != null)
        {
            mMediaPlayer.release();
            mMediaPlayer = null;
            // After these are cleared, a new player must be prepared and asked to start again.
            mShouldStart = false;
            mWasPrepared = false;
        }
    }

    public void stopPlayback()
    {
        if(isInitialized())
            mMediaPlayer.stop();
        release();
    }

    /**
     * Prepared means the prepared listener has fired for the current player; release clears this
     * state.
     */
    final boolean isInitialized()
    {
        return mMediaPlayer != null && mWasPrepared;
    }

    public int getDuration()
    {
        return mDuration;
    }

    /**
     * After completion, the position is pinned to the duration.
     */
    public int getCurrentPosition()
    {
        if(mHasCompleted)
            return mDuration;
        if(isInitialized())
            return mMediaPlayer.getCurrentPosition();
        else
            return mPausedPosition;
    }

    /**
     * Ignored until the player is prepared; a performed seek discards the saved pause position.
     */
    public void seekTo(int i)
    {
        if(isInitialized())
        {
            mMediaPlayer.seekTo(i);
            mPausedPosition = 0;
        }
    }

    public boolean isPlaying()
    {
        if(isInitialized())
            return mMediaPlayer.isPlaying();
        else
            return false;
    }

    public int getBufferPercentage()
    {
        if(mMediaPlayer != null)
            return mCurrentBufferPercentage;
        else
            return 0;
    }

    public boolean canPause()
    {
        return true;
    }

    /**
     * Seeking is offered to the controller in neither direction.
     */
    public boolean canSeekBackward()
    {
        return false;
    }

    public boolean canSeekForward()
    {
        return false;
    }
}
