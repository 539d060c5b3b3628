/*
 * Shows a pet overlay screen whose bubble text and type come from the launching intent. onCreate
 * reads the extras, finishes when no type arrived, creates the presenter and then picks a bubble.
 * Type 100 picks a random bubble, 200 and 400 are shown directly, and 300 is fetched through the
 * presenter, which answers through showNoobGuide. Touches on the pet view and on the activity go
 * to the shared EventTouchDispatcher listener, which onDestroy clears. Finishing and back both
 * turn off the transition animation.
 */
package com.quarizo.comppet.ui.supernatant;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.quarizo.comppet.PetResource;
import com.quarizo.comppet.databinding.PetSupernatantBinding;
import com.quarizo.comppet.widget.DdPetView;
import com.quarizo.libbase.baseui.BaseActivity;
import com.example.ddbase.utils.eventutils.EventTouchDispatcher;
import com.orhanobut.logger.Logger;

import java.util.Random;

public class DdPetSupernatantActivity extends BaseActivity implements DdPetSupernatantContract.View{


    PetSupernatantBinding binding;
    DdPetSupernatantContract.Presenter presenter;

    String content; //宠物说话内容
    int type; //0未传递则关闭，100随机，200、300、400为固定类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PetResource.Layout.activity_dd_pet_supernatant);
        initStatusAndNavigationBar(0, null);
        hideToolbar();
        binding = (PetSupernatantBinding) getDataBinding();

        // Must run before initViews, which switches on type and, for type 300, uses the presenter
        // created here.
        resetConfiguration();
        initViews();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        binding.petView.stopAnimations();
        if (presenter != null)
            presenter.onDestroy();
        // The listener is a static field, so clearing it stops this destroyed screen's listener
        // from being held and called.
        if (EventTouchDispatcher.touchListener != null){
            EventTouchDispatcher.touchListener = null;
        }
        super.onDestroy();
    }

    private void resetConfiguration(){
        Intent intent = getIntent();
        // type is only read when content is present. An intent carrying only params_type=200
        // leaves type at 0, and the screen finishes.
        if (intent.hasExtra("params_content")){
             content= intent.getStringExtra("params_content");
             type= intent.getIntExtra("params_type",0);
        }

        // finish() does not end onCreate: the presenter is still created and initViews runs, but 0
        // matches no case, so no bubble is set up.
        if (type == 0) {
            finish();
            Logger.e("未传递type");
        }
        presenter = new DdPetSupernatantPresenter(this,this);
    }


    private void initViews(){
        switch (type){
            case 100:showRandomBubble();break;
            case 200:showType200();break;
            case 300:showType300();break;
            case 400:showType400();break;
        }

    }

    private void showType400(){
        showBubble(400);
    }

    private void showType300(){
         // The result comes back through showNoobGuide with this same type.
         presenter.obtainBubbleGuideInfo(300);
    }

    @Override
    public void showNoobGuide(GuideInfo data,int type){
        // The bubble is set up first, and the guide data is then passed to the pet view.
        showBubble(type);
        binding.petView.setGuide(data);
    }


    private void showRandomBubble(){
        Random random = new Random();//定义随机类
        // A random bubble therefore uses a type from 0 to 3, never 100.
        int type = random.nextInt(4);//返回[0,4)集合中的整数，注意不包括4
        showBubble(type);
    }
    private void showType200(){
        showBubble(200);
    }
    /**
     * Sets the text, places the bubble for the given type, and finishes the activity when the pet
     * view reports close.
     */
    private void showBubble(int type){
        binding.petView.setBubbleStr(content);
        binding.petView.setPosition(getSelf(),type);
        binding.petView.setListener(new DdPetView.OnViewChangeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onShowBubble() {

            }

            @Override
            public void onClose() {
                finish();
            }
        });
        binding.petView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (EventTouchDispatcher.touchListener != null)
                    EventTouchDispatcher.touchListener._onTouchEvent(event);
                // Returning false still lets the pet view handle the touch itself after forwarding
                // it.
                return false;
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the closing animation is replaced with none.
        overridePendingTransition(0,0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0,0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (EventTouchDispatcher.touchListener != null){
            EventTouchDispatcher.touchListener._onTouchEvent(event);
        }
        // Forwards the event first, then keeps the default activity handling.
        return super.onTouchEvent(event);
    }
}
