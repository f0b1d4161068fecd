/*
 * Adapter for the category list. Groups come from an ordered list of Category keys, and each
 * group's POIs come from looking that key up in a map. Group rows show the label in bold and an
 * icon decoded from a local file on every bind. Child rows show the POI name. Positions serve as
 * ids.
 */
package com.obridex.pois.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obridex.pois.R;
import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.PhotoRef;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.factories.EntityFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class PoiExpandableAdapter extends BaseExpandableListAdapter {
 
	private Context context;
	/**
	 * Group order; each entry is also the key for its children in childrenByGroup.
	 */
	private ArrayList groups;
	/**
	 * Group key to ArrayList of Poi. Every group needs an entry, since getChild and
	 * getChildrenCount use the lookup result without a null check.
	 */
	private HashMap childrenByGroup;
 
	public PoiExpandableAdapter(Context context, ArrayList groups,HashMap childrenByGroup) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
	}
 
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		ArrayList children = (ArrayList) this.childrenByGroup.get(this.groups.get(groupPosition));
		return children.get(childPosition);
	}
 
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only the position within its group, so ids repeat across groups; hasStableIds returns
		// false.
		return childPosition;
	}
 
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = ((Poi)getChild(groupPosition, childPosition)).getName();
		
		// A recycled row is reused; only a null convertView inflates a new list_item layout.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}
 
		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);
		txtListChild.setText(childText);
		return convertView;
	}
 
	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList children = (ArrayList) this.childrenByGroup.get(this.groups.get(groupPosition));
		return children.size();
	}
 
	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}
 
	@Override
	public int getGroupCount() {
		return this.groups.size();
	}
 
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
 
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// Groups must be Category objects or this cast throws.
		Category group = (Category) getGroup(groupPosition);
		String headerTitle = group.getLabel();
		
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}
 
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);
		
		ImageView imgListHeader = (ImageView) convertView.findViewById(R.id.imgListHeader);
		PhotoRef tag = EntityFactory.createTag(group.getImageUrl());
		// The icon is read from disk on every bind; a failed read passes null, leaving the header
		// without an image.
		imgListHeader.setImageBitmap(loadBitmap(tag.getUrl()));
		
		return convertView;
	}
	
	
	/**
	 * Opens the argument as a local file path, not a network address; any exception is logged and
	 * null returned.
	 */
	private Bitmap loadBitmap(String url)
    {
        Bitmap bm = null;
        
        try {
            FileInputStream fis = new FileInputStream(url);
    		BufferedInputStream buf = new BufferedInputStream(fis);
			bm = BitmapFactory.decodeStream(buf);
			fis.close();
			buf.close();
			
        }
        catch (Exception e) 
        {
        	Log.e("Error reading file",e.toString());
		}
        
        return bm;
    }
 
	@Override
	public boolean hasStableIds() {
		return false;
	}
 
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
 
}
