package com.quarizo.juvenile.business.listen.free

import com.quarizo.core.base.BasePresenter2

/**
 * Only binds the activity as host; the host may be null.
 */
class FreeBlockListPresenter(host: FreeBlockListV2Activity?) :

    BasePresenter2<FreeBlockListV2Activity>(host)
