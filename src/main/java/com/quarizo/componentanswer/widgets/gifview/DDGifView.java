/*
 * Plays frame-by-frame animations from three image directories, drawing each loaded frame as this
 * view's drawable. playFirst and playSecond run their directory once and set state to 1 or 2. When
 * that one-shot run finishes, the finish callback switches to the looping directory through
 * playLoop. playLoop sets state to 0, so a finished loop does not restart itself through that
 * callback. Each playDir call sorts the directory's files and builds a new handler, replacing the
 * field the callbacks and detach logic read.
 */
package com.quarizo.componentanswer.widgets.gifview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.example.ddbase.config.PetConfig;
import com.mrwang.imageframe.ImageFrameHandler;
import com.vondear.rxtools.i;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class DDGifView extends AppCompatImageView {

    /**
     * Filled by initDirs from configured paths; playDir returns without doing anything when the
     * chosen directory is null.
     */
    File loopFrameDir,secondFrameDir,firstFrameDir;

    /**
     * Set by every loaded frame and cleared on finish or detach; playDir reads it to decide
     * whether the previous handler gets a() before being replaced.
     */
    boolean playing = false; //是否播放中
    int defaultFps = 20 ;
    boolean paused = false ; //是否暂停
    private Context context;
    private ImageFrameHandler frameHandler;
    /**
     * Set on detach only when a handler existed, so reattaching a view that never played starts
     * nothing.
     */
    private boolean resumeOnAttach = false;
    public void setImagesWithUrls(String urls) {

    }

    public int[] getCurrentRes() {
        return currentRes;
    }

    public void setCurrentRes(int[] currentRes) {
        this.currentRes = currentRes;
    }

    private int[] currentRes = new int[]{};

    public DDGifView(Context context) {
        super(context);
        this.context = context;
        initDirs();
    }

    public DDGifView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDirs();
    }

    public DDGifView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDirs();
    }

    /**
     * Called from every constructor, so the directories are fixed when the view is created.
     */
    void initDirs(){
        loopFrameDir = i.c(PetConfig.getPath(PetConfig.Keys.frameRoot, PetConfig.Keys.Frames.loop));
        secondFrameDir = i.c(PetConfig.getPath(PetConfig.Keys.frameRoot, PetConfig.Keys.Frames.second));
        firstFrameDir = i.c(PetConfig.getPath(PetConfig.Keys.frameRoot, PetConfig.Keys.Frames.first));
    }

    /**
     * 0 for the loop, 1 for first, 2 for second; onPlayFinish only falls back to the loop when
     * this is not 0.
     */
    int state = 0    ;

    public boolean backHolder = true;







    public void playFirst(){
        state = 1 ;
        playDir(firstFrameDir,false);
    }

    public void playSecond(){
        state = 2 ;
        playDir(secondFrameDir,false);
    }


    public void playLoop(){

        state = 0 ;
        playDir(loopFrameDir, true);
    }
    /**
     * 播放文件夹下的
     * @param file
     * @param loop   是否循环播放
     */
    void playDir(File file,boolean loop){

        if (file == null)
            return;

        if (playing){
            if (frameHandler != null){
                frameHandler.a();
            }
        }

        // Frames are sorted by name length, then name, so numbered frames play in number order.
        File[] frames = file.listFiles();
        // listFiles returns null when the path is not a readable directory; then the null array
        // goes to the builder unsorted. Example: "9.png" (5 chars) sorts before "10.png" (6
        // chars), although plain string order would put "10.png" first.
        if (frames != null) {
            Arrays.sort(frames, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    String n1 = f1.getName(), n2 = f2.getName();
                    if (n1.length() != n2.length()) {
                        return n1.length() - n2.length();
                    }
                    return n1.compareTo(n2);
                }
            });
        }
        // Built with the caller's loop flag; the sequence starts only after b() is called below.
        frameHandler = new ImageFrameHandler.a_2(frames)
                .setFps(24)
                .setLoop(loop)
                .openLruCache(false)
                .setOnImageLoaderListener(new ImageFrameHandler.OnImageLoadListener() {
                    @Override
                    public void onImageLoad(BitmapDrawable drawable) {
                        playing = true;
                        setImageDrawable(drawable);
                    }

                    /**
                     * 播放完成回调
                     */
                    @Override
                    public void onPlayFinish() {
                        playing = false ;
                        // A one-shot run (state 1 or 2) falls back to the loop here; playLoop
                        // resets state to 0, so the loop's own finish ends the chain.
                        if (state != 0){
                            frameHandler.a();
                            playLoop();
                        }

                    }
                })
                .build();

        frameHandler
                .b();

    }

    public void setM_isBackHolder(boolean isBackHolder){
        this.backHolder = isBackHolder;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared before playLoop, and playback always resumes with the loop, not with a one-shot
        // run that was cut off by detaching.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            playLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before super so the handler is dealt with while the view is still attached.
        if (frameHandler != null) {
            frameHandler.a();
            playing = false;
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }


}
