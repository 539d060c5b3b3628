/*
 * Declares a BaseBean subtype that carries no fields at all.
 */
package com.quarizo.complive.model.bean

import com.quarizo.libbase.BaseBean

class LiveDetailPreviewDataEmptyBean : BaseBean()
