/*
 * Creates a MediaPlayer only once both a data source and the view's surface exist, prepares it
 * asynchronously, and starts it when preparation finishes if play is still requested. The
 * playRequested flag covers either order: a play that comes before the surface only records the
 * request, and onSurfaceTextureAvailable prepares the player later. Reported video sizes and view
 * size changes both feed updateTransform, which sets a scaling matrix. A new source, stop, release
 * and losing the surface all release the player.
 */
package com.bratetec.utility.ui.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.bratetec.logging.Logs;

import java.io.IOException;

/**
 * Plays a video from a file descriptor on a TextureView, scaled like an ImageView scale type.
 * Playback waits until the view's surface exists.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum ScaleType {
        /** Fills the view, cropping the video's overflow. */
        CENTER_CROP,
        /** Shows the whole video, centred. */
        FIT_CENTER
    }

    public interface MediaPlayerListener {
        void onVideoPrepared(MediaPlayer mp);

        void onVideoEnd();
    }

    /**
     * Null while no player exists. It is cleared before release, so callbacks can tell when their
     * player is no longer current.
     */
    private MediaPlayer player;
    private AssetFileDescriptor source;
    private Surface surface;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private MediaPlayerListener listener;
    /**
     * Survives loss of the surface, so a recreated surface prepares again while this is set.
     */
    private boolean playRequested;
    /**
     * True only between the prepared callback and the next release; play calls start only in that
     * window.
     */
    private boolean prepared;
    /**
     * Stays zero until the player reports a size, which keeps updateTransform from dividing by
     * zero.
     */
    private int videoWidth;
    private int videoHeight;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * The descriptor stays owned by the caller, who closes it after stop().
     */
    public void setDataSource(AssetFileDescriptor source) {
        // The old player still holds the previous descriptor, so it is released; the new source is
        // used at the next play.
        releasePlayer();
        this.source = source;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTransform();
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public void play() {
        playRequested = true;
        // There are three cases: a prepared player starts now, a missing player is prepared, and a
        // player still preparing starts itself in the prepared callback because playRequested is
        // now set.
        if (prepared) {
            player.start();
        } else if (player == null) {
            preparePlayer();
        }
    }

    /**
     * Stops playback and frees the player; play() prepares the same source again.
     */
    public void stop() {
        playRequested = false;
        releasePlayer();
    }

    public void release() {
        stop();
        source = null;
    }

    private void preparePlayer() {
        // If either is missing, player stays null; a later surface callback or play call tries
        // again.
        if (source == null || surface == null) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Assigned before the listeners are attached, so the prepared callback's identity check
        // matches this player.
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(source.getFileDescriptor(), source.getStartOffset(), source.getLength());
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                videoWidth = width;
                videoHeight = height;
                updateTransform();
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                // Ignores a callback from any player that is no longer the current one.
                if (mp != player) {
                    return;
                }
                prepared = true;
                if (listener != null) {
                    listener.onVideoPrepared(mp);
                }
                if (playRequested) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onVideoEnd();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A video that can't be played leaves the view empty; the screen still works.
            Logs.e("Unable to play video: " + e.getMessage(), e);
            // Frees the half-built player and leaves player null, so a later play can try again.
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The field is cleared before release, so nothing can reach the old player through it.
            MediaPlayer old = player;
            player = null;
            prepared = false;
            old.release();
        }
    }

    private void updateTransform() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // There is nothing to compute until both the video and the view have a size.
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scaleX = (float) viewWidth / videoWidth;
        float scaleY = (float) viewHeight / videoHeight;
        float scale = scaleType == ScaleType.CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        // The texture is first stretched to the view; this matrix restores the video's aspect.
        Matrix matrix = new Matrix();
        // For a 1920x1080 video in a 1080x1080 view, CENTER_CROP picks scale 1 and scales x by
        // about 1.78 about the centre, cropping the sides; FIT_CENTER picks 0.5625, giving x 1 and
        // y 0.5625.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // MediaPlayer renders into a Surface, so one is wrapped around the texture.
        surface = new Surface(texture);
        if (playRequested) {
            preparePlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        updateTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is released first because it renders into the surface that is about to go.
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the view release the texture; nothing renders into it after this.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
