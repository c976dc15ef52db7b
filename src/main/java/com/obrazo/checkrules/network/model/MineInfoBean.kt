/*
 * Holds the user's own profile and post counts, and implements Parcelable so it can be passed
 * through Android parcels. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: six strings, then three flagged ints. Any reordered or added field needs both
 * sides changed together.
 */
package com.obrazo.checkrules.network.model

import android.os.Parcel
import android.os.Parcelable

data class MineInfoBean(
    //用户名
    val userRealName: String? = null,
    //用户手机号
    val phoneNumber: String? = null,
    //用户行业
    val industry: String? = null,
    //用户区域
    val contactAddress: String? = null,
    //用户头像
    val headImage: String? = null,
    val openId: String? = null,
    //是否定制用户
    var isCustom: Int? = null,
    var myPostCount:Int? = null,//我发的帖子数量
    var myReplyPostCount:Int? = null,//回复我的消息数量
) : Parcelable {

    // Nullable ints are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, and readString gives null back, so the nullable strings need
        // no flag.
        parcel.writeString(userRealName)
        parcel.writeString(phoneNumber)
        parcel.writeString(industry)
        parcel.writeString(contactAddress)
        parcel.writeString(headImage)
        parcel.writeString(openId)
        if (isCustom==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The !! is needed because isCustom is a var, so the compiler cannot smart-cast it
            // after the null check.
            parcel.writeInt(isCustom!!)
        }
        if (myPostCount==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(myPostCount!!)
        }
        if (myReplyPostCount==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(myReplyPostCount!!)
        }

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MineInfoBean> {
        override fun createFromParcel(parcel: Parcel): MineInfoBean {
            // Arguments are positional, so each read must follow constructor order. For example, a
            // count of 5 arrives as 1 then 5, while null arrives as a single 0 with no value read
            // after it.
            return MineInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<MineInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
