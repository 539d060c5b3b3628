// Stand-in for the BaiJia live SDK's room message with several whiteboard shapes of a page
// (shape_all_res / shape_update) (com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeMultipleModel).
package com.baijiahulian.livecore.models.roomresponse;

import com.baijiahulian.livecore.models.LPShapeModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPResRoomShapeMultipleModel {

    @SerializedName("message_type")
    public String messageType;
    @SerializedName("doc_id")
    public String docId;
    public int page;
    @SerializedName("shape_list")
    public List<LPShapeModel> shapeList;
}
