/*
 * Page presenter for the aggregation activity, adding no behavior to its base.
 */
package com.quarizo.juvenile.business.listen.free

import com.quarizo.core.base.BasePagePresenter

class FreeBlockListPresenter(host: FreeBlockListV2Activity?) :

    BasePagePresenter<FreeBlockListV2Activity>(host)
