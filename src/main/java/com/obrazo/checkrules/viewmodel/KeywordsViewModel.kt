/*
 * Holds a keyword string as LiveData so that observers of this ViewModel see updates.
 */
package com.obrazo.checkrules.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class KeywordsViewModel : ViewModel() {
    val keywords = MutableLiveData<String>()
}
