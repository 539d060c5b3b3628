/*
 * Shows a guide screen that offers register, login or browsing without an account, each sending
 * the user to another route through RouterHelper. onCreate sets the layout, registers with the
 * default EventBus, wires the click listeners in initViews and then asks for storage and phone
 * permissions. onDestroy unregisters from EventBus. A posted task sizes a background image to a
 * 10:12 width-to-height shape that fits inside its frame. A type 1 AccountEvent delivered on the
 * main thread closes the screen.
 */
package com.quarizo.guide.ui.guide.login;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarizo.guide.GuideResources;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.event.AccountEvent;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.common.DDTextView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginGuideActivity extends BaseActivity {

  private DDTextView registerButton;
  private DDTextView loginButton;
  private DDTextView lookAroundText;
  private DDImageView lookAroundImage;
  private FrameLayout imageContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(GuideResources.GuideLayoutResources.dd_guide_login_activity);
    initStatusAndNavigationBar(0, null);
    // Registers only when not already registered, because EventBus rejects registering the same
    // subscriber twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    hideToolbar();
    initViews();
    requestPermissions();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Both listener callbacks are empty, so the screen carries on the same way whether the
   * permissions are granted or denied.
   */
  private void requestPermissions() {
    Dexter.withActivity(this)
        .withPermissions(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CALL_PHONE")
        .withListener(
            new MultiplePermissionsListener() {
              @Override
              public void onPermissionsChecked(MultiplePermissionsReport report) {
              }

              @Override
              public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
              }
            })
        .check();
  }

  void goToRegister() {
    // 回到报名流程
    Bundle bundle = new Bundle();
    bundle.putString("params_type", "0");
    RouterHelper.openRouteWithBundle(this, "juvenile.dedao.app", "/go/register_or_forget", bundle);
  }

  void goToLogin() {
    Bundle bundle = new Bundle();
    // The login route gets a full URI for /go/main on the same authority, under the key for where
    // to go after login.
    bundle.putString("params_login_after_redirect", new Uri.Builder()
        .scheme("drasazo")
        .authority("juvenile.dedao.app")
        .path("/go/main")
        .build().toString());
    RouterHelper.openRouteWithBundle(this, "juvenile.dedao.app", "/go/login", bundle);
  }

  void goToMain() {
    RouterHelper.openRoute(this, "juvenile.dedao.app", "/go/main");
    // Finishing here drops the guide from the back stack. The register and login paths keep it
    // open until a type 1 AccountEvent arrives.
    finish();
  }

  /**
   * The look-around text and the look-around image both lead to goToMain.
   */
  void initViews(){
    registerButton = findViewById(GuideResources.GuideIdResources.tvRegister);
    registerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        goToRegister();
      }
    });
    loginButton = findViewById(GuideResources.GuideIdResources.tvLogin);
    loginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        goToLogin();
      }
    });
    lookAroundText = findViewById(GuideResources.GuideIdResources.tvLookAround);
    lookAroundText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        goToMain();
      }
    });
    lookAroundImage = findViewById(GuideResources.GuideIdResources.imvLookAround);
    lookAroundImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        goToMain();
      }
    });
    imageContent = findViewById(GuideResources.GuideIdResources.fl_image_content);
    // The work is deferred with post so it runs after the frame is attached. The size comes from
    // the frame's declared layout params, not from measured sizes.
    imageContent.post(new Runnable() {
      @Override
      public void run() {
        ViewGroup.LayoutParams lp = imageContent.getLayoutParams();
        float width = lp.width * 1f;
        float height = lp.height * 1f;
        //要指定src的宽高,才可以缩放铺满,否则按原始宽高显示
        ImageView imageView = new ImageView(getSelf());
        // If the frame is wider than 10:12, the image takes the full height. For example, a
        // 600x600 frame gives a 500x600 image. Otherwise it takes the full width, so a 400x600
        // frame gives a 400x480 image.
        float multiple = 10f / 12f;
        if ((width / height) > multiple) {
          imageView.setLayoutParams(new FrameLayout.LayoutParams((int) (height * multiple), (int) height));
        } else {
          imageView.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) (width / multiple)));
        }
        imageView.setImageResource(GuideResources.GuideImageResources.dd_guide_bg_login_activity);
        imageContent.addView(imageView);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(AccountEvent response) {
    // Only type 1 finishes the screen; every other account event type is ignored.
    if (response.type == 1) {
      finish();
    }
  }

}
