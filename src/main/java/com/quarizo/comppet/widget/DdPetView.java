/*
 * Shows a pet character by playing three frame sequences from image directories at 24 fps: a start
 * sequence, an idle sequence and a close sequence. setPosition must be called first. It inflates a
 * layout chosen by a position code, resolves the three frame directories, finds the child views,
 * wires the close button and immediately starts the start sequence. Each finish callback chains
 * into the next step: start leads to idle, and idle leads to close unless the position is 300,
 * where idle loops instead. The optional listener hears about start, bubble display and close, and
 * the handler fields are shared with the close button and stopAnimations.
 */
package com.quarizo.comppet.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarizo.comppet.PetResource;
import com.quarizo.comppet.ui.supernatant.GuideInfo;
import com.example.ddbase.config.PetConfig;
import com.example.ddbase.config.PetConfig.Keys;
import com.example.ddbase.config.PetConfig.Keys.PositionKeys;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.utils.LoginUtils;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.common.DDTextView;
import com.mrwang.imageframe.ImageFrameHandler;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ClickUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.MessageFormat;

public class DdPetView extends RelativeLayout {


    /**
     * Lifecycle callbacks for the pet; every call site checks listener for null first, so
     * registering one is optional.
     */
    public interface OnViewChangeListener {

        /**
         * 能量狗初始化
         */
        void onStart();

        /**
         * 显示气泡
         */
        void onShowBubble();

        /**
         * 能量狗关闭
         */
        void onClose();
    }

    /**
     * Set through setListener; while it is null, all events are dropped.
     */
    OnViewChangeListener listener;

    /**
     * Frame directories assigned by setPosition and read with listFiles() by the play methods, so
     * no play method can run before setPosition.
     */
    private File startFramesDir;
    private File idleFramesDir;
    private File closeFramesDir;
    /**
     * Each handler stays null until its play method builds it; the close button and stopAnimations
     * null-check before stopping, and a non-null closeFrameHandler marks that closing has begun.
     */
    private ImageFrameHandler startFrameHandler;
    private ImageFrameHandler closeFrameHandler;
    private ImageFrameHandler idleFrameHandler;
    private DDImageView petImage;
    private LinearLayout bubbleLayout;
    private DDTextView bubbleText;
    private DDImageView closeButton;
    /**
     * Position code from setPosition, read again by playIdleAnimation to decide looping and
     * whether to close afterwards.
     */
    private int position;
    /**
     * Placed into the bubble when the start sequence begins; setBubbleStr must be called before
     * setPosition to show here, because setPosition starts that sequence at once.
     */
    private String bubbleStr = "test";
    /**
     * Looked up only for position 300, so setGuide works only after setPosition(context, 300).
     */
    private Button actionButton;


    public DdPetView(Context context) {
        this(context, null);
    }

