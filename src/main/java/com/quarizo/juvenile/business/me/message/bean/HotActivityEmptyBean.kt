/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.quarizo.juvenile.business.me.message.bean

class HotActivityEmptyBean {
    // 占位，不做实际用途
}
