/*
 * Models a root classification with its second-level groups, each holding an optional list of
 * third-level TypeBean items. Only SecondLevel is Parcelable. It writes its fields to the parcel
 * in a fixed sequence, and CREATOR reads them back in exactly the same sequence.
 */
package com.obrazo.checkrules.network.model

import android.os.Parcel
import android.os.Parcelable

data class SecondLevelClassificationBean(
    val rootId: String,
    val rootName: String,
    val secondLevel: List<SecondLevel>
) {

    /**
     * isSelected is part of the data class equality, so toggling it changes equals and hashCode.
     */
    data class SecondLevel(
        val parentId: String,
        val parentName: String?,
        val thirdLevel: List<TypeBean>?,
        var isSelected: Boolean = false
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(parentId)
            parcel.writeString(parentName)
            // A leading 0 or 1 flag keeps a null list apart from an empty one. An empty list
            // writes 1 and then 0 and comes back empty, not null.
            if (thirdLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(thirdLevel.size)
                // Items are written inline without a class name, so reading them back must go
                // through TypeBean.CREATOR.
                thirdLevel.forEach { it.writeToParcel(parcel, flags) }
            }
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SecondLevel> {
                // Reads back parentId, parentName, the list flag, the size and the items, then the
                // selection int, in the order writeToParcel wrote them. For two items the parcel
                // holds 1, 2, then two TypeBean records.
                override fun createFromParcel(parcel: Parcel): SecondLevel =
                    SecondLevel(
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null
                        else ArrayList<TypeBean>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                add(TypeBean.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readInt() != 0
                    )

                // Creates an array of the requested length filled with nulls.
                override fun newArray(size: Int): Array<SecondLevel?> = arrayOfNulls(size)
            }
        }
    }
}
