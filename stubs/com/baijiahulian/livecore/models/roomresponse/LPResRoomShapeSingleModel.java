// Stand-in for the BaiJia live SDK's room message with one whiteboard shape (shape_add)
// (com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeSingleModel).
package com.baijiahulian.livecore.models.roomresponse;

import com.baijiahulian.livecore.models.LPShapeModel;
import com.google.gson.annotations.SerializedName;

public class LPResRoomShapeSingleModel {

    @SerializedName("message_type")
    public String messageType;
    @SerializedName("doc_id")
    public String docId;
    public int page;
    public LPShapeModel shape;
}
