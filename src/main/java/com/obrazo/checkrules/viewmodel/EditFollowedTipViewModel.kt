/*
 * Keeps an ordered set of at most four followed tips for an edit screen. add and remove change the
 * set and then post it through followedTips, while setup fills it silently.
 */
package com.obrazo.checkrules.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.TypeBean
import com.brivilin.ultra.utils.showToast

class EditFollowedTipViewModel : ViewModel() {
  val followedTipSet: LinkedHashSet<TypeBean> = LinkedHashSet()
  val isEdit = MutableLiveData<Boolean>()
  val followedTips = MutableLiveData<HashSet<TypeBean>>()

  fun add(typeBean: TypeBean) {
    // When four tips are held, any add is refused with a toast, even for a tip that is already
    // present.
    if (followedTipSet.size == 4) {
      showToast(R.string.follow_count_max_hint)
      return
    }
    followedTipSet.add(typeBean)
    // The same set instance is posted again after each change.
    followedTips.value = followedTipSet
  }

  fun setup(typeBeans: List<TypeBean>?) {
    // Null or empty input keeps the current set, and setup never posts to followedTips.
    if (typeBeans.isNullOrEmpty()) return
    followedTipSet.clear()
    followedTipSet.addAll(typeBeans)
  }

  fun remove(typeBean: TypeBean) {
    followedTipSet.remove(typeBean)
    followedTips.value = followedTipSet
  }
}
