/*
 * LiveData observer in the raise-hand flow. Each change asks for camera and microphone access
 * through RxPermissions on the view's activity. It then either accepts the teacher's invite or
 * shows a dialog message about the missing permissions. The permission subscription is handed to
 * the view's addDispose.
 */
package com.quarizo.feature.live.component.raisehand

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.helper.LiveDialogHelper
import com.quarizo.libbase.utils.ToastUtil
import com.permission.rx.RxPermissions

/**
 * Observer whose emitted value is ignored: every change, true, false or null, triggers the
 * permission request and possible acceptance of the teacher's invite.
 */
class SpeakInviteAgreeObserver(private val raiseHandView: LiveRaiseHandView) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // Camera and microphone are required before accepting the teacher's invite
        RxPermissions(raiseHandView.activity as Activity).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(
            {
                // True only when both camera and microphone were granted; denying either shows the
                // message instead.
                if (it) {
                    // Called only after both permissions are granted, so agreeTeacherInvite can
                    // count on camera and microphone access.
                    raiseHandView.agreeTeacherInvite()
                } else {
                    LiveDialogHelper.instance.showMessage(
                        raiseHandView.activity as Activity,
                        raiseHandView.activity.resources.getString(R.string.live_no_mic_camera_permission)
                    )
                }

            },
            {
                // Error path of the permission stream, separate from a plain denial.
                ToastUtil.showResToast(R.string.live_permission)
            }).let { raiseHandView.addDispose(it) }

    }

}
