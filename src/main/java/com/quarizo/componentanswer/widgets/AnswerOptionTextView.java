/*
 * Shows one answer option as a row whose colors, status icon, blinking star and cover change with
 * the option's ANS_STATUS. loadDatas stores the AnswerOptionModel, writes its letter and text,
 * then dispatches on the status to one of four display methods. The default, correct and error
 * displays shrink the cover. The delete display stretches the cover and attaches an animation
 * whose end can hide the whole view. Clicks on the root or any child all land in onClick and are
 * forwarded, with this view as the source, to the listener set through setmOnClickListener.
 */
package com.quarizo.componentanswer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarizo.componentanswer.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

public class AnswerOptionTextView extends RelativeLayout implements View.OnClickListener {

    private DDImageView answerStatusIcon;
    private IGCTextView answerContent;
    private LinearLayout answerOptionContent;
    private IGCTextView optionId;
    private LinearLayout lnCover;
    /**
     * Values of AnswerOptionModel.ANS_STATUS; loadDatas maps 0, 1, 2 and 3 to the default,
     * correct, error and delete displays.
     */
    public static final int ANSWER_TEXT_VIEW_DEFAULT = 0;
    public static final int ANSWER_TEXT_VIEW_CORRECT = 1;
    public static final int ANSWER_TEXT_VIEW_ERROR = 2;
    public static final int ANSWER_TEXT_VIEW_DELETE = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    View rootView;
    AnswerOptionModel model;
    /**
     * Receives every click on this option; while it is null, clicks are only tracked and go
     * nowhere else.
     */
    View.OnClickListener mOnClickListener;

    public AnswerOptionTextView(Context context) {
        this(context, null);
    }

    public AnswerOptionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerOptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflated with no parent and then added with explicit MATCH_PARENT params, so the layout
        // fills this RelativeLayout whatever layout attributes its own root declares.
        rootView = AutoPointInflater.from(context).inflate(R.layout.dd_answer_answer_textview, null);
        addView(rootView, params);

        optionId = (IGCTextView) rootView.findViewById(R.id.option_id);
        answerStatusIcon = (DDImageView) rootView.findViewById(R.id.answer_status_icon);
        answerContent = (IGCTextView) rootView.findViewById(R.id.answer_content);
        answerOptionContent = (LinearLayout) rootView.findViewById(R.id.answer_option_content);
        lnCover = (LinearLayout) rootView.findViewById(R.id.ln_cover);

        // All five views share this one listener, so a tap anywhere on the row, the cover
        // included, ends in the same onClick.
        rootView.setOnClickListener(this);
        optionId.setOnClickListener(this);
        answerStatusIcon.setOnClickListener(this);
        answerOptionContent.setOnClickListener(this);
        lnCover.setOnClickListener(this);

