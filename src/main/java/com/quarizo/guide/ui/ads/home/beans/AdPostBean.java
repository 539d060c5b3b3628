/*
 * Declares no data; it carries only the static patch hook field.
 */
package com.quarizo.guide.ui.ads.home.beans;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class AdPostBean {
    static DDIncementalChange $ddIncementalChange;
}
