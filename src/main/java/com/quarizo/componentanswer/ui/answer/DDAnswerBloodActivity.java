/*
 * Shows a transparent full-screen overlay whose image fades out and back once. It then hides the
 * image and closes the activity 300 ms later. The route annotation makes the screen reachable
 * through the component router, and the toolbar is hidden.
 */
package com.quarizo.componentanswer.ui.answer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quarizo.componentanswer.R;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.utils.RxTransformers;
import com.luojilab.router.facade.annotation.RouteNode;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Deprecated
@RouteNode(path = "/answer/blood", desc = "答错题目漂血界面")
public class DDAnswerBloodActivity extends BaseActivity {
    private ImageView bloodImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_answer_blood_activity);
        initStatusAndNavigationBar(0,null);
        hideToolbar();
        bloodImage = (ImageView) findViewById(R.id.imvBlood);
        // Making the root background transparent keeps the screen underneath visible behind the
        // image.
        findViewById(R.id.rl_core_root).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        startBloodAnimation();
    }

    void startBloodAnimation() {
        // Alpha goes from 1 to 0.01 over 800 ms, then plays once more in reverse. The full cycle
        // takes 1.6 s and ends at full opacity, and fill-after holds that last frame.
        AlphaAnimation catoonBreakingAnimation = new AlphaAnimation(1.0f, 0.01f);
        catoonBreakingAnimation.setDuration(800);
        catoonBreakingAnimation.setFillAfter(true);
        catoonBreakingAnimation.setRepeatCount(1);
        catoonBreakingAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        catoonBreakingAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation drops the held fill-after frame before the view is
                // hidden.
                bloodImage.clearAnimation();
                bloodImage.setVisibility(View.GONE);
                // close the screen shortly after the fade has finished
                 Flowable.timer(300, TimeUnit.MILLISECONDS)
                        .compose(RxTransformers.<Long>flowableSchedulers())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A timer failure is only printed, so the activity then stays
                                // open.
                                throwable.printStackTrace();
                            }
                        });

            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        bloodImage.startAnimation(catoonBreakingAnimation);
    }

    Disposable disposable;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable!=null&&disposable.isDisposed()){
             disposable.dispose();
        }
    }

    @Override
    public boolean showMiniBar() {
        return false;
    }
}
