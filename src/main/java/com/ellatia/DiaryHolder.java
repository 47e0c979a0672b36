/*
 * Holds one diary entry's values: insertDiaryHolder sets all eight fields together, and the
 * getters read them back. Until it is called, the numbers read as zero and date and craving as
 * null.
 */
package com.ellatia;

public class DiaryHolder {
	String date;
	/**
	 * Each call overwrites every field, so one instance holds only the most recent entry.
	 */
	public void insertDiaryHolder(String date, float weight, float waist,
			float mood, float fatigue, float nausea, String craving,int week) {

		this.date = date;
		this.weight = weight;
		this.waist = waist;
		this.mood = mood;
		this.fatigue = fatigue;
		this.nausea = nausea;
		this.craving = craving;
		this.week = week;
	}

	public String getDate() {
		return date;
	}

	float weight;

	public float getWeight() {
		return weight;
	}

	float waist;

	public float getWaist() {
		return waist;
	}

	float mood;

	public float getMood() {
		return mood;
	}

	float fatigue;

	public float getFatigue() {
		return fatigue;
	}

	float nausea;

	public float getNausea() {
		return nausea;
	}

	public String getCraving() {
		return craving;
	}

	String craving;

	public int getWeek() {
		return week;
	}

	int week;

}
