/*
 * A list adapter on top of CommonAdapter whose mutators change the mDatas list in place and then
 * call notifyDataSetChanged, so the bound list view redraws.
 */
package com.brivilin.ultra.base.adapter;

import android.content.Context;

import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends CommonAdapter<T> {

   public BaseListAdapter(Context context, int layoutId) {
      this(context, layoutId, new ArrayList<>());
   }

   public BaseListAdapter(Context context, int layoutId, List<T> datas) {
      super(context, layoutId, datas);
   }

   /**
    * A null list leaves the current items untouched; otherwise the old items are cleared, or a new
    * list is created if mDatas is null, and then the new ones are appended.
    */
   public void setItems(List<T> items) {
      if (items == null) {
         return;
      }
      if (mDatas != null) {
         mDatas.clear();
      } else {
         mDatas = new ArrayList<>();
      }
      addItems(items);
   }

   public void addItems(List<T> items) {
      mDatas.addAll(items);
      notifyDataSetChanged();
   }

   public void addItem(T item) {
      mDatas.add(item);
      notifyDataSetChanged();
   }

   public void addItem2Top(T item) {
      mDatas.add(0, item);
      notifyDataSetChanged();
   }

   @Override
   public T getItem(int position) {
      return mDatas.get(position);
   }

   public void clear() {
      mDatas.clear();
      notifyDataSetChanged();
   }

   public List<T> getDatas() {
      return mDatas;
   }

   public void removeItem(int position) {
      mDatas.remove(position);
      notifyDataSetChanged();
   }

   public void removeItem(T t) {
      mDatas.remove(t);
      notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      // Reports zero when mDatas is null instead of asking the superclass.
      return mDatas == null ? 0 : super.getCount();
   }
}
