/*
 * Captures MutableList<StudyInfoEntity> as a Gson type so fromJson keeps the element type.
 */
package com.quarizo.libdata.manager

import com.google.gson.reflect.TypeToken

class StudyInfoListToken : TypeToken<MutableList<StudyInfoEntity>>()
