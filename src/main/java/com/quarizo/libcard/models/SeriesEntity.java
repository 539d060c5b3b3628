/*
 * Declares an empty model type whose only member is an unset static dispatch field.
 */
package com.quarizo.libcard.models;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class SeriesEntity{

    static DDIncementalChange $ddIncementalChange;
}
