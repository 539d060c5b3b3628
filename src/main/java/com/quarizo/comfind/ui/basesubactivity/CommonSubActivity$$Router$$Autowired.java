/*
 * Copies the "params_uuid" string extra from the launching intent into the target
 * CommonSubActivity's uuid field whenever the router injects it.
 */
package com.quarizo.comfind.ui.basesubactivity;

import com.luojilab.dedao.component.router.ISyringe;
import com.luojilab.dedao.component.service.JsonService;

public class CommonSubActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    CommonSubActivity substitute = (CommonSubActivity)target;
    substitute.uuid = substitute.getIntent().getStringExtra("params_uuid");
  }
}
