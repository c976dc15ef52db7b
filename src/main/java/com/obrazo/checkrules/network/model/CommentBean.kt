/*
 * Carries one comment and its replies between Android components as a Parcel. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor reads them back in that same order, so
 * the two must change together. Replies are written by SubComment's own writeToParcel and read by
 * SubComment.CREATOR, inside the parent's stream. The platform rebuilds a CommentBean through the
 * outer CREATOR.
 */
package com.obrazo.checkrules.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 心境™ 动态/法条 评论
 * @property commentId String
 * @property content String
 * @property createTime String
 * @property subComments List<SubComment>?
 * @property userHeadImage String
 * @property userId String
 * @property userName String?
 * @property subCommentTotal Long
 * @constructor
 */
data class CommentBean(
    val commentId: String,
    val content: String,
    val createTime: String,
    val subComments: List<SubComment>?,
    val userHeadImage: String,
    val userId: String,
    val userName: String?,
    val subCommentTotal: Long
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; the !! calls throw if a non-null String
     * field comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else arrayListOf<SubComment>().also { list ->
            val count = parcel.readInt()
            // After a flag of 1, count says how many SubComments follow, so flag 1 then count 2
            // reads two replies; flag 0 gives null, which keeps a null list apart from an empty
            // one after the round trip.
            for (i in 0 until count) {
                list.add(SubComment.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        parcel.writeString(content)
        parcel.writeString(createTime)
        // Writes a presence flag before the list and the count after it, matching what the
        // constructor reads.
        if (subComments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subComments.size)
            subComments.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(userHeadImage)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeLong(subCommentTotal)
    }

    override fun describeContents(): Int = 0

    data class SubComment(
        val content: String,
        val createTime: String,
        val repliedUserId: String?,
        val repliedUserName: String?,
        val userId: String,
        val userName: String?,
        val userHeadImage: String?
    ) : Parcelable {
        /**
         * Reads the seven strings in the order writeToParcel writes them; only content, createTime
         * and userId are forced non-null with !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(),
            parcel.readString()!!, parcel.readString(), parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(createTime)
            parcel.writeString(repliedUserId)
            parcel.writeString(repliedUserName)
            parcel.writeString(userId)
            parcel.writeString(userName)
            parcel.writeString(userHeadImage)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR lets CommentBean's constructor call SubComment.CREATOR to
         * read each nested reply.
         */
        companion object CREATOR : Parcelable.Creator<SubComment> {
            override fun createFromParcel(parcel: Parcel) = SubComment(parcel)
            override fun newArray(size: Int): Array<SubComment?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentBean> {
            override fun createFromParcel(parcel: Parcel) = CommentBean(parcel)
            override fun newArray(size: Int): Array<CommentBean?> = arrayOfNulls(size)
        }
    }
}