    public DdPetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * None of the constructors inflates anything; the view stays empty until setPosition is
     * called.
     */
    public DdPetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置能量狗的展示位置
     */
    public void setPosition(Context context, int position) {
        // Codes 0 to 3 pick edge layouts with position-specific frame sets, while 200, 300 and 400
        // use the guide start and close frames with the shared idle frames. Any other value throws
        // before any view lookup. A second call inflates another layout into this same view.
        this.position = position;
        switch (position) {
            case 0:
                inflate(context, PetResource.Layout.view_left_pet, this);
                startFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.LEFT_START));
                idleFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.LEFT_IDLE));
                closeFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.LEFT_CLOSE));
                break;
            case 1:
                inflate(context, PetResource.Layout.view_right_pet, this);
                startFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.RIGHT_START));
                idleFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.RIGHT_IDLE));
                closeFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.RIGHT_CLOSE));
                break;
            case 3:
                inflate(context, PetResource.Layout.view_bottom_right_pet, this);
                startFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.BOTTOM_START));
                idleFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.BOTTOM_IDLE));
                closeFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.BOTTOM_CLOSE));
                break;
            // Code 2 shares the BOTTOM frame directories with code 3; only the inflated layout
            // differs.
            case 2:
                inflate(context, PetResource.Layout.view_bottom_left_pet, this);
                startFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.BOTTOM_START));
                idleFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.BOTTOM_IDLE));
                closeFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.POSITION_DIR, PositionKeys.BOTTOM_CLOSE));

                break;
            case 200:
                inflate(context, PetResource.Layout.view_bottom_register_step_1, this);
                startFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.GUIDE_DIR, Keys.GuideKeys.START));
                idleFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.IDLE_DIR, Keys.IdleKeys.IDLE));

                closeFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.GUIDE_DIR, Keys.GuideKeys.CLOSE));
                break;

            case 300:
                inflate(context, PetResource.Layout.view_bottom_noob, this);
                startFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.GUIDE_DIR, Keys.GuideKeys.START));
                idleFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.IDLE_DIR, Keys.IdleKeys.IDLE));

                closeFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.GUIDE_DIR, Keys.GuideKeys.CLOSE));
                // 读取本机用户信息进行初始化
                TextView userName = (TextView) findViewById(PetResource.Id.tv_user_name);
                // When logged in, the greeting is built with MessageFormat, so a user name of Amy
                // becomes "Hi，Amy~"; when logged out, the label is removed from layout with GONE.
                if (LoginUtils.isLogin(getContext())) {
                    userName.setText(MessageFormat.format("Hi，{0}~", LoginUtils.getUserInfo(getContext()).userName));
                    userName.setVisibility(View.VISIBLE);
                } else {
                    userName.setVisibility(View.GONE);
                }
                actionButton = (Button) findViewById(PetResource.Id.btn_noob);
                break;
            case 400:
                // Reuses the bottom-left layout, but with the guide frames instead of the bottom
                // ones.
                inflate(context, PetResource.Layout.view_bottom_left_pet, this);
                startFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.GUIDE_DIR, Keys.GuideKeys.START));
                idleFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.IDLE_DIR, Keys.IdleKeys.IDLE));

                closeFramesDir = FileUtils.getFileByPath(PetConfig.getPath(Keys.GUIDE_DIR, Keys.GuideKeys.CLOSE));
                break;

            default:
                throw new RuntimeException("position is error");
        }
        // Every layout inflated above must contain these ids; if one is missing, findViewById
        // returns null and the next call on that view throws.
        petImage = (DDImageView) findViewById(PetResource.Id.iv_pet);
        bubbleLayout = (LinearLayout) findViewById(PetResource.Id.ll_bubble);
        bubbleText = (DDTextView) findViewById(PetResource.Id.tv_bubble);
        // Returning true consumes every touch on the bubble and the pet image, so touches there
        // never reach views behind this layout.
        bubbleLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        petImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        closeButton = (DDImageView) findViewById(PetResource.Id.iv_close);
        // Stops the start and idle sequences, then plays close only if it has not been built yet,
        // so repeated taps, or a tap after idle already led to close, do not restart it.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startFrameHandler != null) {
                    startFrameHandler.stop();
                }
                if (idleFrameHandler != null) {
                    idleFrameHandler.stop();
                }
                if (closeFrameHandler == null) {
                    playCloseAnimation();
                }
            }
        });
        // Starting here means the character appears as soon as its position is set.
        playStartAnimation(context);
    }

    /**
     * Needs setPosition with code 300 first, because only that case assigns actionButton. The
     * debouncing listener ignores rapid repeat taps before opening the link through the router.
     */
    public void setGuide(final GuideInfo info) {
        actionButton.setText(info.getButtonText());
        actionButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                NavigationRouter.open(getContext(), info.getLink());
            }
        });
    }

    public void playStartAnimation(Context context) {
        // Frames play in the order listFiles returns them, once, with no LRU cache.
        startFrameHandler = new ImageFrameHandler.FileHandlerBuilder(startFramesDir.listFiles())
                .setFps(24)
                .setLoop(false)
                .openLruCache(false)
                .setOnImageLoaderListener(new ImageFrameHandler.OnImageLoadListener() {
                    @Override
                    public void onImageLoad(BitmapDrawable bitmapDrawable) {
                        petImage.setImageDrawable(bitmapDrawable);
                        // This runs inside onImageLoad, so the listener gets onStart whenever a
                        // frame is delivered, not just for the first one.
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onPlayFinish() {
                        // Posting through observeOn(mainThread) runs the bubble callback and the
                        // idle step on the Android main thread, where view updates belong.
                        Flowable.just(new Object()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (listener != null) {
                                    listener.onShowBubble();
                                }

                                playIdleAnimation();
                            }
                        });
                    }
                }).build();
        startFrameHandler.start();
        // The bubble and close button fade from 0 to 1 over 1000 ms, sharing one AlphaAnimation
        // instance.
        bubbleText.setText(bubbleStr);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setDuration(1000);
        bubbleLayout.startAnimation(alphaAnimation);
        closeButton.startAnimation(alphaAnimation);
        bubbleLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Takes effect only at the next playStartAnimation, which reads bubbleStr.
     */
    public void setBubbleStr(String content) {
        bubbleStr = content;
    }

    /**
     * 能量狗播放idle画面
     */
    public void playIdleAnimation() {
        // The handler is built non-looping here; its real loop setting is applied just before it
        // starts.
        idleFrameHandler = new ImageFrameHandler.FileHandlerBuilder(idleFramesDir.listFiles())
                .setFps(24)
                .setLoop(false)
                .openLruCache(false)
                .setOnImageLoaderListener(new ImageFrameHandler.OnImageLoadListener() {
                    @Override
                    public void onImageLoad(BitmapDrawable bitmapDrawable) {
                        petImage.setImageDrawable(bitmapDrawable);
                    }

                    @Override
                    public void onPlayFinish() {
                        Flowable.just(new Object())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        // onShowBubble fires a second time here, at the end of the
                                        // idle sequence, after the first one at the end of start.
                                        if (listener != null) {
                                            listener.onShowBubble();
                                        }
                                        //免去第三步playClose动画
                                        if (position != 300) {
                                            playCloseAnimation();
                                        }
                                    }
                                });
                    }
                }).build();
        // Only position 300 loops idle; every other position plays it once, and its finish then
        // chains into close.
        idleFrameHandler.setLoop(position == 300);
        idleFrameHandler.start();
    }

    public void playCloseAnimation() {
        // Assigning closeFrameHandler here is what the close button checks, so after this point a
        // tap no longer starts close.
        closeFrameHandler = new ImageFrameHandler.FileHandlerBuilder(closeFramesDir.listFiles())
                .setFps(24)
                .setLoop(false)
                .openLruCache(false)
                .setOnImageLoaderListener(new ImageFrameHandler.OnImageLoadListener() {
                    @Override
                    public void onImageLoad(BitmapDrawable bitmapDrawable) {
                        petImage.setImageDrawable(bitmapDrawable);
                    }

                    @Override
                    public void onPlayFinish() {
                        // Unlike the other two finish callbacks, onClose is called directly,
                        // without a hop to the main thread.
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                }).build();
        closeFrameHandler.start();
        // The bubble and close button fade from 1 to 0 over 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setDuration(1000);
        bubbleLayout.startAnimation(alphaAnimation);
        closeButton.startAnimation(alphaAnimation);
        // fillAfter is not set, so the views would snap back to full opacity when the fade ends;
        // hiding them with GONE in onAnimationEnd keeps them gone.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bubbleLayout.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 停止所有帧动画
     */
    public void stopAnimations() {
        // Stops only the handlers that have been built and leaves the fields set, so after this
        // the close button still sees closeFrameHandler and will not replay close.
        if (startFrameHandler != null) {
            startFrameHandler.stop();
        }
        if (idleFrameHandler != null) {
            idleFrameHandler.stop();
        }
        if (closeFrameHandler != null) {
            closeFrameHandler.stop();
        }
    }

    /**
     * Can be set after setPosition, but any events fired before then are lost.
     */
    public void setListener(OnViewChangeListener listener) {
        this.listener = listener;
    }
}
