/*
 * Holds one post with its attachments, comments and snap and collect state, and passes it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two must change together. The
 * nullable comments, isSnap and isCollect fields are each preceded by a 1 or 0 presence flag.
 * Nested Comment entries use their own writeToParcel and CREATOR.
 */
package com.obrazo.checkrules.network.model

import android.os.Parcel
import android.os.Parcelable

data class PostBean(
    val attachmentKeys: List<String>,
    val attachmentTypes: String?,
    val attachmentUrls: List<String>,
    val content: String,
    val createTime: String,
    val headImage: String,
    val id: String,
    val isAccuse: Int,
    val objectType: Int,
    val userId: String,
    val userRealName: String?,
    val count:String?,
    val comments:List<Comment>?,
    var isSnap:Int?,
    var isCollect:Int?,
    var snapCount:String?,
    var collectCount:String?//收藏数
):Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The !! on required strings
     * and lists throws if the parcel holds null at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // A flag of 1 is followed by a count and then that many Comment records, so the
            // sequence 1, 2, c1, c2 yields a two-item list.
            ArrayList<Comment>().apply{parcel.apply { repeat(readInt()){ add(Comment.CREATOR.createFromParcel(this)) } }}
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Returns true only when objectType is non-null and both it and objectId match this post; a
     * null objectType gives false.
     */
    fun equals(objectType:Int?,objectId:String?):Boolean{
        return objectType?.let { this.objectType==it && id == objectId }?:false
    }

    data class Comment(val userId:String,val userRealName:String?,val content:String):Parcelable{
        /**
         * Reads userId, userRealName and content in the same order that Comment's writeToParcel
         * writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userId)
            parcel.writeString(userRealName)
            parcel.writeString(content)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Comment> {
                override fun createFromParcel(parcel: Parcel): Comment {
                    return Comment(parcel)
                }

                override fun newArray(size: Int): Array<Comment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(attachmentKeys)
        parcel.writeString(attachmentTypes)
        parcel.writeStringList(attachmentUrls)
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(headImage)
        parcel.writeString(id)
        parcel.writeInt(isAccuse)
        parcel.writeInt(objectType)
        parcel.writeString(userId)
        parcel.writeString(userRealName)
        parcel.writeString(count)
        // Writes 0 for a null list; otherwise writes 1, then the size, then each comment, matching
        // the constructor's read.
        comments?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { c->
                c.writeToParcel(parcel, flags)
            }
        }?:parcel.writeInt(0)
        // Uses the same flag-then-value scheme the constructor expects, so a null value writes
        // only 0.
        isSnap?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
        isCollect?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
        parcel.writeString(snapCount)
        parcel.writeString(collectCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that Android finds it as PostBean's static CREATOR
     * field when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PostBean> {
        override fun createFromParcel(parcel: Parcel): PostBean {
            return PostBean(parcel)
        }

        override fun newArray(size: Int): Array<PostBean?> {
            return arrayOfNulls(size)
        }
    }


}
