package com.quarizo.juvenile.business.profile.model.bean

/**
 * @desc 空白的item
 */
class BlankProfileItem : ProfileItem(null, 0)
