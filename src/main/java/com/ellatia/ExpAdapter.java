/*
 * Adapts a copied list of DiaryHolder entries to an expandable list. Each entry is one group row
 * showing its week and date, with exactly one child row showing weight, waist, craving and the
 * mood, fatigue and nausea ratings. Views are inflated only when no recycled view is passed in and
 * are refilled on every call. Group ids are plain positions and getChild returns null, so callers
 * work by index into the list.
 */
package com.ellatia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

public class ExpAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Replaced in the constructor by a copy, so later adds or removals on the caller's list do not
	 * reach the adapter.
	 */
	ArrayList<DiaryHolder> diaryInfo = new ArrayList<DiaryHolder>();
	
	public ExpAdapter(Context context, ArrayList<DiaryHolder> diaryInfo) {
		this.context = context;
		this.diaryInfo = new ArrayList<DiaryHolder>(diaryInfo);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Reuses convertView when one is given; child_layout is inflated with no parent, so its
		// root's layout_ attributes are not applied.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.child_layout, null);
		}

		TextView tvChildLayoutWeight = (TextView) convertView.findViewById(R.id.tvChildLayoutWeight);
		TextView tvChildLayoutWaist = (TextView) convertView
				.findViewById(R.id.tvChildLayoutWaist);
		TextView tvChildLayoutCraving = (TextView) convertView
				.findViewById(R.id.tvChildLayoutCraving);
		RatingBar rbChildLayoutMood = (RatingBar) convertView
				.findViewById(R.id.rbChildLayoutMood);
		RatingBar rbChildLayoutFatigue = (RatingBar) convertView
				.findViewById(R.id.rbChildLayoutFatigue);
		RatingBar rbChildLayoutNausea = (RatingBar) convertView
				.findViewById(R.id.rbChildLayoutNausea);

		// Each group has a single child, so values come from the group's entry and childPosition
		// is not used.
		tvChildLayoutWeight.setText(String.valueOf(diaryInfo.get(groupPosition).getWeight()));
		tvChildLayoutWaist.setText(String.valueOf(diaryInfo.get(groupPosition).getWaist()));
		tvChildLayoutCraving.setText(diaryInfo.get(groupPosition).getCraving());
		rbChildLayoutMood.setRating(diaryInfo.get(groupPosition).getMood());
		rbChildLayoutFatigue.setRating(diaryInfo.get(groupPosition).getFatigue());
		rbChildLayoutNausea.setRating(diaryInfo.get(groupPosition).getNausea());
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {

		// The position itself is returned, boxed, rather than the DiaryHolder at that position.
		return groupPosition;
	}

	@Override
	public int getGroupCount() {

		return diaryInfo.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.group_layout, null);
		}

		TextView tvWeek = (TextView) convertView
				.findViewById(R.id.tvGroupLayoutWeek);
		TextView tvday = (TextView) convertView
				.findViewById(R.id.tvGroupLayoutDay);
		ImageView ivExp = (ImageView) convertView.findViewById(R.id.ivGroupLayout);
		tvWeek.setText("Week " + String.valueOf(diaryInfo.get(groupPosition).getWeek()));
		tvday.setText(diaryInfo.get(groupPosition).getDate());
		// Both branches set background, arrow and text colours, so a recycled row never keeps
		// styling from its other expansion state.
		if (isExpanded) {
			convertView.setBackgroundResource(R.drawable.my_diary_line_press);
			ivExp.setBackgroundResource(R.drawable.my_diary_triangle_press);
			tvWeek.setTextColor(0xFFFFFFFF);
			tvday.setTextColor(0xFFFFFFFF);
		}
		else {
			convertView.setBackgroundResource(R.drawable.my_diary_line);
			ivExp.setBackgroundResource(R.drawable.my_diary_triangle);
			tvWeek.setTextColor(0xFF418614);
			tvday.setTextColor(0xFF418614);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are only positions, so they are not stable across changes to the list.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
