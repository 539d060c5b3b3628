package com.quarizo.juvenile.business.main.bean

/**
 * description : 底部导航栏 实体类
 */
class BottomNavigationBean(var titleResId:Int, var unSelectIconResId:Int, var selectIconRawResId:Int) {
}
