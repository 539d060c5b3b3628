/*
 * A zoomable image view that shows one document page as a background bitmap and draws whiteboard
 * shapes over it, following the current zoom and pan. attachPBRoom wires it to the room's PPT,
 * document-list and shape view models, and a ShapeDispatcher routes shape messages back into it.
 * Page changes run through updatePage and loadCurrentPage, which record docId and page, load the
 * scaled background with Glide (retrying on backup hosts) and preload the neighbouring pages.
 * Shapes that arrive before the bitmap size is known wait as raw models in shapeModelList.
 * resetDisplayRec converts them into shapeList once the bitmap is ready, and onDraw paints bitmap,
 * shapes, then the loading placeholder.
 */
package com.ixtavan.player.playback.ppt;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.ixtavan.player.playback.PBRoom;
import com.ixtavan.player.playback.ppt.photoview.OnScaleChangedListener;
import com.ixtavan.player.playback.ppt.photoview.PhotoView;
import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;
import com.ixtavan.player.playback.ppt.util.AliCloudImageUtil;
import com.ixtavan.player.playback.ppt.util.LPShapeConverter;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.utils.LPBJUrl;
import com.baijiahulian.livecore.viewmodels.DocListVM;
import com.baijiahulian.livecore.viewmodels.PPTVM;
import com.baijiahulian.livecore.viewmodels.ShapeVM;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WhiteboardView extends PhotoView implements Whiteboard, PPTVM.LPPPTFragmentInterface {
    /**
     * Shapes in bitmap pixel coordinates, drawn in insertion order so later entries paint on top;
     * a concurrent queue lets callbacks add or remove while iteration continues without
     * ConcurrentModificationException.
     */
    private ConcurrentLinkedQueue<Shape> shapeList = new ConcurrentLinkedQueue<>();
    /**
     * Raw models received while currentWidth is 0; resetDisplayRec drains them.
     */
    private ConcurrentLinkedQueue<LPShapeModel> shapeModelList = new ConcurrentLinkedQueue<>();
    private int viewWidth;
    private int viewHeight;
    /**
     * Pixel size of the last loaded background bitmap; 0 until the first bitmap arrives, which the
     * dispatcher reads as the signal to cache models instead of converting them.
     */
    private int currentWidth;
    private int currentHeight;
    /**
     * docId and page are set when a page load starts, and the dispatcher compares every incoming
     * shape message against them.
     */
    private String docId;
    private int page;
    private Bitmap loadingImage;
    private List<String> backupPicHost;
    private String defaultPicHost;
    /**
     * -1 selects the original host and 0 or more selects a backup host; it carries over between
     * page loads and is reset to -1 only in destroy.
     */
    public int backupPicHostIndex = -1;
    /**
     * -1 until the first updatePage records a position.
     */
    private int mPageIndex = -1;
    private boolean mTouchEnable = false;
    private boolean mFlipEnable = true;
    public boolean isLoadLargePic = false;
    /**
     * Starts true so the placeholder shows until drawLoading(false) or onShapeClear.
     */
    private boolean isLoading = true;
    private List<LPDocListViewModel.DocModel> mDocList = new ArrayList<>();
    private static final  int DEFAULT_PPT_RECT_SIDE_LENGTH = LPConstants.STATIC_PPT_SIZE;
    /**
     * Caps one and a half times the static size at 4096; a static size of 3000, for instance,
     * gives 4500, which is capped to 4096.
     */
    private static final  int LARGE_PPT_RECT_SIDE_LENGTH = (LPConstants.STATIC_PPT_SIZE * 3 / 2  < 4096) ? (int)(LPConstants.STATIC_PPT_SIZE * 3 / 2) : 4096;
    private LPConstants.LPPPTShowWay pptShowWay;
    private PPTVM pptvm;
    private DocListVM docListVM;
    private ShapeVM shapeVM;
    private ShapeDispatcher shapeDispatcher;
    private PBRoom pbRoom;
    public WhiteboardView(Context context) {
        this(context, null);
    }

    public WhiteboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WhiteboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initParameters();

    }

    public void attachPBRoom(PBRoom pbRoom) {
        if(pbRoom == null) {
            return;
        }
        this.pbRoom = pbRoom;
        // The dispatcher is created before newShapeVM because it is the listener handed to the
        // shape view model.
        shapeDispatcher = new ShapeDispatcher(this);
        pptvm = pbRoom.newPPTVM(this);
        pptvm.start();
        docListVM = pbRoom.getDocListVM();
        // Takes the list from the room's view model; initDocList can later replace it.
        mDocList = docListVM.getDocList();
        shapeVM = pbRoom.newShapeVM(shapeDispatcher);
        shapeVM.start();

    }

    void requestPageAllShapes(int position) {
        // Out-of-range positions and null entries are ignored, as is a call made before
        // attachPBRoom created shapeVM.
        if (position >= mDocList.size() || position < 0) {
            return;
        }
        if (mDocList.get(position) == null || shapeVM == null) {
            return;
        }
        shapeVM.requestPageAllShape(mDocList.get(position).docId, mDocList.get(position).index);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Zero-size layout passes leave the last recorded size in place.
        if (width > 0 && height > 0) {
            viewHeight = height;
            viewWidth = width;

        }

    }
    public void drawLoading(boolean drawLoading){
        if(drawLoading){
            isLoading = true;
        }else{
            isLoading = false;
        }
        // Redraws so the placeholder appears or disappears at once.
        invalidate();
    }

    private void initParameters() {
        loadingImage = BitmapFactory.decodeResource(getContext().getResources(), com.ixtavan.player.playback.R.drawable.live_bg_ppt_place_holder);
    }

    public void setOnScaleChangedListener(OnScaleChangedListener listener) {
        super.setOnScaleChangeListener(listener);
    }


    @Override
    public boolean isShapeListEmpty() {
        return shapeList.isEmpty();
    }

    /**
     * 重置本地缓存的shape 显示坐标
     */
    @Override
    public void resetDisplayRec(int displayWidth, int displayHeight) {
        // Nothing cached means nothing to convert, so no redraw is triggered.
        if (shapeModelList == null || shapeModelList.isEmpty()) {
            return;
        }
        List<Shape> shapes = new ArrayList<>();
        for (LPShapeModel shape : shapeModelList) {
            Shape shape1 = LPShapeConverter.getShapeFromModel(shape, displayWidth, displayHeight, 0, 0);
            if (shape1 != null) {
                shapes.add(shape1);
            }
        }
        // Converted shapes are appended to what is already shown rather than replacing it, and the
        // cache is emptied so each model is converted only once.
        shapeList.addAll(shapes);
        shapeModelList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAllShapes(canvas);

        if(isLoading){
            canvas.drawBitmap(loadingImage, (canvas.getWidth() - loadingImage.getWidth()) / 2,
                    (canvas.getHeight() - loadingImage.getHeight()) / 2, null);
        }
    }

    private void drawAllShapes(Canvas canvas) {
        if (shapeList == null) {
            return;
        }
        Log.e("debug shaplist size",String.valueOf(shapeList.size()));
        // Reads horizontal scale and translation from the PhotoView image matrix, so shapes stored
        // in bitmap pixels follow zoom and pan; invalid shapes are skipped.
        float[] matrix = new float[9];
        getImageMatrix().getValues(matrix);
        for (Shape shape : shapeList) {
            if (shape.isValid()) {

                shape.draw(canvas, matrix[android.graphics.Matrix.MSCALE_X], matrix[android.graphics.Matrix.MTRANS_X], matrix[android.graphics.Matrix.MTRANS_Y]);
            }
        }
    }

    /**
     * 获取全部shape,直接替换整个shape列表
     *
     * @param shapeArrayList
     */
    @Override
    public void onShapeAll(List<Shape> shapeArrayList) {
        shapeList.clear();
        shapeList.addAll(shapeArrayList);
        invalidate();
    }

    /**
     * 新增shape
     *
     * @param shape
     */
    @Override
    public void onShapeAdd(Shape shape) {
        // shape.number must be non-null. An existing shape with the same number but no id yet only
        // takes this shape's id, and the method returns without adding a copy or redrawing.
        for (Shape po : shapeList) {
            if (shape.number.equals(po.number) && TextUtils.isEmpty(po.id)) {
                po.id = shape.id;
                return;
            }
        }
        shapeList.add(shape);
        invalidate();
    }

    /**
     * 更新Shape
     *
     * @param shape
     */
    @Override
    public void onShapeUpdate(Shape shape) {
        Shape targetShape = null;
        for (Shape shape1 : shapeList) {
            // Matching is by exact id, so shape.id must be non-null.
            if (shape.id.equals(shape1.id)) {
                targetShape = shape1;
                break;
            }
        }
        if (targetShape == null) {
            shapeList.add(shape);
            invalidate();
            return;
        }

        // Remove then append moves the updated shape to the end, so it is drawn last, on top of
        // the others.
        shapeList.remove(targetShape);
        shapeList.add(shape);
        invalidate();
    }

    /**
     * 删除Shape
     *
     * @param shapeId
     */
    @Override
    public void onShapeDelete(String shapeId) {
        // Empty ids are ignored.
        if (TextUtils.isEmpty(shapeId)) {
            return;
        }
        for (Shape shape : shapeList) {
            // Skips shapes with a null id and keeps checking the shapes after them.
            if (null == shape.id) {
                continue;
            }
            // Matches by suffix and removes only the first hit; an id of "abc" would remove a
            // shape whose id is "page1_abc".
            if (shape.id.endsWith(shapeId)) {
                shapeList.remove(shape);
                invalidate();
                return;
            }
        }
        invalidate();
    }

    /**
     * 尚未收到白板data数据时，先缓存shape数据,因为此时还没收到data数据，还不知道ppt此时的view的宽高
     *
     * @param shape
     */
    @Override
    public void onShapeModelAdd(LPShapeModel shape) {
        if (shapeModelList == null) {
            return;
        }
        shapeModelList.add(shape);
    }

    @Override
    public void setShapeModels(List<LPShapeModel> shapeModels) {
        if(shapeModelList != null) {
            shapeModelList.addAll(shapeModels);
        }

    }

    @Override
    public void onShapeClear() {
        // Also ends the loading placeholder, so a cleared page is drawn without it.
        shapeList.clear();
        isLoading = false;
        invalidate();
    }

    @Override
    public String getDocId() {
        return docId;
    }

    @Override
    public int getPage() {
        return page;
    }

    public void setCurrentHeight(int currentHeight) {
        this.currentHeight = currentHeight;
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }

    @Override
    public int getCurrentWidth() {
        return currentWidth;
    }

    @Override
    public int getCurrentHeight() {
        return currentHeight;
    }
    @Override
    public void setMaxPage(int maxPage) {
    }

    @Override
    public void setFlipEnable(boolean isFlip) {
        mFlipEnable = isFlip;
        // Passed on to the attacher so its gesture handling uses the same flag.
        getAttacher().setFlipEnable(isFlip);
    }

    @Override
    public void initDocList(List<LPDocListViewModel.DocModel> list) {
        // Replaces the list that all page positions refer to.
        mDocList = list;
        updatePage(mPageIndex, false);
    }

    @Override
    public void setPPTShowWay(LPConstants.LPPPTShowWay pptShowWay) {
        // Null or unchanged values are ignored. FIT_XY stretches the page to fill the view,
        // FIT_CENTER keeps its aspect ratio, and any other value is only recorded.
        if (pptShowWay != null && this.pptShowWay != pptShowWay) {
            this.pptShowWay = pptShowWay;
            if (this.pptShowWay == LPConstants.LPPPTShowWay.SHOW_COVERED) {
                getAttacher().setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (this.pptShowWay == LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN) {
                getAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }
    @Override
    public void updatePage(final int position, boolean force) {
        // Positions beyond the list return before mPageIndex is updated. For example, going from
        // -1 to 2 loads page 2, requests its shapes and records 2. onResourceReady requests the
        // shapes again once the bitmap size is known.
        if (mPageIndex == position) {
            return;
        }

        if (mPageIndex == 0) {
            mPageIndex = position;
        }

        if (position >= mDocList.size()) {
            return;
        }
        loadCurrentPage(position);
        if (mPageIndex != position || mPageIndex == 0) {
            requestPageAllShapes(position);
        }

        mPageIndex = position;

    }

    private void loadCurrentPage(final int position) {
        if (position >= mDocList.size() || position < 0) {
            return;
        }
        // Set before the image arrives, so messages for the new page pass the dispatcher's filter
        // right away.
        docId = mDocList.get(position).docId;
        page = mDocList.get(position).index;
        // Asks the scaling helper for a variant bounded by DEFAULT_PPT_RECT_SIDE_LENGTH on both
        // sides.
        final String backgroundUrl = AliCloudImageUtil.getScaledUrl(mDocList.get(position).url, "m_lfit",
                DEFAULT_PPT_RECT_SIDE_LENGTH, DEFAULT_PPT_RECT_SIDE_LENGTH);

        SimpleTarget target = new SimpleTarget<Bitmap>() {
            // Counted per target, so each page load may try every backup host once.
            private int retryCount = 0;

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Order matters: old shapes are cleared and the new size is recorded before shapes
                // are requested, so replies are converted directly. resetDisplayRec then converts
                // models cached while the width was still 0, and the bitmap is shown last.
                onShapeClear();
                setCurrentWidth(resource.getWidth());
                setCurrentHeight(resource.getHeight());
                requestPageAllShapes(position);
                resetDisplayRec(resource.getWidth(), resource.getHeight());
                setImageBitmap(resource);
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The same target is reused for each retry, so all attempts for this page share
                // one retryCount.
                final SimpleTarget tempTarget = this;
                WhiteboardView.this.post(new Runnable() {
                    @Override
                    public void run() {

                        // Stops once the view is destroyed, when no backup hosts exist, or after
                        // every host has been tried.
                        if (pbRoom == null || backupPicHost == null || backupPicHost.size() == 0
                                || retryCount >= backupPicHost.size()) {
                            return;
                        }
                        retryCount++;
                        // Steps to the next backup host before retrying, for example with 3
                        // hosts the index goes -1, 0, 1, 2, 0 and so on. Each backup host is
                        // tried at most once per load.
                        backupPicHostIndex = ++backupPicHostIndex % backupPicHost.size();
                        Glide.with(getContext()).asBitmap().load(generateCDNUrl(backgroundUrl, backupPicHostIndex)).into(tempTarget);

                    }
                });

            }
        };
        // The first attempt uses the host index left by earlier loads, so after a fallback later
        // pages start on that backup host.
        Glide.with(getContext()).asBitmap().load(generateCDNUrl(backgroundUrl, backupPicHostIndex)).into(target);
        preload(position);
    }

    private void preload(int position) {
        String url;

        // Each neighbouring page is fetched ahead in the same scaled form and cached on disk;
        // pages outside the list yield an empty URL and are skipped.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (!TextUtils.isEmpty(getBackgroundUrl(position + 1))) {
            url = AliCloudImageUtil.getScaledUrl(getBackgroundUrl(position + 1), "m_lfit", DEFAULT_PPT_RECT_SIDE_LENGTH, DEFAULT_PPT_RECT_SIDE_LENGTH);
            Glide.with(getContext()).asBitmap().load(url).apply(options).preload();
        }
        if (!TextUtils.isEmpty(getBackgroundUrl(position - 1))) {
            url = AliCloudImageUtil.getScaledUrl(getBackgroundUrl(position - 1), "m_lfit", DEFAULT_PPT_RECT_SIDE_LENGTH, DEFAULT_PPT_RECT_SIDE_LENGTH);
            Glide.with(getContext()).asBitmap().load(url).apply(options).preload();
        }
    }

    private String getBackgroundUrl(int index) {
        if (index >= mDocList.size() || index < 0) {
            // An empty string signals an out-of-range index to preload.
            return "";
        }
        return mDocList.get(index).url;
    }
    public int getCurrentIndex() {
        return mPageIndex;
    }

    public void setTouchAble(boolean touchAble) {
        mTouchEnable = touchAble;
    }

    public boolean isTouchEnable() {
        return mTouchEnable;

    }

    @Override
    public void destroy() {
        setImageResource(android.R.color.transparent);
        // Clearing pbRoom also makes any pending retry return without loading.
        pbRoom = null;
        if (pptvm != null) {
            pptvm.stop();
            pptvm = null;
        }
        if (docListVM != null) {
            docListVM.destroy();
            docListVM = null;
        }
        if (shapeVM != null) {
            shapeVM.destroy();
            shapeVM = null;
        }
        shapeList.clear();
        shapeModelList.clear();
        // Resets host selection so a later attach starts from the original host.
        backupPicHostIndex = -1;
    }

    /**
     * 保存host信息
     *
     * @param backupPicHost
     */
    void setBackupPicHost(List<String> backupPicHost) {
        this.backupPicHost = backupPicHost;
    }

    void setDefaultPicHost(String picHost) {
        this.defaultPicHost = picHost;
    }
    /**
     * 通过原始url mapping到备用cdn
     *
     * @param index 需要创建第几个cdnurl
     * @return
     */
    private String generateCDNUrl(String originUrl, int index) {
        // -1, no backup hosts, or an index past the end all keep the original URL.
        if (index == -1) {
            return originUrl;
        }
        if (backupPicHost == null || backupPicHost.size() == 0) {
            return originUrl;
        }
        if (index >= backupPicHost.size()) {
            return originUrl;
        }
        LPBJUrl bjUrl = LPBJUrl.parse(originUrl);

        // Only URLs whose host equals defaultPicHost are rewritten. For example, with backups
        // ["hostA", "hostB"] and index 1, the first occurrence of the default host is replaced by
        // "hostB". replaceFirst reads the host as a regular expression.
        if (!TextUtils.isEmpty(defaultPicHost) && defaultPicHost.equals(bjUrl.getHost())) {
            return originUrl.replaceFirst(bjUrl.getHost(), backupPicHost.get(index));
        } else {
            return originUrl;
        }

    }
}
