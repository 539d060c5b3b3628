/*
 * Bundles one page of purchased items and recently studied items with a flag telling whether more
 * pages exist.
 */
package com.quarizo.libbase.multitype.home;

import com.quarizo.libbase.BaseItem;

import java.util.List;

/**
 * @describe: -  recency and purchase merge item -
 */
public class StudyMergeItem extends BaseItem {
  /**
   * The lists have no serialized-name annotations and no initial value, so they stay null until
   * set or filled under their field names.
   */
  private List<PurchaseItem> purchaseItem;

  private List<RecencyItem> recencyItem;

  private boolean hastNextPage;

  public List<PurchaseItem> getPurchaseItem() {
    return purchaseItem;
  }

  public void setPurchaseItem(List<PurchaseItem> purchaseItem) {
    this.purchaseItem = purchaseItem;
  }

  public List<RecencyItem> getRecencyItem() {
    return recencyItem;
  }

  public void setRecencyItem(List<RecencyItem> recencyItem) {
    this.recencyItem = recencyItem;
  }

  /**
   * hastNextPage defaults to false, so an object that was never set reports no further page.
   */
  public boolean getHastNextPage() {
    return hastNextPage;
  }

  public void setHastNextPage(boolean hastNextPage) {
    this.hastNextPage = hastNextPage;
  }
}
