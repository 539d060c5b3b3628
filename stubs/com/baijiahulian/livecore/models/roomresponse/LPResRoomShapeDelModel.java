// Stand-in for the BaiJia live SDK's room message deleting whiteboard shapes (shape_del; an empty
// shape_id clears the page) (com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeDelModel).
package com.baijiahulian.livecore.models.roomresponse;

import com.google.gson.annotations.SerializedName;

public class LPResRoomShapeDelModel {

    @SerializedName("message_type")
    public String messageType;
    @SerializedName("doc_id")
    public String docId;
    public int page;
    @SerializedName("shape_id")
    public String shapeId;
}
