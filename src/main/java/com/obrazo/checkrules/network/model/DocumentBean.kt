/*
 * Describes one document with nullable metadata fields and a mutable collect flag, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the fifteen strings in
 * declaration order and then the collect flag as an int. CREATOR reads them back in that same
 * order, so both must be kept in step whenever a field is added, removed or moved. Helper getters
 * choose between paired fields for the id, the display date and the issue date.
 */
package com.obrazo.checkrules.network.model

import android.os.Parcel
import android.os.Parcelable
import com.obrazo.checkrules.COLLECTED
import com.obrazo.checkrules.R
import com.brivilin.ultra.appContext

data class DocumentBean(
    val id: String? = null,
    val fileId: String? = null,
    val fileName: String? = null,
    val content: String? = null,
    val typeId: String? = null,
    val fileAddress: String? = null,
    val htmlAddress: String? = null,
    val revisionTime: String? = null,
    val issueTime: String? = null,
    val issueSign: String? = null,
    val effectTime: String? = null,
    val departmentName: String? = null,
    val fileType: String? = null,
    val secondaryType: String? = null,
    val notificationType: String? = null,
    var isCollect: Int
) : Parcelable {
    /**
     * Prefers fileId and returns id when fileId is null, so the result is null only if both are.
     */
    fun getRealFileId() = fileId ?: id
    /**
     * Uses the revision time when present, otherwise the issue time.
     */
    fun getDate() = revisionTime ?: issueTime
    /**
     * Prefixes the localized issue-time label, and a null issueTime is replaced by a fixed
     * fallback date string.
     */
    fun getIssueDate() = appContext.getString(R.string.issue_time) + (issueTime ?: "2020-11-28")
    val isCollected: Boolean
        get() = isCollect == COLLECTED

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileId)
        parcel.writeString(fileName)
        parcel.writeString(content)
        parcel.writeString(typeId)
        parcel.writeString(fileAddress)
        parcel.writeString(htmlAddress)
        parcel.writeString(revisionTime)
        parcel.writeString(issueTime)
        parcel.writeString(issueSign)
        parcel.writeString(effectTime)
        parcel.writeString(departmentName)
        parcel.writeString(fileType)
        parcel.writeString(secondaryType)
        parcel.writeString(notificationType)
        // Written last, so createFromParcel must read it with readInt after all fifteen strings.
        parcel.writeInt(isCollect)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentBean> {
        override fun createFromParcel(parcel: Parcel): DocumentBean {
            return DocumentBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DocumentBean?> {
            return arrayOfNulls(size)
        }
    }

}
