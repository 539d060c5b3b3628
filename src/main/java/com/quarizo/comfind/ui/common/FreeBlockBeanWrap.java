/*
 * Holds two FreeStoryList values read from the JSON keys freeStoryList and allFreeList, with a
 * getter and setter for each. Every accessor first offers its call to the shared static hook and,
 * when the hook claims it, returns the hook's result without touching the field.
 */
package com.quarizo.comfind.ui.common;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home2.FreeStoryList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class FreeBlockBeanWrap extends BaseBean<FreeBlockBeanWrap> {
	/**
	 * Static hook shared by all instances; while it stays null, every accessor simply reads or
	 * writes its own field.
	 */
	static DDIncementalChange $ddIncementalChange;
	@SerializedName("freeStoryList")
	@Expose
	private FreeStoryList freeStoryList;
	@SerializedName("allFreeList")
	@Expose
	private FreeStoryList allFreeList;

	public FreeStoryList getFreeStoryList() {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -867271425, new Object[0])) {
			return (FreeStoryList) $ddIncementalChange.accessDispatch(this, -867271425);
		}
		return freeStoryList;
	}

	public void setFreeStoryList(FreeStoryList freeStoryList) {
		// When the hook claims the call, this method does not assign the field itself; the new
		// value goes only to accessDispatch.
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -58321621, new Object[]{freeStoryList})) {
			$ddIncementalChange.accessDispatch(this, -58321621, freeStoryList);
			return;
		}
		this.freeStoryList = freeStoryList;
	}

	public FreeStoryList getAllFreeList() {
		// Arguments are passed as an empty array for getters and as a one-element array holding
		// the new value for setters.
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 874176835, new Object[0])) {
			return (FreeStoryList) $ddIncementalChange.accessDispatch(this, 874176835);
		}
		return allFreeList;
	}

	public void setAllFreeList(FreeStoryList allFreeList) {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1954198425, new Object[]{allFreeList})) {
			$ddIncementalChange.accessDispatch(this, -1954198425, allFreeList);
			return;
		}
		this.allFreeList = allFreeList;
	}
}
