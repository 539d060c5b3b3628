/*
 * Copies the "params_uuid" string extra from the launching intent into the CommonSubActivity
 * passed to inject; any other argument type fails the cast.
 */
package com.quarizo.feature.home.view.basesubactivity;

import android.os.Bundle;

import com.luojilab.dedao.component.router.ISyringe;
import com.luojilab.dedao.component.service.JsonService;

public class CommonSubActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object paramObject) {
    jsonService = JsonService.Factory.getInstance().create();

    CommonSubActivity cls = (CommonSubActivity) paramObject;
    Bundle extras = cls.getIntent().getExtras();
    cls.uuid = cls.getIntent().getStringExtra("params_uuid");
  }
}
