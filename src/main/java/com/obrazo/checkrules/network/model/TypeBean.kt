/*
 * Represents a selectable type with an id and a name. It parcels its fields as two strings
 * followed by a 0 or 1 selection flag, and the creator reads them back in that same order.
 */
package com.obrazo.checkrules.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * isSelected is a constructor property, so selection state takes part in equals and hashCode.
 */
data class TypeBean(val typeId: String, val name: String,var isSelected: Boolean = false):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeId)
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns only the name in place of the data class default listing every field, so printing or
     * string-formatting a TypeBean shows just the name.
     */
    override fun toString(): String {
        return name
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TypeBean> {
            // Both strings are asserted non-null, so a parcel written with a missing string fails
            // here.
            override fun createFromParcel(parcel: Parcel): TypeBean {
                return TypeBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<TypeBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