        ivRightStart = (ImageView) rootView.findViewById(R.id.ivRightStart);
        // Starts with the cover shrunk to one pixel so it does not lie over a freshly built
        // option.
        hideCover();

    }

    /**
     * Star image that blinks only in the correct display; the default and error displays hide it
     * and clear its animation.
     */
    ImageView ivRightStart;

    /**
     * Keeps a reference to model, which the delete animation reads again when it ends. A status
     * outside 0 to 3 updates the two texts but keeps whatever colors and icons the view already
     * had.
     */
    public void loadDatas(AnswerOptionModel model) {
         if (PatchProxy.proxy(new Object[]{model},this,changeQuickRedirect,false,2198,new Class[]{AnswerOptionModel.class}, Void.TYPE).isSupported){
             return;
         }
        this.model = model;
        optionId.setText(MessageFormat.format("{0}", model.getOptionId()));
        answerContent.setText(MessageFormat.format("{0}", model.getContent()));
        switch (this.model.ANS_STATUS) {
            case ANSWER_TEXT_VIEW_DEFAULT:
                setDefaultDisplay();
                break;
            case ANSWER_TEXT_VIEW_CORRECT:
                setCorrectDisplay();
                break;

            case ANSWER_TEXT_VIEW_ERROR:
                setErrorDisplay();
                break;

            case ANSWER_TEXT_VIEW_DELETE:
                setDeleteDisplay();
                break;
            default:
                break;
        }
    }

    void setCorrectDisplay() {
         if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2199,new Class[]{}, Void.TYPE).isSupported){
             return;
         }
        // Visibility is restored first because an earlier delete animation may have set this view
        // to GONE; the default and error displays do the same.
        setVisibility(VISIBLE);
        hideCover();
        answerContent.setTextColor(getContext().getResources().getColor(R.color.white));
        optionId.setTextColor(getContext().getResources().getColor(R.color.white));
        answerStatusIcon.setVisibility(VISIBLE);
        answerStatusIcon.setBackgroundResource(R.mipmap.dd_answer_status_right);
        answerOptionContent.setBackgroundResource(R.drawable.dd_answer_status_bg_right);
        //显示闪烁动画
        AlphaAnimation animII = new AlphaAnimation(1.0f, 0.01f);//创建一个AlphaAnimation对象，参数从1.0到0.01
        animII.setDuration(500);//设置动画持续时间
        animII.setFillAfter(false);
        animII.setRepeatCount(Animation.INFINITE);
        animII.setRepeatMode(Animation.REVERSE);
        ivRightStart.startAnimation(animII);
        ivRightStart.setVisibility(View.VISIBLE);
    }

    void setErrorDisplay() {
          if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2200,new Class[]{}, Void.TYPE).isSupported){
              return;
          }
        setVisibility(VISIBLE);
        hideCover();
        answerContent.setTextColor(getContext().getResources().getColor(R.color.white));
        optionId.setTextColor(getContext().getResources().getColor(R.color.white));
        answerStatusIcon.setVisibility(VISIBLE);
        answerStatusIcon.setBackgroundResource(R.mipmap.dd_answer_status_error);
        answerOptionContent.setBackgroundResource(R.drawable.dd_answer_status_bg_error);
        // Stops any blink left from an earlier correct status when loadDatas is called again with
        // an error status.
        ivRightStart.setVisibility(View.GONE);
        ivRightStart.clearAnimation();
    }

    void setDefaultDisplay() {
         if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2201,new Class[]{}, Void.TYPE).isSupported){
             return;
         }
         setVisibility(VISIBLE);
        hideCover();
        answerContent.setTextColor(getContext().getResources().getColor(R.color.dd_base_text_sub));
        optionId.setTextColor(getContext().getResources().getColor(R.color.dd_base_app));
        // INVISIBLE hides the icon but keeps its space in the layout.
        answerStatusIcon.setVisibility(INVISIBLE);
        answerOptionContent.setBackgroundResource(R.drawable.dd_answer_status_answer_option);
        ivRightStart.setVisibility(View.GONE);
        ivRightStart.clearAnimation();
    }

    void setDeleteDisplay() {
         if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2202,new Class[]{}, Void.TYPE).isSupported){
             return;
         }
        // Does not reset visibility or colors. The cover is stretched over the row, and the
        // DeleteAnimation constructor alone attaches the animation to it, recording the current
        // model's answerIndex for the check at its end.
        showCover();
        DeleteAnimation an = new DeleteAnimation(getContext(), model.getAnswerIndex(), this);

    }

    void showCover() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2203,new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lnCover.setLayoutParams(params);
    }

    void hideCover() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2204,new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        // One-by-one params keep the cover in the layout but shrink it to a single pixel instead
        // of changing its visibility; showCover expands it again by swapping in full-size params.
        LayoutParams params = new LayoutParams(
                1, 1);
        lnCover.setLayoutParams(params);
    }

    void showRightAnim() {

    }

    void hideRightAnim() {

    }

    public View.OnClickListener getmOnClickListener() {
        return mOnClickListener;
    }

    public void setmOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Only a patch can change touch handling; otherwise the parent class handles the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event},this,changeQuickRedirect,false,2205,new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        return super.onTouchEvent(event);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Click tracking runs before the patch check, and the Sensors Data call sits on both
        // exits, so each click is recorded whichever path returns.
        AutoPointHelper.getInstance().trackClick(view);
         if (PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,2206,new Class[]{View.class}, Void.TYPE).isSupported){
             SensorsDataAutoTrackHelper.trackViewOnClick(view);
             return;
         }
        if (mOnClickListener != null) {
            // Passes this view rather than the tapped child, so the listener sees the same source
            // whichever inner view was hit.
            mOnClickListener.onClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Ties a delete animation to the cover of the enclosing view; it reads the outer model and
     * cover directly.
     */
    public class DeleteAnimation {
        Animation animation;
        int indexAnswer;
        Context context;
        AnswerOptionTextView mOpTv;

        public DeleteAnimation(Context context, int indexAnswer, AnswerOptionTextView op) {
            this.context = context;
            this.indexAnswer = indexAnswer;
            mOpTv = op;

            animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.dd_answer_delete_answer);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // When the animation ends, model holds whatever loadDatas set last, while
                // indexAnswer was captured at creation; checking both keeps a view that was
                // rebound to another topic or status from being hidden. Example: created with
                // answerIndex 1 and rebound to answerIndex 2 before the end, the view stays
                // visible.
                @Override
                public void onAnimationEnd(Animation animation) {
                     if (PatchProxy.proxy(new Object[]{animation},this,changeQuickRedirect,false,2207,new Class[]{Animation.class}, Void.TYPE).isSupported){
                         return;
                     }
                     // 仅当该选项仍处于删除状态时才隐藏
                     if (model.getAnswerIndex() == indexAnswer && model.ANS_STATUS == ANSWER_TEXT_VIEW_DELETE) {
                        AnswerOptionTextView.this.setVisibility(GONE);
                     }

                }
            });
            // Attaches the animation to the cover with setAnimation, the only step in this class
            // that hands it to a view.
            lnCover.setAnimation(animation);
        }

        public void startAnimation() {
        }
    }
}
