/*
 * Implements LPRecorder so the live SDK can be driven without a camera, microphone or upstream
 * connection. The class has no fields, so nothing set here is remembered: attach, detach, publish,
 * preview, flash, beauty-filter and camera calls return without effect. State queries answer as an
 * idle recorder would: not publishing, nothing attached, filter off, zero cameras. Object-valued
 * getters return null. Each of the seven Observable getters returns the result of the static
 * Observable.a() call, not tied to this object.
 */
package com.ixtavan.player.playback.mocklive;

import android.view.View;

import com.ixtavan.baijiashilian.liveplayer.CameraGLSurfaceView;
import com.ixtavan.baijiashilian.liveplayer.CameraGLTextureView;
import com.ixtavan.baijiashilian.liveplayer.LivePlayerInfo;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPIpAddress;
import com.baijiahulian.livecore.models.LPMediaResolutionModel;
import com.baijiahulian.livecore.wrapper.LPRecorder;

import rx.Observable;

public class PBRecorderImpl implements LPRecorder {
    @Override
    public Observable<Boolean> getObservableOfCameraOn() {
        return Observable.a();
    }

    @Override
    public Observable<Boolean> getObservableOfMicOn() {
        return Observable.a();
    }

    @Override
    public Observable<LPConstants.LPLinkType> getObservableOfLinkType() {
        return Observable.a();
    }

    @Override
    public Observable<byte[]> getObservableOfAudioData() {
        return Observable.a();
    }

    @Override
    public Observable<LPConstants.LPResolutionType> getObservableOfVideoDefinition() {
        return Observable.a();
    }

    @Override
    public Observable<Boolean> getObservableOfBeautyFilterChange() {
        return Observable.a();
    }

    @Override
    public Observable<Integer> getObservableOfVolume() {
        return Observable.a();
    }

    @Override
    public void attachAudio() {

    }

    @Override
    public void detachAudio() {

    }

    @Override
    public void attachVideo() {

    }

    @Override
    public void detachVideo() {

    }

    /**
     * Because publish and stopPublishing do nothing, this stays false across any sequence of
     * publishing calls.
     */
    @Override
    public boolean isPublishing() {
        return false;
    }

    @Override
    public boolean isVideoAttached() {
        return false;
    }

    @Override
    public boolean isAudioAttached() {
        return false;
    }

    @Override
    public void setPreview(CameraGLSurfaceView cameraGLSurfaceView) {

    }

    @Override
    public void setPreview(CameraGLTextureView cameraGLTextureView) {

    }

    /**
     * Null even after either setPreview overload, since the view passed in is not stored.
     */
    @Override
    public View getPreview() {
        return null;
    }

    @Override
    public void invalidVideo() {

    }

    @Override
    public void publish() {

    }

    @Override
    public void stopPublishing() {

    }

    @Override
    public void openFlashLight() {

    }

    @Override
    public void closeFlashLight() {
    }

    @Override
    public boolean isBeautyFilterOn() {
        return false;
    }

    @Override
    public void openBeautyFilter() {

    }

    @Override
    public void closeBeautyFilter() {

    }

    @Override
    public void switchCamera() {

    }

    @Override
    public boolean getCameraOrientation() {
        return false;
    }

    /**
     * Zero cameras, which matches switchCamera and the flash calls having no effect.
     */
    @Override
    public int getCameraCount() {
        return 0;
    }

    @Override
    public void switchUDPLink(String s, int i) {

    }

    /**
     * False tells the caller the requested link type was not taken, and getLinkType still returns
     * null.
     */
    @Override
    public boolean setLinkType(LPConstants.LPLinkType lpLinkType) {
        return false;
    }

    @Override
    public LPConstants.LPLinkType getLinkType() {
        return null;
    }

    @Override
    public LPConstants.LPResolutionType getVideoDefinition() {
        return null;
    }

    @Override
    public void setCaptureVideoDefinition(LPConstants.LPResolutionType lpResolutionType) {

    }

    @Override
    public LPMediaResolutionModel getResolution() {
        return null;
    }

    /**
     * Publish index and stream id are both zero, since no stream is ever created.
     */
    @Override
    public int getPublishIndex() {
        return 0;
    }

    @Override
    public int getStreamId() {
        return 0;
    }

    /**
     * The index argument is ignored; every index gets null.
     */
    @Override
    public LivePlayerInfo getStreamInfo(int i) {
        return null;
    }

    @Override
    public String getStreamName() {
        return null;
    }

    @Override
    public LPIpAddress getUpLinkServer() {
        return null;
    }
}
