package com.quarizo.libbase.share

import com.luojilab.share.channel.ShareType
import com.luojilab.share.core.ShareData

/**
 *功能描述：分享监听适配器
 */
class ShareListenerAdapter: ShareType.ShareListener {
  /**
   * 分享Loading
   * @param shareData 分享数据
   */
  override fun shareLoading(shareData: ShareData?) {

  }

  /**
   * 分享数据Loading完成
   * @param shareData 分享数据
   */
  override fun shareLoadingSuccess(shareData: ShareData?) {

  }

  /**
   * Every callback is empty, so subclasses override only the events they need.
   */
  override fun shareResponseSuccess(shareData: ShareData?) {

  }

  /**
   * 分享成功的回调
   * @param shareData 分享数据
   */
  override fun shareSuccess(shareData: ShareData?) {

  }

  /**
   * 分享失败的回调
   * @param shareData 分享数据
   * @param error 错误描述
   */
  override fun shareFail(shareData: ShareData?, error: String?) {

  }

  /**
   * 当分享被用户取消的时候回调
   * @param shareData 分享数据
   */
  override fun shareCancel(shareData: ShareData?) {

  }
}
