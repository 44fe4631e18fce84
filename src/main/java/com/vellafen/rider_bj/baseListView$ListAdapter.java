/*
 * BaseAdapter that reads straight from the owning baseListView's items list: the count, the item
 * and the row view all come from owner.items by position, and the item id is the position itself.
 */
package com.vellafen.rider_bj;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * アダプター
 */
public class baseListView$ListAdapter extends BaseAdapter {

	final baseListView owner;

    public baseListView$ListAdapter(baseListView owner) {
        this.owner = owner;		
	}

    public baseListView$AdapterItem getItemAt(int position) {
        return this.owner.items.get(position); 
    }

    @Override 
    public int getCount() { 
        return this.owner.items.size(); 
    }

    @Override 
    public Object getItem(int position) { 
        return this.getItemAt(position); 
    } 

    @Override 
    public long getItemId(int position) {
    	return position; 
    } 

    @Override 
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// convertView is ignored and the layout that addCellItem built is returned as is, so each
    	// row keeps its own view and none are recycled.
    	return this.owner.items.get(position).layout; 
    }                
}
